package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class RelevantOrIncomeCondition(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>,
    private val topicNavList: InterviewTopicNavList
) : (NavData<TopicContext>) -> Boolean {
    /**
     * Evaluation stops at the first true check, so the income-landing checks run only when
     * relevant is false. Bindings are read here, at call time.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        relevant(conditions, view.bindings, it.userData.relevantFields) ||
            topicNavList.isCallingFromIncomeLandingV2(it) ||
            topicNavList.isCallingFromIncomeLanding(it)
}
