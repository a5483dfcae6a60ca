/*
 * Builds a navigation-entry condition that looks up the read data store, pulls one credits-summary
 * amount from the return data and includes the entry only when that amount, turned into an
 * integer, exceeds zero.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.extensions.isGreaterThan
import com.intuit.ctg.fuego.topic.childtaxcredit.extensions.toIntOrZero
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

object AggregateCtcView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions {
                includeIf { navData ->
                    // Shown only when the aggregate CTC / 8812 amount in the return data is positive.
                    val dataStore: DataStore? = navData.userData.dataStoreProvider.get("DATA_STORE_READ")

                    // With no store, the safe call hands null to toIntOrZero, so that extension
                    // takes a nullable receiver.
                    dataStore?.getValue("returns.IRS1040.Return.ReturnData.CreditsSummary.AggregateCTCAnd8812AmtPP").toIntOrZero().isGreaterThan(0)
                }
            }
        }
    }
}
