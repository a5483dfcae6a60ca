package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

/**
 * Builds a CALL_TOPIC entry aimed at topicId "taxprepdedupe", with flowId passed literally as "*".
 */
internal class CallTopicEntry(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(callTopic: InterviewNavEntryDSL<String, TopicContext>) {
        callTopic.apply {
            conditions(CallTopicConditions(topicNavList))
            type = "CALL_TOPIC"
            args = mapOf(
                "topicId" to "taxprepdedupe",
                "flowId" to "*"
            )
        }
    }
}
