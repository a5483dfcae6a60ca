/*
 * Sets up the navigation entry for the did-not-live-with-spouse question. It registers an
 * inclusion predicate built from the conditions block and the view, then binds the view to one
 * field id, so both act on the same entry.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class DidNotLiveWithSpouseConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // The predicate gets both the conditions block and the view, so it can reach whatever the
        // view holds when it is evaluated.
        conditions.includeIf(DidNotLiveWithSpouseRelevance(conditions, view))

        // The trailing comma adds no element, so this list holds exactly one id.
        view.bindings = listOf(
            Bindings.DID_NOT_LIVE_WITH_SPOUSE_LAST_YEAR_IND_PP.id,
        )
    }
}
