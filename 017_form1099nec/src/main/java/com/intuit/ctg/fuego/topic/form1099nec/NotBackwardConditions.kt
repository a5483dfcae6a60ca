/*
 * Singleton conditions callback that registers the NotBackwardCondition predicate as its only
 * include rule.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

object NotBackwardConditions : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // NotBackwardCondition is an object, so every entry using this callback shares one
        // instance.
        conditions.includeIf(NotBackwardCondition)
    }
}
