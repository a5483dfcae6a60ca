/*
 * Builds the income landing action: conditions come from IncomeLandingConditions with the given
 * nav list, and IncomeLandingRun is the step run, which gets no nav list.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class IncomeLandingMove(private val navList: InterviewTopicNavList): (ActionDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(action: ActionDSL<InterviewNavConfig, String, TopicContext>) {
        action.conditions(IncomeLandingConditions(navList))
        action.run(IncomeLandingRun())
    }
}
