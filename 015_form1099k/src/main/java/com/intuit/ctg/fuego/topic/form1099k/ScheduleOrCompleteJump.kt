package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

//This Jump needs to be excluded if it is calling from Complete or Return to Schedule C or E
class ScheduleOrCompleteJump(private val topicNavList: InterviewTopicNavList) : (NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>) -> Unit {
    override fun invoke(jump: NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>) = jump.run {
        conditions {
            // always() includes the jump by default. The exclusion below then drops it for just
            // those two callers, and every other caller still takes it.
            always()
            excludeIf { topicNavList.isCallingFromScheduleCorE(it) || topicNavList.isCallingFromCompleteCheck(it) }
        }
    }
}
