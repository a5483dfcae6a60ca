/*
 * Configures the 1099-NEC work type entry that follows the W-2 questions. It has an include
 * predicate over two data store values, and its pageId points at the work type screen. The
 * predicate's isReportedW2 check matches IncomeWagesView, but here Box7WagesLinkInd must be
 * "false" where IncomeWagesView needs "true". So for one set of stored values, the two predicates
 * never both pass.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.screens.ScreenIds
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object WorkTypeAfterW2View : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            // When Box7WagesLinkInd is absent or holds any value other than "true" or "false",
            // both this predicate and IncomeWagesView's fail.
            includeIf {
                // Same W2 check as IncomeWagesView, but Box7WagesLinkInd must be exactly "false". A
                // missing store excludes the entry for both fields.
                val dataStore = it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
                dataStore?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.isReportedW2").equals("true") &&
                        (it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
                            ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.Box7WagesLinkInd").equals("false")
            }
        }
        // This entry goes to the work type screen.
        view.pageId = ScreenIds.WORKTYPE.id
    }
}
