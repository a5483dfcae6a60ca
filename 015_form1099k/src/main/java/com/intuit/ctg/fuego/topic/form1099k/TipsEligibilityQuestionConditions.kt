/*
 * Sets up the tips eligibility question entry. It registers TipsEligibilityQuestionRelevant as the
 * include condition and binds the entry to the has-tips and tips fields. Both steps run inside
 * with(conditions), so includeIf is called on the DSL that was passed in, and the condition shares
 * this same view.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.ctg.fuego.topic.form1099k.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class TipsEligibilityQuestionConditions(
private val view: InterviewNavEntryDSL<String, TopicContext>,
)
    : (ConditionsDSL<InterviewNavConfig,String,TopicContext>) -> Unit {
    override operator fun invoke(conditions: ConditionsDSL<InterviewNavConfig,String,TopicContext>)
            = with(conditions) {
        includeIf(TipsEligibilityQuestionRelevant(conditions,view))
        // Assigned after includeIf registers the condition. The condition reads view.bindings only
        // when it is invoked, so it sees these two tips bindings.
        view.bindings = listOf(Bindings.HAS_TIPS.id,Bindings.TIPS.id)
    }
}
