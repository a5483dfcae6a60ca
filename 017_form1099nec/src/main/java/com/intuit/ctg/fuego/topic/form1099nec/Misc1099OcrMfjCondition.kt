package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

internal class Misc1099OcrMfjCondition(private val topicNavList: InterviewTopicNavList) :
    (NavData<TopicContext>) -> Boolean {
    /**
     * Adds isFilingStatusCdMFJ and isOCRchosen to Misc1099OcrCondition's checks. All five must
     * agree for a true result.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        topicNavList.has1099MiscOCR(it) && topicNavList.is1099MiscOcrFeature(it) &&
            topicNavList.isFilingStatusCdMFJ(it) && topicNavList.isOCRchosen(it) &&
            !topicNavList.isCallingFromLowsScheduleC(it)
}
