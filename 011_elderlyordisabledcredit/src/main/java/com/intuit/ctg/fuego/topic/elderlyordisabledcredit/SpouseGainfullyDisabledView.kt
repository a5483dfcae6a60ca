/*
 * Wires the spouse gainfully-disabled entry by passing the view itself to
 * SpouseGainfullyDisabledConditions, which sets the view's bindings and later reads them back.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

@Suppress("ClassName")
object SpouseGainfullyDisabledView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(SpouseGainfullyDisabledConditions(view))
    }
}
