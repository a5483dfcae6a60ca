/*
 * This is the body of the move action wired by MoveActionConfig, and it reads the same
 * DATA_STORE_READ store as HardStopCondition. The write comes before navigate, so the status is
 * already in the UE data when the next step runs.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.sok.fuego.model.JsonData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.util.DataUtils

class SetNecStatusAndNavigate :
    suspend (NavMethods<TopicContext>, NavList<TopicContext>, NavData<TopicContext>) -> EntryResult<TopicContext> {
    // Copies the NEC entitlement status from the data store into the UE data, then moves to the next entry
    override suspend fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        // This is a non-null cast, so a ueData that is not JsonData throws before any write.
        val ueData = navData.userData.ueData as JsonData
        // A missing store sends null as the value to setPathValue.
        val dataStore = navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?

        DataUtils.setPathValue(
            ueData, "topics.form1099nec.entitlements.entitlementNECStatus", dataStore?.getValue("entitlementNECStatus")
        )
        return navMethod.navigate(NavOperationNext())
    }
}
