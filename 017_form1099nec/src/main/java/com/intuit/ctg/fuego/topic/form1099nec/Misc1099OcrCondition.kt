package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

internal class Misc1099OcrCondition(private val topicNavList: InterviewTopicNavList) :
    (NavData<TopicContext>) -> Boolean {
    /**
     * Requires both 1099-MISC OCR data and the feature check. It is false whenever
     * isCallingFromLowsScheduleC holds.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        topicNavList.has1099MiscOCR(it) && topicNavList.is1099MiscOcrFeature(it) &&
            !topicNavList.isCallingFromLowsScheduleC(it)
}
