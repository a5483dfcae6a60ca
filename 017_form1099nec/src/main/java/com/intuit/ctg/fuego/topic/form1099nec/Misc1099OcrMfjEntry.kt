package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class Misc1099OcrMfjEntry(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    /**
     * Mirrors Misc1099OcrEntry but is gated by the MFJ conditions. No other entry properties are
     * set.
     */
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions(Misc1099OcrMfjConditions(topicNavList))
        }
    }
}
