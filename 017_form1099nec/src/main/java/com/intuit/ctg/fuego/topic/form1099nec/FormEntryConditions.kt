/*
 * Builds the conditions for the 1099-NEC form entry. It calls always(), then adds
 * RelevantFieldsCondition, built over the same view, as an include condition. It then binds
 * fourteen fields: payer names and ids, withholding, compensation, state details and the have-any
 * questions.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class FormEntryConditions(
  private val view: InterviewNavEntryDSL<String, TopicContext>,
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>): Unit {
    conditions.always()
    // Inclusion also depends on RelevantFieldsCondition, which receives both the conditions DSL and
    // this view.
    conditions.includeIf(RelevantFieldsCondition(conditions, view))
    // Assignment replaces any earlier bindings for this view. The list covers every field tied to
    // this entry.
    view.bindings = listOf(
		 Bindings.BUSINESS_NAME_LINE1_TXT.id,
		 Bindings.SPOUSE_IND.id,
     Bindings.PAYER_EIN.id,
     Bindings.PAYER_SSN.id,
     Bindings.FEDERAL_INCOMETAX_WITHHELD.id,
		 Bindings.BOX_5TO7_IND.id,
		 Bindings.DIRECT_SALES_IND.id,
     Bindings.NONEMPLOYEE_COMP.id,
     Bindings.STATE_ABBREVIATION_CD.id,
     Bindings.PAYER_STATE_ID_NUMBER.id,
     Bindings.STATE_DISTRIBUTION_AMT.id,
     Bindings.STATE_TAX_WITHHELD_AMT.id,
     Bindings.HAVE_ANY.id,
     Bindings.HAVE_ANY_MORE.id,
    )
  }
}
