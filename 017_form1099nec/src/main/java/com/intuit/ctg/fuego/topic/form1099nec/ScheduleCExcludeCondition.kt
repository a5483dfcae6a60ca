package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

internal class ScheduleCExcludeCondition(private val topicNavList: InterviewTopicNavList) :
    (NavData<TopicContext>) -> Boolean {
    /**
     * True for a call from any of the four Schedule C or F entry points. One match is enough.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        topicNavList.isCallingFromScheduleC(it) ||
            topicNavList.isCallingFromScheduleF(it) ||
            topicNavList.isCallingFromTPSScheduleC(it) ||
            topicNavList.isCallingFromLowsScheduleC(it)
}
