/*
 * Registers one navigation entry, keyed by the LEFT screen id, in the entries block it is invoked
 * on.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

/**
 * Because it is an object implementing the function type, it can be passed directly wherever the
 * DSL takes an entries-building block, and it holds no state.
 */
object LeftEntry : (NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) -> Unit {
    override fun invoke(left: NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) {
        left.entry(ScreenIds.LEFT.id)
    }
}
