/*
 * Wires the spouse retirement-date entry by passing the view itself to
 * DateRetiredSpouseConditions, which sets the view's bindings and later reads them back.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

@Suppress("ClassName")
object DateRetiredSpouseView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(DateRetiredSpouseConditions(view))
    }
}
