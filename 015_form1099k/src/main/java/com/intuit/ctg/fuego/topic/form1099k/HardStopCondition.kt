/*
 * Condition block for the navigation DSL that includes its target only while the shared topic nav
 * list reports the current context as hard stopped.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class HardStopCondition(private val topicNavList: InterviewTopicNavList) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(condition: ConditionsDSL<InterviewNavConfig, String, TopicContext>) =
        condition.run {
            includeIf { topicNavList.isHardStopped(it) }
        }
}
