/*
 * Configures a nav entry for returns whose platform is WEB on non-backward moves, and attaches
 * form arguments to it.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

object WebPlatformEntry : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(entry: InterviewNavEntryDSL<String, TopicContext>) {
        entry.conditions {
            includeIf {
                val platformId =
                    (it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.FOnline.PlatformId")
                // A missing store or PlatformId makes this false, and the match is case-sensitive,
                // so only exactly "WEB" qualifies.
                platformId.equals("WEB")
            }
            excludeIf {
                it.operation.direction.toString() == "Backward"
            }
        }

        // These args are assigned on every invoke, whatever the conditions above decide.
        entry.args = mapOf("formName" to "F1099NEC", "taxTopic" to "form1099nec")
    }

}
