/*
 * Sets up a navigation entry view by attaching AlwaysCondition as its conditions block, so the
 * entry has no include check that depends on data.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object AlwaysView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(AlwaysCondition)
    }
}
