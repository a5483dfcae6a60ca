/*
 * Conditions for the 1099-NEC have-W-2 entry. IsReportedW2Condition gates inclusion, and the entry
 * is bound to the haveW2 and isReportedW2 fields. view.bindings is assigned a new list, so any
 * bindings set on this entry earlier are replaced, not added to.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class HaveW2Conditions(
  private val view: InterviewNavEntryDSL<String, TopicContext>,
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>): Unit {
    // Gated by IsReportedW2Condition. The haveW2 answer bound here then decides, through
    // ReportedNoW2Condition, whether the IrsWorkerStatusConditions entry appears.
    conditions.includeIf(IsReportedW2Condition)
    view.bindings = listOf(
      Bindings.HAVE_W2.id,
      Bindings.IS_REPORTED_W2.id
    )
  }
}
