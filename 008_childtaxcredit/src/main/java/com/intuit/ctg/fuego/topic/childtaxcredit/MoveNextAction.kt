/*
 * Defines an action that runs only when navigation is not going backward. It writes three flags to
 * the read data store and then requests the next entry.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object MoveNextAction : (ActionDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(move: ActionDSL<InterviewNavConfig, String, TopicContext>) {
        with(move) {
            conditions {
                // The direction is matched by its string form, so any direction whose toString is
                // not exactly "Backward" passes; NotBackwardCondition holds the same test.
                includeIf { it.operation.direction.toString() != "Backward" }
            }
            // Marks the forms open and the topic visited, then moves on
            run { navMethod, navList, navData ->
                (navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.setValue("returns.IRS1040.Return.ReturnData.ChildTaxCreditWorksheet.OpenFwchtxcrForm", "open")
                (navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.setValue("returns.IRS1040.Return.ReturnData.IRS1040Schedule8812.Open8812Form", "open")
                (navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.setValue("returns.IRS1040.Return.ReturnData.Purgatory.ChildTaxCreditTopicVisited", "true")
                // The writes come before this call. If no store is registered, the safe calls skip
                // every write, yet navigation still moves to the next entry.
                navMethod.navigate(NavOperationNext())

            }
        }
    }
}
