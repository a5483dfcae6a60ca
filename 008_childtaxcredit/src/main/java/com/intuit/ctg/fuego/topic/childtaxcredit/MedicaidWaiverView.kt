/*
 * Configures a nav view whose inclusion depends on relevant() judging its bindings, the two
 * Medicaid waiver ids set below, against the relevant fields in the user data.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

object MedicaidWaiverView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions {
                includeIf { navData ->
                    relevant(bindings, navData.userData.relevantFields)
                }
            }
            // Changing this list changes both the view's bindings and the input to its visibility
            // test.
            bindings = listOf(Bindings.MEDICAID_WAIVER_PAYMENT_INCLUSION_IND_PP.id, Bindings.MWPINCSP.id)
        }
    }
}
