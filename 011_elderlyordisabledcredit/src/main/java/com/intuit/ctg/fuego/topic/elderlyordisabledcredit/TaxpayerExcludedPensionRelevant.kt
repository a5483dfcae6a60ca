/*
 * Inclusion predicate that gives the view's bindings and the user's relevant fields to the
 * relevant helper and returns its boolean answer.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class TaxpayerExcludedPensionRelevant(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>
) :
    (NavData<TopicContext>) -> Boolean {

    override fun invoke(it: NavData<TopicContext>): Boolean {
        // Reads the bindings at evaluation time, so a list assigned after construction is still
        // the one checked.
        return conditions.relevant(view.bindings, it.userData.relevantFields)
    }
}
