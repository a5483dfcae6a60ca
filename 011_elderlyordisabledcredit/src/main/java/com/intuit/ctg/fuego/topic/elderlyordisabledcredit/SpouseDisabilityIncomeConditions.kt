/*
 * Configures when an entry is shown by first registering an inclusion predicate and then assigning
 * the view three spouse indicator bindings about disability income. The predicate checks those
 * bindings later, so both steps work on the same view object.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class SpouseDisabilityIncomeConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The predicate keeps a reference to the view rather than a snapshot of its bindings, so
        // the list assigned below is what it checks when it runs.
        conditions.includeIf(
            SpouseDisabilityIncomeRelevant(conditions, view)
        )
        view.apply {
            bindings = listOf(
                Bindings.SPOUSE_HAS_TAXABLE_DISABILITY_INCOME_IND.id,
                Bindings.SPOUSE_INCOME_DUE_TO_PERM_DISABILITY_IND.id,
                Bindings.SPOUSE_NOT_RETIREMENT_AGE_IND.id
            )
        }
    }
}
