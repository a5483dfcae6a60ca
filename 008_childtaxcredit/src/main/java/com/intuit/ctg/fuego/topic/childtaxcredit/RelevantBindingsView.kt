/*
 * Declares a nav entry tied to two completeness bindings; it is included when relevant() matches
 * those bindings against the user's relevant fields.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

val RelevantBindingsView: InterviewNavEntryDSL<String, TopicContext>.() -> Unit = {
  conditions {
    includeIf { relevant(bindings, it.userData.relevantFields) }
  }

  bindings = listOf(
    Bindings.CTC_ACTC_CLAIMED_IND.id,
    Bindings.OPT_OUT_OF_ADVANCE_CTC_CHECKBOX.id
  )
}
