package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

/**
 * Shows the screen only when the stored credit for the elderly or disabled is greater than zero.
 */
object StoredElderlyCreditView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {

    /**
     * The condition object holds no state, so one instance serves every view that uses it.
     */
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(StoredElderlyCreditCondition)
    }
}
