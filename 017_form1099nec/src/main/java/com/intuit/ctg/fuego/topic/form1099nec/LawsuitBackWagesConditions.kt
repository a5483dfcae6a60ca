/*
 * Conditions for the 1099-NEC lawsuit back wages entry. IsLawsuitCondition gates inclusion, and
 * the entry is bound to three fields: the back-wages yes indicator, isLawsuit and the Box 7 back
 * wage amount. The include condition is registered before the bindings list is assigned.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class LawsuitBackWagesConditions(
  private val view: InterviewNavEntryDSL<String, TopicContext>,
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>): Unit {
    // Included only when the stored isLawsuit value equals "true". IS_LAWSUIT is also among this
    // entry's own bindings.
    conditions.includeIf(IsLawsuitCondition)
    view.bindings = listOf(
		Bindings.LAWSUIT_BACK_WAGES_YES_IND.id,
		Bindings.IS_LAWSUIT.id,
		Bindings.BOX7_BACK_WAGE_AMOUNT.id
    )
  }
}
