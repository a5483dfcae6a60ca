/*
 * Builds the conditions for the spouse retirement-date view. It registers a relevance predicate
 * through includeIf, then sets the view's bindings to three spouse field ids: retirement date,
 * physician name and physician address.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

@Suppress("ClassName")
class DateRetiredSpouseConditions(
    private val thisView: InterviewNavEntryDSL<String, TopicContext>
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The predicate keeps the view and reads its bindings only when it is invoked, so it
        // checks the list assigned on the next line rather than whatever the view held at
        // construction.
        DateRetiredSpouseRelevance(conditions, thisView).also { conditions.includeIf(it) }
        thisView.bindings = listOf(
            Bindings.DATE_RETIRED_SPOUSE.id,
            Bindings.NAME_OF_PHYSICIAN_SPOUSE.id,
            Bindings.ADDRESS_OF_PHYSICIAN_SPOUSE.id
        )
    }
}
