/*
 * Builds conditions for an entry that always applies and is also included when relevant() accepts
 * the view's bindings against the user's relevant fields. The bindings cover payer identity,
 * withholding, gross payments, state boxes and adjustments.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.ctg.fuego.topic.form1099k.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

class OtherBindingsConditions(val view: InterviewNavEntryDSL<String, TopicContext>) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.always()
        conditions.includeIf { navData ->
            relevant(conditions, view.bindings, navData.userData.relevantFields)
        }
        // This assignment runs after includeIf is registered. That is fine because the lambda
        // reads view.bindings only when it is evaluated, so it sees this list rather than any
        // earlier value.
        view.bindings = listOf(
            Bindings.BUSINESS_NAME_LINE1_TXT.id,
            Bindings.FILER_FEDERAL_ID_NUMBER.id,
            Bindings.FEDERAL_TAX_WITHHELD.id,
            Bindings.GROSS_PAYMENTS.id,
            Bindings.BOX_6_TO_8_IND.id,
            Bindings.BOX_8_ST_TAX_WH_LN1.id,
            Bindings.BOX_7_ST_ID_NUM_L_N1.id,
            Bindings.BOX_6_STATE_NAME_LN1.id,
            Bindings.BOX_ADJUST.id,
            Bindings.ADJUSTMENTS.id
        )
    }
}
