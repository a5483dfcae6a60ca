package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class RelevantViewConditions(
    private val view: InterviewNavEntryDSL<String, TopicContext>,
    private val topicNavList: InterviewTopicNavList
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.apply {
            // The DSL being configured is passed into the predicate, which hands it to relevant
            // together with the view.
            includeIf(RelevantOrIncomeCondition(conditions, view, topicNavList))
            excludeIf(ScheduleCExcludeCondition(topicNavList))
        }
    }
}
