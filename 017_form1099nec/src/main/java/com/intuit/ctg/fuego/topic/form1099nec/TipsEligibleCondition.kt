/*
 * Predicate that is true only when linkToSchCExists and hasTips pass and
 * validSSNandFilingStatusFalse returns false; its checks match HasTipsCondition.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class TipsEligibleCondition(private val topicNavList: InterviewTopicNavList) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        return topicNavList.linkToSchCExists(navData) &&
                topicNavList.hasTips(navData) &&
                !topicNavList.validSSNandFilingStatusFalse(navData)
    }
}
