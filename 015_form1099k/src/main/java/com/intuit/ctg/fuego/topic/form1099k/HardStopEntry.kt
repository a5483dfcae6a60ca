/*
 * Uses HardStopCondition, built from the shared topicNavList, as the full condition set of an
 * interview entry.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class HardStopEntry(val topicNavList: InterviewTopicNavList) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {

        view.conditions(HardStopCondition(topicNavList))
    }
}
