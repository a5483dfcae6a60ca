/*
 * Conditions for the 1099-NEC IRS worker status entry. ReportedNoW2Condition gates inclusion, and
 * the entry is bound to five fields: haveW2, the SS-8 filing and response answers, employment
 * status and reported-to-IRS.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class IrsWorkerStatusConditions(
  private val view: InterviewNavEntryDSL<String, TopicContext>,
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>): Unit {
    // Shown only when the return was reported on a W-2 but none was received. haveW2 is bound here
    // as well as on the HaveW2Conditions entry.
    conditions.includeIf(ReportedNoW2Condition)
    view.bindings = listOf(
      Bindings.HAVE_W2.id,
      Bindings.FILED_SS8.id,
      Bindings.HAVE_SS8_RESPONSE.id,
      Bindings.HAVE_EMPLOY_STATUS.id,
      Bindings.REPORTED_TO_IRS.id
    )
  }
}
