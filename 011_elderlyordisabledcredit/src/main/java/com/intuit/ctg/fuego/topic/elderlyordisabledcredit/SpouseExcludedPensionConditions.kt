/*
 * Makes an entry conditional: it registers a predicate, then gives the view one binding, the
 * spouse total excluded pension amount.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class SpouseExcludedPensionConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // Registered before the bindings exist; this works because the predicate reads
        // view.bindings only when evaluated, not when created.
        conditions.includeIf(
            SpouseExcludedPensionRelevant(conditions, view)
        )
        view.apply {
            bindings = listOf(
                Bindings.SPOUSE_TOTAL_EXCLUDED_PENSION_AMT.id
            )
        }
    }
}
