/*
 * Sets the conditions for one interview entry: it always applies unless excluded by where
 * navigation came from.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class CopyIdEntry(val topicNavList: InterviewTopicNavList, private val currentCopyId: String?) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            always()

            excludeIf { navData ->
                when {
                    topicNavList.isCallingFromScheduleCorE(navData) -> true
                    // From the complete check, a null or empty currentCopyId keeps the entry, and
                    // any non-empty id excludes it.
                    topicNavList.isCallingFromCompleteCheck(navData) -> !currentCopyId.isNullOrEmpty()
                    else -> false
                }
            }
        }
    }
}
