/*
 * Configures the 1099-NEC mail SS-8 entry with one include predicate. The predicate reads the
 * stored reportedToIRS value from the DATA_STORE_READ data store, and the entry sets no bindings.
 * For example, a stored "false", "TRUE" or an absent value excludes the entry.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object MailSs8View : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            includeIf {
                // A missing data store gives null, and null.equals("true") is false, so the entry
                // is excluded. Only the exact string "true" includes it.
                val dataStore = it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
                dataStore?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.reportedToIRS").equals("true")
            }
        }
    }
}
