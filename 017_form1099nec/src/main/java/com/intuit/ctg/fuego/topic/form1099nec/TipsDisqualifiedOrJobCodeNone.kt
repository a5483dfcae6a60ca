/*
 * Predicate that is true when tips are disqualified or the job code is none.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class TipsDisqualifiedOrJobCodeNone(private val topicNavList: InterviewTopicNavList) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        // Because || short-circuits, isJobCodeNone runs only when isCurrentTipsDisqualified is
        // false.
        return topicNavList.isCurrentTipsDisqualified(navData) || topicNavList.isJobCodeNone(navData)

    }
}
