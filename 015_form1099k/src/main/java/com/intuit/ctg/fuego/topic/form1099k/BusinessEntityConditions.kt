/*
 * Builds the conditions for the 1099-K business entity entry. It registers a
 * BusinessEntityIncludeCondition that shares this entry's view and the topic's
 * InterviewTopicNavList, then sets the eight bindings that the condition checks. Inclusion
 * therefore needs relevant() to hold for those bindings, plus two navList checks: one on how the
 * entry is reached and one on gross payments.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.ctg.fuego.topic.form1099k.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class BusinessEntityConditions(
private val view: InterviewNavEntryDSL<String, TopicContext>,
private val navList: InterviewTopicNavList,)
    : (ConditionsDSL<InterviewNavConfig,String,TopicContext>) -> Unit {
    override operator fun invoke(conditions: ConditionsDSL<InterviewNavConfig,String,TopicContext>)
            = with(conditions) {
        includeIf(BusinessEntityIncludeCondition(conditions,view,navList))
        // This assignment runs after includeIf, but the condition reads view.bindings only when it
        // is invoked. It therefore checks this list, including every linked-schedule binding.
        view.bindings = listOf(Bindings.HAVE_ANY.id,Bindings.HAVE_ANY_MORE.id,Bindings.ALLPPL.id,Bindings.LINK_TO_SCHEDULE_C.id,Bindings.LINK_TO_SCHEDULE_D.id,Bindings.LINK_TO_SCHEDULE_E.id,Bindings.LINK_TO_4835.id,Bindings.LINK_TO_SCHF.id)
    }
}
