package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class RelevantFieldsCondition(
    private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
    /**
     * view.bindings is read on each call, so bindings set after this object is built are still
     * used.
     */
    override fun invoke(it: NavData<TopicContext>): Boolean =
        relevant(conditions, view.bindings, it.userData.relevantFields)
}
