/*
 * Sets up the conditions for the physician-details view. It registers a relevance check and then
 * gives the view its three binding ids: date retired, physician name and physician address. The
 * check later compares these ids with the user's relevant fields.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class PhysicianDetailsConditions(
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit  {
    override operator fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The check is built before the bindings are set. It still sees them because it reads
        // view.bindings only when it is evaluated.
        conditions.includeIf(PhysicianDetailsRelevance(conditions, view))
        view.bindings = listOf(
                Bindings.DATE_RETIRED.id,
                Bindings.NAME_OF_PHYSICIAN.id,
                Bindings.ADDRESS_OF_PHYSICIAN.id,
        )
    }
}
