/*
 * Include predicate for the taxpayer's other disability income entry. Given a NavData, it calls
 * the navigator's relevant extension with the view's current bindings and the relevant fields from
 * the user's data. The conditions DSL and the view are held only as references, set by
 * TaxpayerOtherDisabilityIncomeConditions when it builds this object.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class TaxpayerOtherDisabilityIncomeRelevant(
  private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
  private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
  /**
   * Decides inclusion for this screen from its own bound fields and the user's relevant fields;
   * nothing is kept between calls.
   */
  override fun invoke(it: NavData<TopicContext>): Boolean {
      // view.bindings is read on every call, so it sees the bindings set after registration.
      return conditions.relevant(view.bindings, it.userData.relevantFields)
  }
}
