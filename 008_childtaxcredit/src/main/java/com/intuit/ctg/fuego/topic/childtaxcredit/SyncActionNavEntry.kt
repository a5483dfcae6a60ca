/*
 * Configures an interview nav entry that is always included and carries a fixed map of string
 * arguments.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object SyncActionNavEntry : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        with(syncAction) {
            conditions {
                always()
            }
            // Assigning args replaces the whole map. The values are constants and are not read
            // from the data store.
            args =
                mapOf(
                    "buName" to "CG",
                    "appName" to "TurboTax_App",
                    "version" to "V6",
                    "ixpLabel" to "dynamicPons|explanations_agent_oe_topics")
        }
    }
}
