/*
 * Builds the condition set for the taxpayer's other taxable disability income entry. It registers
 * a TaxpayerOtherDisabilityIncomeRelevant predicate over this entry, then binds the entry to one
 * field, the taxpayer's other taxable disability income amount. The predicate and the bindings use
 * the same view object, which is what ties the two steps together.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class TaxpayerOtherDisabilityIncomeConditions(
  private val view: InterviewNavEntryDSL<String, TopicContext>
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
  /**
   * Bindings are assigned after includeIf registers the predicate; this works because the
   * predicate reads view.bindings each time it runs, not when it is built.
   */
  override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
      conditions.includeIf(TaxpayerOtherDisabilityIncomeRelevant(conditions, view))
      view.bindings = listOf(Bindings.TAXPAYER_OTHER_TAXABLE_DISABILITY_INCOME_AMT.id)
  }
}
