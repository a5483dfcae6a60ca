/*
 * Sets up the navigation entry for the spouse retired-on-disability question. It installs
 * SpouseRetiredIncludeIf as the inclusion rule and binds the view to one field id, which that
 * predicate later reads back from the view.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class SpouseRetiredConditions(private val view: InterviewNavEntryDSL<String, TopicContext>) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // SpouseRetiredIncludeIf reads view.bindings each time it runs, not when it is built. So
        // registering it before the assignment below still makes it test that id.
        conditions.includeIf(SpouseRetiredIncludeIf(conditions, view))

        view.bindings = listOf(
            Bindings.SPOUSE_RETIRED_ON_PERMANENT_AND_TOTAL_DISABILITY_IND.id
        )
    }
}
