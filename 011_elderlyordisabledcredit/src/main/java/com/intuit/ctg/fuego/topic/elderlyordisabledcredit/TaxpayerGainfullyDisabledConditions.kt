/*
 * Sets up the conditions for the taxpayer gainfully-disabled view. It registers a relevance check
 * and binds the view to the single gainfully-disabled indicator id, which that check tests against
 * the user's relevant fields.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class TaxpayerGainfullyDisabledConditions(
    private val view: InterviewNavEntryDSL<String, TopicContext>   
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit  {
    override operator fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The check is built before the bindings are set. It still sees them because it reads
        // view.bindings only when it is evaluated.
        conditions.includeIf(TaxpayerGainfullyDisabledRelevance(conditions, view))
        view.bindings = listOf(Bindings.TAXPAYER_GAINFULLY_DISABLED_IND.id)
    }
}
