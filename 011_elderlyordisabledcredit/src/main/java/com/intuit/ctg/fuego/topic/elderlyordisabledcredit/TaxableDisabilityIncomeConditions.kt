/*
 * Sets up the navigation entry that asks about the taxpayer's taxable disability income. It
 * installs TaxableDisabilityIncomeIncludeIf as the inclusion rule and binds three field ids to the
 * view, which are the ids that predicate then checks against relevance.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class TaxableDisabilityIncomeConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // The predicate reads view.bindings on each call, so it checks the three ids assigned
        // next, not an empty or earlier list.
        conditions.includeIf(TaxableDisabilityIncomeIncludeIf(conditions, view))

        // All three ids go into one check, so this single view stands or falls on their combined
        // relevance. It is never judged on one id alone.
        view.bindings = listOf(
            Bindings.TAXPAYER_HAS_TAXABLE_DISABILITY_INCOME_IND.id,
            Bindings.TAXPAYER_INCOME_DUE_TO_PERM_DISABILITY_IND.id,
            Bindings.TAXPAYER_NOT_RETIREMENT_AGE_IND.id,
        )
    }
}
