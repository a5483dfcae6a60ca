package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

// Included when the bindings are relevant, the entry is not reached from topics
// and the gross payments differ from the adjustments.
internal class BusinessEntityIncludeCondition(
private val conditions: ConditionsDSL<InterviewNavConfig,String,TopicContext>,
private val view: InterviewNavEntryDSL<String, TopicContext>,
private val navList: InterviewTopicNavList,)
: (NavData<TopicContext>) -> Boolean {
    /**
     * All three checks must hold. && stops at the first false one, so the navList checks run only
     * when the bindings are relevant. view.bindings is read at each call, not captured when this
     * object is built.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean 
        = conditions.relevant(view.bindings, it.userData.relevantFields) && !navList.isCallingFromTopics(it) && !navList.isGrossPaymentsEqualToAdjustments(it)
}
