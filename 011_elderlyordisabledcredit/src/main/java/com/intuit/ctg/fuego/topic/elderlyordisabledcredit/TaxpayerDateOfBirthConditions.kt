/*
 * Sets up the navigation entry for dates of birth. It installs TaxpayerDateOfBirthIncludeIf as the
 * inclusion rule and binds both the taxpayer and the spouse birth-date fields to the view. Unlike
 * its sibling views, its predicate tests completeness, not relevance.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class TaxpayerDateOfBirthConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // This predicate reads view.bindings lazily, just as the relevance-based ones do, so it
        // sees both ids assigned below.
        conditions.includeIf(TaxpayerDateOfBirthIncludeIf(conditions, view))

        // Both birth dates share one view, so its inclusion depends on the completeness state of
        // the pair together.
        view.bindings = listOf(
            Bindings.TAXPAYER_DATE_OF_BIRTH_PP.id,
            Bindings.SPOUSE_DATE_OF_BIRTH_PP.id
        )
    }
}
