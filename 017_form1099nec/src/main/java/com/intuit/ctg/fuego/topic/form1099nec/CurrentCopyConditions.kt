/*
 * Sets up a navigation entry's conditions: it calls always() and then registers
 * CurrentCopyPredicate as the exclude rule.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class CurrentCopyConditions(
    private val navList: InterviewTopicNavList,
    private val currentCopyId: String?,
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.always()
        // The predicate is built on each invoke from the same nav list and possibly null copy id.
        conditions.excludeIf(CurrentCopyPredicate(navList=navList, currentCopyId = currentCopyId))
    }
}
