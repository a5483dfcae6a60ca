/*
 * Predicate over navigation data that is true only when linkToSchCExists and hasTips both return
 * true and validSSNandFilingStatusFalse returns false.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class HasTipsCondition(private val topicNavList: InterviewTopicNavList) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        // Because && short-circuits, each later check runs only after the earlier ones pass.
        return topicNavList.linkToSchCExists(navData) &&
                topicNavList.hasTips(navData) &&
                !topicNavList.validSSNandFilingStatusFalse(navData)
    }
}
