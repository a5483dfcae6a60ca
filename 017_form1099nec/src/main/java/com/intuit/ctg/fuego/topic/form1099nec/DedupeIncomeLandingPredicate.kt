/*
 * Returns true only when the call comes from income landing, the nav list allows dedupe, and the
 * direction's text is not "Backward"; the checks short-circuit left to right.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class DedupeIncomeLandingPredicate(private val navList: InterviewTopicNavList): (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        return navList.isCallingFromIncomeLanding(navData) && navList.showDedupe(navData) && navData.operation.direction.toString() != "Backward"
    }
}
