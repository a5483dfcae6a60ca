/*
 * Entry-builder callback that passes the view a HasTipsConditions built from that same view and
 * the shared topicNavList.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class HasTipsView(private val topicNavList: InterviewTopicNavList): (InterviewNavEntryDSL<String, TopicContext>) -> Unit {

    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(HasTipsConditions(view, topicNavList))

    }
}
