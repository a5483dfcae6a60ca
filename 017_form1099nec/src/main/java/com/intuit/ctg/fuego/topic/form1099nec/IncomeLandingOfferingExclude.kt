/*
 * Runs the same offering check as DedupeOfferingExclude and gives true whenever the offering read
 * from DATA_STORE_READ is not the fixed string.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

class IncomeLandingOfferingExclude: (NavData<TopicContext>) -> Boolean {
    override fun invoke(navData: NavData<TopicContext>): Boolean {
        val dataStore: DataStore? = navData.userData.dataStoreProvider["DATA_STORE_READ"]
        val offeringValue = dataStore?.getValue("returns.application.currentSession.context.offering")
        // A null store or value gives null, which makes the comparison true.
        return offeringValue != "intuit.ctg.tto.tto"
    }
}
