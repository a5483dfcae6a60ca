package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class RelevantViewEntry(private val topicNavList: InterviewTopicNavList) :
    (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions(RelevantViewConditions(view, topicNavList))
            // These are assigned after the conditions are added. That still works because
            // RelevantOrIncomeCondition reads view.bindings only when it is evaluated, not when it
            // is built.
            bindings = listOf(
                Bindings.IS_SCHEDULE_C.id,
                Bindings.IS_FARM.id,
                Bindings.IS_HOBBY.id,
                Bindings.IS_MEDICAID.id,
                Bindings.IS_LAWSUIT.id,
                Bindings.H1099NEC_COMPREHENSIVE_IND.id
            )
        }
    }
}
