/*
 * Declares a navigation entry with fixed form and topic args, included only when the stored
 * platform id is WEB and excluded on backward moves.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal val WebPlatformSyncEntry : InterviewNavEntryDSL<String, TopicContext>.() -> Unit = {
    conditions {
        // Only sync when the return was started on the web platform
        includeIf {
            val dataSyncPlatId = (it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
                ?.getValue("returns.IRS1040.Return.ReturnData.FOnline.PlatformId")
            // A missing store or value leaves the id null, and the nullable equals then returns
            // false.
            dataSyncPlatId.equals("WEB")
        }
        excludeIf { it.operation.direction.toString() == "Backward" }
    }
    args =
        mapOf(
            "formName" to "F1099NEC",
            "taxTopic" to "form1099nec"
    )
}
