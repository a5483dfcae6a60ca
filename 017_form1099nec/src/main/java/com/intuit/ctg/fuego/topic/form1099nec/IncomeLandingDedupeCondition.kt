package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

internal class IncomeLandingDedupeCondition(private val topicNavList: InterviewTopicNavList) :
    (NavData<TopicContext>) -> Boolean {
    /**
     * Direction is compared by its string form, so any direction other than "Backward" passes.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        topicNavList.isCallingFromIncomeLanding(it) &&
            it.operation.direction.toString() != "Backward" && topicNavList.showDedupe(it)
}
