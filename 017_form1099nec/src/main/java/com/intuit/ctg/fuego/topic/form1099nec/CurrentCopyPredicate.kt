/*
 * Decides whether the current-copy entry is excluded, based on which caller the nav list reports.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class CurrentCopyPredicate(
    private val navList: InterviewTopicNavList,
    private val currentCopyId: String?,
) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        return when {
            // The branches are checked in order and the first match wins, so the Schedule C
            // callers give true whatever the copy id is.
            navList.isCallingFromScheduleC(navData) -> true
            navList.isCallingFromLowsScheduleC(navData) -> true
            // For the complete-check caller, a null or "" id gives false and "abc" gives true; any
            // other caller falls through to false.
            navList.isCallingFromCompleteCheck(navData) -> !currentCopyId.isNullOrEmpty()
            else -> false
        }
    }
}
