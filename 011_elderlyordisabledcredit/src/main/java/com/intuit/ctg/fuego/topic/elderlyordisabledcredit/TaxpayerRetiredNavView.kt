/*
 * Stateless singleton that attaches a TaxpayerRetiredConditions, built around the same view, to
 * that view's conditions block.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object TaxpayerRetiredNavView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(TaxpayerRetiredConditions(view))
    }
}
