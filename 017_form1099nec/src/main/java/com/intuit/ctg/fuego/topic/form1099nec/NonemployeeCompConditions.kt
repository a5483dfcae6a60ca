/*
 * Registers NonemployeeCompCondition as the include rule and nothing else; unlike the tips
 * variants, it takes no view.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class NonemployeeCompConditions(private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {


    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // A fresh condition is built on each invocation, and it shares the same topicNavList.
        conditions.includeIf(NonemployeeCompCondition(topicNavList))

    }
}
