/*
 * Adds one navigation entry for this topic to the given entries builder, identified by the id of
 * ScreenIds.RIGHT.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal object RightNavEntries : (NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(entries: NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>): Unit {
    // Only the id is passed and no condition is attached, so this entry does not depend on the W-2
    // or lawsuit predicates in this package.
    entries.entry(
      id = ScreenIds.RIGHT.id
    )
  }
}
