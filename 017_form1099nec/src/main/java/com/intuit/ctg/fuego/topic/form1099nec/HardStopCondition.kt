/*
 * Reads the HardStopF1099NEC configuration value from the DATA_STORE_READ store to gate the entry.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

object HardStopCondition : (NavData<TopicContext>) -> Boolean {
	override fun invoke(it: NavData<TopicContext>): Boolean {
		val dataStore = it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
		val HardStopF1099NEC = dataStore?.getValue("returns.IRS1040.Return.ReturnData.Configuration.HardStopF1099NEC")

		// A missing store or value gives false, and only a value equal to the string "true"
		// passes.
		return HardStopF1099NEC == "true"
	}
}
