/*
 * Adds one entry, keyed by the id of ScreenIds.RIGHT, to the navigation entries builder it
 * receives, and gives that entry no conditions or nested entries of its own.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

object RightEntry : (NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) -> Unit {
    override fun invoke(right: NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) {
        // Only the screen id is passed to entry, with no configuration block, so what the entry
        // shows comes from that id alone.
        right.entry(ScreenIds.RIGHT.id)
    }
}
