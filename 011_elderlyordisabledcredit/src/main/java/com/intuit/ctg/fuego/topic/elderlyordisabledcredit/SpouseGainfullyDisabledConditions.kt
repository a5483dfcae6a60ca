/*
 * Builds the conditions for the spouse gainfully-disabled view. It registers a relevance predicate
 * through includeIf, then binds the view to the single spouse gainfully-disabled indicator field.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

@Suppress("ClassName")
class SpouseGainfullyDisabledConditions(
    private val thisView: InterviewNavEntryDSL<String, TopicContext>
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The predicate reads the view's bindings only when it runs, so it sees the one-item list
        // assigned on the next line.
        SpouseGainfullyDisabledRelevance(conditions, thisView).also { conditions.includeIf(it) }
        thisView.bindings = listOf(Bindings.SPOUSE_GAINFULLY_DISABLED_IND.id)
    }
}
