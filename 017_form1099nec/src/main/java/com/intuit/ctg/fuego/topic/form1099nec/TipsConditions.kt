/*
 * Registers TipsEligibleCondition as the include rule and TipsDisqualifiedCondition as the exclude
 * rule for the entry that TipsView configures.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class TipsConditions(private val topicNavList: InterviewTopicNavList) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {

    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        // These are the same checks as in HasTipsCondition.
        conditions.includeIf(TipsEligibleCondition(topicNavList))

        // This is the same disqualification check used inside TipsDisqualifiedOrJobCodeNone.
        conditions.excludeIf(TipsDisqualifiedCondition(topicNavList))

    }
}
