/*
 * Configures a nav entry that starts as always included and is then excluded when any one of three
 * InterviewTopicNavList checks on the context is true.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class ScheduleCCompleteCheckEntry(private val topicNavList: InterviewTopicNavList) :
    (NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>) -> Unit {
    override fun invoke(entry: NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>) {
        entry.conditions {
            always()
            excludeIf {
                // The checks are OR-ed with short-circuiting, so a later check runs only when
                // every earlier one returned false, and a single true result excludes the entry.
                topicNavList.isCallingFromScheduleC(it)
                || topicNavList.isCallingFromLowsScheduleC(it)
                || topicNavList.isCallingFromCompleteCheck(it)
            }
        }
    }


}
