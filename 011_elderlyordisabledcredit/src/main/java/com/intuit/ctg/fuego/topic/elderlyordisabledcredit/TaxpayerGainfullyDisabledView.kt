/*
 * Sets up the taxpayer gainfully-disabled view entry by attaching
 * TaxpayerGainfullyDisabledConditions, which is given this same view so it can assign the view's
 * bindings.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object TaxpayerGainfullyDisabledView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit  {
    override operator fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(TaxpayerGainfullyDisabledConditions(view))
    }
}
