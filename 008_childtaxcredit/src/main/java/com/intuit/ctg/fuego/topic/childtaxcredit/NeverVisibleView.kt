/*
 * Applies one condition, never(), to the view it is given, and sets no bindings or inclusion test.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object NeverVisibleView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions { never() }
    }
}
