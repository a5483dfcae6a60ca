/*
 * Provides a view-independent relevance predicate built the same way as the spouse-specific ones:
 * it passes the given view's bindings and the user's relevant fields to the relevant extension.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

class RelevantFieldsCondition(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val thisView: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(it: NavData<TopicContext>): Boolean {
        // Bindings are read when the predicate runs, not when it is built.
        return conditions.relevant(thisView.bindings, it.userData.relevantFields)
    }
}
