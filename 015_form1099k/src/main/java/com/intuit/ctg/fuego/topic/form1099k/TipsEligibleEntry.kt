/*
 * Gates a nav entry with the same four-part include test as TipsEntry but the opposite exclusion,
 * so it is kept only when the current tips are disqualified.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class TipsEligibleEntry (private val topicNavList: InterviewTopicNavList) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) = view.run {
        conditions {
            includeIf { topicNavList.linkToSchCExists(it)
                && topicNavList.isGrossPaymentsGreaterThanZero(it) && topicNavList.hasTips(it) && !topicNavList.validSSNandFilingStatusFalse(it) }
            // Negated check: a context where isCurrentTipsDisqualified is false marks this entry
            // for exclusion.
            excludeIf { !topicNavList.isCurrentTipsDisqualified(it) }
        }
    }
}
