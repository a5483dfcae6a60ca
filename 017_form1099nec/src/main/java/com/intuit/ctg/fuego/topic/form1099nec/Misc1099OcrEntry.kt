package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class Misc1099OcrEntry(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    /**
     * Only conditions are set. This entry carries no type, args or bindings of its own.
     */
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions(Misc1099OcrConditions(topicNavList))
        }
    }
}
