package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.screens.ScreenIds
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object CodcEmpathyView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            // Always included, with no data checks; the page id ties this entry to the CODC
            // empathy screen.
            conditions { always() }
            pageId = ScreenIds.CODC_EMPATHY.id
        }
    }
}
