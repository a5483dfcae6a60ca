package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.ctg.fuego.topic.form1099k.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

/**
 * This NavEntry will be entered if the uncommon situations binding is relevant to the current topic context
 */
object UncommonSituationsEntry : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) = view.run {
        conditions {
            // The lambda reads bindings only when it runs against a context, so the assignment on
            // the next line is in place by then.
            includeIf { relevant(bindings, it.userData.relevantFields) }
            bindings = listOf(Bindings.UNCOMMON_SITUATIONS.id)
        }
    }
}
