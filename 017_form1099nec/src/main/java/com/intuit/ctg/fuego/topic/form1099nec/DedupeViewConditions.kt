package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal class DedupeViewConditions(private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    /**
     * Registers only an include rule, so IncomeLandingDedupeCondition alone gates this view here.
     */
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.apply {
            includeIf(IncomeLandingDedupeCondition(topicNavList))
        }
    }
}
