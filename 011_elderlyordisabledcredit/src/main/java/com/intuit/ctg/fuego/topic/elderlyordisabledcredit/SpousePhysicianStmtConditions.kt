/*
 * Sets up the conditions for the spouse physician-statement view. It registers a relevance check
 * and binds the view to the single spouse-filed-physician-statement indicator id, which is what
 * that check tests against the user's relevant fields.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class SpousePhysicianStmtConditions(
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit  {
    override operator fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The check is created before the bindings are assigned. This works because it reads
        // view.bindings only when it is evaluated.
        conditions.includeIf(SpousePhysicianStmtRelevance(conditions, view))
        view.bindings = listOf(Bindings.SPOUSE_FILED_PHYSICIAN_STMT_IN_PYS_IND.id)
    }
}
