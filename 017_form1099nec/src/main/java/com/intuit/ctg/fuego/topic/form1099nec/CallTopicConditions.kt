/*
 * Builds the call-topic entry's conditions: one include predicate that reads the shared
 * topicNavList and one exclude predicate that takes no inputs, both added to the navigator's
 * conditions DSL.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal class CallTopicConditions(private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    /**
     * The include rule needs topicNavList; the exclude rule takes no constructor arguments.
     */
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.apply {
            includeIf(DedupeIncomeLandingPredicate(topicNavList))
            excludeIf(DedupeOfferingExclude())
        }
    }
}
