/*
 * Configures the 1099-NEC income wages entry with a single include predicate that reads two values
 * from the DATA_STORE_READ data store. It sets no bindings.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object IncomeWagesView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            // The second value comes from a fresh store lookup, and because && stops at the first
            // false operand, that lookup runs only when isReportedW2 is "true". For example,
            // isReportedW2 "true" with Box7WagesLinkInd "false" excludes this entry and includes
            // WorkTypeAfterW2View.
            includeIf {
                // Included only when isReportedW2 and Box7WagesLinkInd are both exactly "true". A
                // missing store or any other value excludes it.
                val dataStore = it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
                dataStore?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.isReportedW2").equals("true") &&
                        (it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
                            ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.Box7WagesLinkInd").equals("true")
            }
        }
    }
}
