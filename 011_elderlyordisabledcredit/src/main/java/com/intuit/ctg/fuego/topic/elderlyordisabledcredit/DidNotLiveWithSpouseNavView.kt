/*
 * Stateless singleton that hooks a DidNotLiveWithSpouseConditions, built around this same view,
 * into the view's conditions block.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object DidNotLiveWithSpouseNavView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions(DidNotLiveWithSpouseConditions(view))
    }
}
