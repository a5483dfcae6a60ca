/*
 * Applies the current-copy conditions to a nav entry view, passing its nav list and copy id
 * straight through to CurrentCopyConditions.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class CurrentCopyView(
    private val navList: InterviewTopicNavList,
    private val currentCopyId: String?,
) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(CurrentCopyConditions(navList = navList, currentCopyId=currentCopyId))
    }
}
