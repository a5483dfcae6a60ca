/*
 * Predicate that returns isCurrentTipsDisqualified unchanged; TipsConditions registers it as an
 * exclude rule.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class TipsDisqualifiedCondition(private val topicNavList: InterviewTopicNavList) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        return topicNavList.isCurrentTipsDisqualified(navData)

    }
}
