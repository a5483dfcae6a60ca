/*
 * Entry-builder callback that installs NonemployeeCompConditions and then sets this entry's
 * bindings directly on the view.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class NonemployeeCompView(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {

    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(NonemployeeCompConditions(topicNavList))


        // Bindings are assigned here rather than in the conditions callback, because
        // NonemployeeCompConditions holds no view reference.
        view.bindings = listOf(Bindings.HAS_TIPS.id, Bindings.TIPS.id)
    }
}
