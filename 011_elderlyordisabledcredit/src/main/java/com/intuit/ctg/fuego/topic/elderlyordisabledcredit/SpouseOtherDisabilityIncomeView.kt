/*
 * Hands SpouseOtherDisabilityIncomeConditions this same view, so the conditions can add a
 * predicate and set bindings on it.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object SpouseOtherDisabilityIncomeView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(
            SpouseOtherDisabilityIncomeConditions(view)
        )
    }
}
