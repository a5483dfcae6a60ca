/*
 * Entry-builder callback that installs JobCodeAndTipsConditions, passing it the same view so it
 * can set that entry's bindings.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class JobCodeAndTipsView(private val topicNavList: InterviewTopicNavList) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(JobCodeAndTipsConditions(view, topicNavList))
    }

}
