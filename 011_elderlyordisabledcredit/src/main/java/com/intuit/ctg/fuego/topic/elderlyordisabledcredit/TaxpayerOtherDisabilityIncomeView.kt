/*
 * Entry handler for the taxpayer's other taxable disability income screen. It passes the entry to
 * TaxpayerOtherDisabilityIncomeConditions, which registers the relevance predicate and sets the
 * single binding.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

/**
 * Only attaches conditions; the condition handler is given this view so it can set its bindings.
 */
internal object TaxpayerOtherDisabilityIncomeView: (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
      view.conditions(TaxpayerOtherDisabilityIncomeConditions(view))
  }
}
