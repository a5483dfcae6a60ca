/*
 * Inclusion predicate for the date-of-birth view. It passes the conditions block, the view's
 * current bindings and the user data's incomplete fields to the library's incomplete check, where
 * the sibling predicates use relevant fields.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.incomplete
import com.intuit.sok.interview.topic.TopicContext

// Includes the view while any of its bound fields is still incomplete.
internal class TaxpayerDateOfBirthIncludeIf(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
    /**
     * The return type is declared explicitly here. The bindings are still read per call, so they
     * match whatever TaxpayerDateOfBirthConditions last assigned.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        incomplete(conditions, view.bindings, it.userData.incompleteFields)
}
