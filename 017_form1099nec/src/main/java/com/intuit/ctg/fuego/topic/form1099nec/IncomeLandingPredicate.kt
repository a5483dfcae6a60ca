/*
 * Runs the same three tests as DedupeIncomeLandingPredicate, but checks direction before
 * showDedupe, so showDedupe is skipped on backward moves.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

class IncomeLandingPredicate(private val navList: InterviewTopicNavList): (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        return navList.isCallingFromIncomeLanding(navData) && navData.operation.direction.toString() != "Backward" && navList.showDedupe(navData)
    }
}
