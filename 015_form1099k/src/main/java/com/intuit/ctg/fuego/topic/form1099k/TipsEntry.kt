/*
 * Gates a nav entry that is included when linkToSchCExists holds, gross payments exceed zero, tips
 * exist and validSSNandFilingStatusFalse is false.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class TipsEntry (private val topicNavList: InterviewTopicNavList) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) = view.run {
        conditions {
            includeIf { topicNavList.linkToSchCExists(it)
                && topicNavList.isGrossPaymentsGreaterThanZero(it) && topicNavList.hasTips(it) && !topicNavList.validSSNandFilingStatusFalse(it) }
            // Mirrors TipsEligibleEntry's exclusion, so for any context exactly one of the two
            // entries passes its exclude test.
            excludeIf { topicNavList.isCurrentTipsDisqualified(it) }
        }
    }
}
