/*
 * Entry-builder callback that installs TipsConditions; unlike the other views, it sets no
 * bindings.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class TipsView(private val topicNavList: InterviewTopicNavList): (InterviewNavEntryDSL<String, TopicContext>) -> Unit {

    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(TipsConditions(topicNavList))

    }
}
