/*
 * Include predicate for the tips eligibility question. Given a NavData, it asks relevant() about
 * the entry's current bindings, which TipsEligibilityQuestionConditions sets to HAS_TIPS and TIPS,
 * against the user's relevant fields. It keeps no state beyond its two references.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class TipsEligibilityQuestionRelevant(
private val conditions: ConditionsDSL<InterviewNavConfig,String,TopicContext>,
private val view: InterviewNavEntryDSL<String, TopicContext>,
)
: (NavData<TopicContext>) -> Boolean {
    /**
     * Only relevance decides inclusion. There is no topics-caller or gross-payments check here.
     * view.bindings is read at each call.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean 
        = conditions.relevant(view.bindings, it.userData.relevantFields)
}
