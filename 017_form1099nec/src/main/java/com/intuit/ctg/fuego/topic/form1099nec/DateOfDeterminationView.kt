/*
 * Configures the 1099-NEC determination date entry, which is included when EmployStatusCondition
 * holds. Unlike the other views, this one sets its bindings inside the conditions block, right
 * after includeIf.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object DateOfDeterminationView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            includeIf(EmployStatusCondition)
            // Binds only the determination date field to this entry.
            view.bindings = listOf(
                Bindings.DETERMINATION_DATE.id
            )
        }
    }
}
