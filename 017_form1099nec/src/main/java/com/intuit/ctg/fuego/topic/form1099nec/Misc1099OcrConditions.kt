package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal class Misc1099OcrConditions(private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    /**
     * Registers only an include rule. Unlike the MFJ variant, it skips the filing-status and
     * isOCRchosen checks.
     */
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.apply {
            includeIf(Misc1099OcrCondition(topicNavList))
        }
    }
}
