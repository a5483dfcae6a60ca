/*
 * Registers an inclusion predicate for an entry, then binds the view to the single spouse other
 * taxable disability income amount that the predicate later checks.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class SpouseOtherDisabilityIncomeConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // Order is safe because the predicate holds the view and reads its bindings lazily, when
        // evaluated.
        conditions.includeIf(
            SpouseOtherDisabilityIncomeRelevant(conditions, view)
        )
        view.apply {
            bindings = listOf(
                Bindings.SPOUSE_OTHER_TAXABLE_DISABILITY_INCOME_AMT.id
            )
        }
    }
}
