/*
 * Tells whether a view entry applies by passing its conditions, the view's binding ids and the
 * user data's relevant fields to the navigator's relevant function, and returning that Boolean.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class DidNotLiveWithSpouseRelevance(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean  {
    /**
     * The view's bindings are read on every call, not at construction, so a bindings list assigned
     * after this object is built is still used.
     */
    override operator fun invoke(it: NavData<TopicContext>) =
            relevant(conditions, view.bindings, it.userData.relevantFields)
}
