/*
 * A reusable function object that adds navigation entries to whatever entries DSL it is given; as
 * a Kotlin object, one shared instance serves every caller.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal object LeftEntry : (NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) -> Unit {
    override fun invoke(left: NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>) {
        // Adds a single entry keyed by the id of ScreenIds.LEFT, with no conditions or bindings
        // attached to it here.
        left.entry(ScreenIds.LEFT.id)
    }
}
