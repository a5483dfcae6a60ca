/*
 * Singleton function object that the navigation DSL invokes on an entries builder. It adds one
 * entry, keyed by the RIGHT id from the topic nav list's companion Entries.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

object RightEntry : (NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) -> Unit {
    override fun invoke(right: NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) {
            // Attaches no conditions of its own, so any gating of this entry must come from
            // elsewhere.
            right.entry(InterviewTopicNavList.Companion.Entries.RIGHT.id)
        }
}
