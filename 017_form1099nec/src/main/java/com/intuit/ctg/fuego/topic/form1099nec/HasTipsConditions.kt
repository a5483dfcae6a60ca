/*
 * Configures a navigation entry's rules by registering HasTipsCondition as its include rule, then
 * sets that entry's bindings to the job code binding id.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

/**
 * The view is held so this callback can set bindings on the same entry whose conditions it
 * configures.
 */
class HasTipsConditions(private val view: InterviewNavEntryDSL<String, TopicContext>,
                        private val topicNavList: InterviewTopicNavList) :
    (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {

        conditions.includeIf(HasTipsCondition(topicNavList))

        // The list holds one id, so JOB_CODE is the only binding this callback assigns.
        view.bindings = listOf(Bindings.JOB_CODE.id)

    }
}
