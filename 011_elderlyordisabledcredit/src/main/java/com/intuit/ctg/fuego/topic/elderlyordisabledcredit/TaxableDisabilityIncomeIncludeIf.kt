/*
 * Inclusion predicate for the taxable-disability-income view. Each time it runs, it forwards the
 * conditions block, the view's current bindings and the user data's relevant fields to the
 * library's relevant check, and it returns that result unchanged.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

// Includes the view while any of its bound fields is relevant.
internal class TaxableDisabilityIncomeIncludeIf(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
    /**
     * With the three-id list set by TaxableDisabilityIncomeConditions, all three ids are passed
     * together in one call. No per-id loop happens here.
     */
    override fun invoke(it: NavData<TopicContext>) =
        relevant(conditions, view.bindings, it.userData.relevantFields)
}
