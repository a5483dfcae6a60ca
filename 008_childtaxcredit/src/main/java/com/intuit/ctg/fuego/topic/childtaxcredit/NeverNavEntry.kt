/*
 * Configures an interview nav entry whose only condition is never(), with no data store check and
 * no arguments.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object NeverNavEntry : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        with(view) {
            conditions {
                never()
            }
        }
    }
}
