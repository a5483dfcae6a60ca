/*
 * Defines an action whose conditions come from DedupeFlagConditions and whose run step is
 * DedupeFlagRun; both are created fresh on each invoke.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class DedupeFlagMove : (ActionDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(action: ActionDSL<InterviewNavConfig, String, TopicContext>) {
        action.conditions(DedupeFlagConditions())
        action.run(DedupeFlagRun())
    }
}
