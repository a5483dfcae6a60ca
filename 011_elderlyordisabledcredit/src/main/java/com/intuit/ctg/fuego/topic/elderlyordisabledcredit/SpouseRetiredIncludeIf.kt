/*
 * Inclusion predicate for the spouse-retired view. Each time it runs, it passes the conditions
 * block, the view's current bindings and the user data's relevant fields to the library's relevant
 * check, and it returns that Boolean unchanged.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

// Includes the view while any of its bound fields is relevant.
internal class SpouseRetiredIncludeIf(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
    /**
     * The view property is read at call time, so a later change to the bindings changes what this
     * tests. Nothing here filters or orders the list.
     */
    override fun invoke(it: NavData<TopicContext>) =
        relevant(conditions, view.bindings, it.userData.relevantFields)
}
