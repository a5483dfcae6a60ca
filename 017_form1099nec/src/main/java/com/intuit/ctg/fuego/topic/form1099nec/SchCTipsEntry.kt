/*
 * Configures an interview nav entry whose conditions come from InterviewTopicNavList checks on the
 * context: three combined for inclusion and one for exclusion.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

class SchCTipsEntry(private val topicNavList: InterviewTopicNavList) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(entry: InterviewNavEntryDSL<String, TopicContext>) {
        entry.conditions {
            includeIf {
                // All three checks must hold, and the third is negated, so a true
                // validSSNandFilingStatusFalse result alone keeps the entry out.
                topicNavList.linkToSchCExists(it)
                    && topicNavList.hasTips(it)
                    && !topicNavList.validSSNandFilingStatusFalse(it)
            }
            excludeIf {
                !topicNavList.isCurrentTipsDisqualified(it)
            }
        }
    }

}
