/*
 * Configures the 1099-NEC business selector entry in one method: an include predicate, an exclude
 * predicate and four bindings. The include predicate passes when relevant() holds for the bindings
 * or when either income landing caller check on topicNavList passes. The exclude predicate tests
 * the four Schedule C and Schedule F caller checks. Both predicates reach topicNavList through
 * this@BusinessSelectorView.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class BusinessSelectorView(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            // Included when a bound field is relevant to the user, or when called from either
            // income landing page.
            includeIf {
                // this@conditions names the conditions block's receiver explicitly, because
                // relevant() needs it as its DSL argument. The operands of || are evaluated left
                // to right and stop at the first true one, so the landing-page checks run only
                // when relevant() is false.
                relevant(
                    this@conditions,
                    view.bindings,
                    it.userData.relevantFields
                ) ||
                        this@BusinessSelectorView.topicNavList.isCallingFromIncomeLandingV2(it) ||
                        this@BusinessSelectorView.topicNavList.isCallingFromIncomeLanding(it)
            }
            // Reaching this from any Schedule C or Schedule F caller excludes it.
            excludeIf {
                this@BusinessSelectorView.topicNavList.isCallingFromScheduleC(it) ||
                        this@BusinessSelectorView.topicNavList.isCallingFromScheduleF(it) ||
                        this@BusinessSelectorView.topicNavList.isCallingFromTPSScheduleC(it) ||
                        this@BusinessSelectorView.topicNavList.isCallingFromLowsScheduleC(it)
            }
        }
        // relevant() above checks these four fields. It reads view.bindings when the condition
        // runs, not when the condition is declared.
        view.bindings = listOf(
            Bindings.LINK_TO_SCHEDULEC_C7N1.id,
            Bindings.LINK_TO_SCHEDULEF_F7N1.id,
            Bindings.PRINCIPAL_BUSINESS_ACTIVITY_DESC.id,
            Bindings.FARM_PROPRIETOR_NAME_BUSINESS_NAME_LINE1_TXT.id
        )
    }
}
