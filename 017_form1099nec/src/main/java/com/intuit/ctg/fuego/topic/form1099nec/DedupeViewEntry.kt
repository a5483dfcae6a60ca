package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class DedupeViewEntry(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    /**
     * Sets conditions only. No type, args or bindings are assigned to this view.
     */
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(DedupeViewConditions(topicNavList))
    }
}
