package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

internal class Misc1099OcrMfjConditions(private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    /**
     * Registers a single include rule built from Misc1099OcrMfjCondition and sets no exclude rule.
     */
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.apply {
            includeIf(Misc1099OcrMfjCondition(topicNavList))
        }
    }
}
