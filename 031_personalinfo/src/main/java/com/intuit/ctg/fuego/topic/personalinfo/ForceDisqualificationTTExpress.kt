/*
 * Action callback that sets the return's ForceDisqualificationTTExpress flag to "true" in the
 * data-model store, then lets navigation continue.
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Forces Disqualification from TT Express.
 */
suspend fun forceDisqualificationTTExpress(
    navMethod: NavMethods<TopicContext>,
    navData: NavData<TopicContext>
): EntryResult<TopicContext> {
    val store = navData.userData.dataStoreProvider.get<DataStore>("DATA_STORE_READ")
    // If no store is registered under this key, the flag is not written, but navigation still
    // proceeds.
    store?.setValue(
        "returns.IRS1040.Return.ReturnData.FOnline.ForceDisqualificationTTExpress",
        "true"
    )
    // Called only after the write.
    return navMethod.navigate()
}
