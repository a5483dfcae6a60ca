/*
 * Configures an interview nav entry so it is included only when the read data store holds the text
 * "true" for the configuration hard stop value.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * The test is case-sensitive, so "True" fails. If no store is registered or the value is null, the
 * comparison yields false and the entry is left out.
 */
internal object HardStopNavEntry : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        with(view) {
            conditions {
                // Shown only when the return is configured with the hard stop flag
                includeIf { navData ->
                    (navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
                        ?.getValue("returns.IRS1040.Return.ReturnData.Configuration.HardStopFWCHTXCR").equals("true", false)
                }
            }
        }
    }
}
