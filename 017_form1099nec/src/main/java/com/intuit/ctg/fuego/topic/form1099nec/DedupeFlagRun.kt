/*
 * Copies a feature flag value into the interview data at topics.form1099nec.necDedupeFlag, then
 * moves navigation forward with a next operation.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.navigator.core.operation.NavOperation
import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.sok.fuego.model.JsonData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.util.DataUtils

class DedupeFlagRun: suspend (NavMethods<TopicContext>, NavList<TopicContext>, NavData<TopicContext>) -> EntryResult<TopicContext> {
    override suspend fun invoke(navMethod: NavMethods<TopicContext>, navList: NavList<TopicContext>, navData: NavData<TopicContext>): EntryResult<TopicContext> {
        // The cast expects ueData to be JsonData; any other type throws ClassCastException before
        // anything is written.
        val jsonData = navData.userData.ueData as JsonData
        val flagDataStore: DataStore? = navData.userData.dataStoreProvider["FEATURE_FLAG_READ"]
        // If no FEATURE_FLAG_READ store is provided, flagValue is null, and that null is still
        // written to the path.
        val flagValue = flagDataStore?.getValue("CG-TT_App-se-dedupe1099nec")
        // copy the feature flag value into the interview data
        DataUtils.setPathValue(jsonData, "topics.form1099nec.necDedupeFlag", flagValue)
        // Navigation goes to the next step whatever flag value was stored.
        val navOp: NavOperation = NavOperationNext()
        return navMethod.navigate(navOp)

    }
}
