/*
 * Predicate that is true only when linkToSchCExists and isNonemployeeCompGreaterThanZero pass and
 * validSSNandFilingStatusFalse returns false.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class NonemployeeCompCondition(private val topicNavList: InterviewTopicNavList) : (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        // The checks short-circuit left to right.
        return topicNavList.linkToSchCExists(navData) &&
                topicNavList.isNonemployeeCompGreaterThanZero(navData) &&
                !topicNavList.validSSNandFilingStatusFalse(navData)
    }
}
