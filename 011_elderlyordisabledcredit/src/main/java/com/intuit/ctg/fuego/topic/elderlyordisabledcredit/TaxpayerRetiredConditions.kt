/*
 * Sets up the navigation entry for the taxpayer retired-on-disability question. It installs
 * TaxpayerRetiredIncludeIf as the inclusion rule and binds one field id to the view, and that
 * predicate reads the id back when it is evaluated.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class TaxpayerRetiredConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // The predicate looks up view.bindings when it runs, so registering it before the
        // assignment below still makes it test that id.
        conditions.includeIf(TaxpayerRetiredIncludeIf(conditions, view))

        view.bindings = listOf(
            Bindings.TAXPAYER_RETIRED_ON_PERMANENT_AND_TOTAL_DISABILITY_IND.id
        )
    }
}
