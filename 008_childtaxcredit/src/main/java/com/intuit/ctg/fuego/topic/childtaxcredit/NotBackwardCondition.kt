/*
 * Adds an include condition that passes unless the operation's direction prints as "Backward";
 * MoveNextAction repeats this test inline rather than using it.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal object NotBackwardCondition : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        with(conditions) { includeIf { it.operation.direction.toString() != "Backward" } }
    }
}
