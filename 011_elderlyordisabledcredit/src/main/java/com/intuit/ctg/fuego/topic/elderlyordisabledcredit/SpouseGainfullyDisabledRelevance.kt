/*
 * Decides whether the spouse gainfully-disabled view is relevant by passing the view's current
 * bindings and the user data's relevant fields to the relevant extension on the conditions
 * builder.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

@Suppress("ClassName")
class SpouseGainfullyDisabledRelevance(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val thisView: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(it: NavData<TopicContext>): Boolean {
        // Bindings are read on every call, so any change to the view's list made after
        // construction is reflected here.
        return conditions.relevant(thisView.bindings, it.userData.relevantFields)
    }
}
