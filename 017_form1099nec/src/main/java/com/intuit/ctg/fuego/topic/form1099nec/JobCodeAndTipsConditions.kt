/*
 * Sets the rules for an entry: it registers JobCodeAndTipsCondition as the include rule and
 * TipsDisqualifiedOrJobCodeNone as the exclude rule, then sets the bindings to the uncommon
 * situations id.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class JobCodeAndTipsConditions(private val view: InterviewNavEntryDSL<String, TopicContext>,
                               private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        conditions.includeIf(JobCodeAndTipsCondition(topicNavList))

        // The exclude rule is registered alongside the include rule and is true when tips are
        // disqualified or the job code is none.
        conditions.excludeIf(TipsDisqualifiedOrJobCodeNone(topicNavList))

        // Only this callback sets the bindings, so the view must install it through conditions.
        view.bindings = listOf(Bindings.UNCOMMON_SITUATIONS.id)

    }
}
