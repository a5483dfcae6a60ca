/*
 * Predicate that applies the HasTipsCondition checks plus isJobCodeNotEmpty, which runs after
 * linkToSchCExists and before hasTips.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class JobCodeAndTipsCondition(private val topicNavList: InterviewTopicNavList) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        // validSSNandFilingStatusFalse is negated, so a true result from it makes the whole
        // predicate false.
        return topicNavList.linkToSchCExists(navData) &&
                topicNavList.isJobCodeNotEmpty(navData) &&
                topicNavList.hasTips(navData) &&
                !topicNavList.validSSNandFilingStatusFalse(navData)
    }
}
