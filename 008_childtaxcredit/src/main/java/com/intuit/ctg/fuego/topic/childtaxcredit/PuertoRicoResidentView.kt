/*
 * Configures a nav view that is included only when relevant() accepts its single binding, the
 * Puerto Rico resident indicator id, against the relevant fields in the user data.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

object PuertoRicoResidentView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions {
                includeIf { navData ->
                    relevant(bindings, navData.userData.relevantFields)
                }
            }
            // This list serves as both the view's binding and the relevance test's input.
            bindings = listOf(Bindings.PUERTO_RICO_RESIDENT_IND.id)
        }
    }
}
