package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.extensions.isGreaterThan
import com.intuit.ctg.fuego.topic.elderlyordisabledcredit.extensions.toIntOrZero
import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Reads the stored Schedule R elderly or disabled credit amount from the read data store and
 * reports whether it is greater than zero after integer conversion.
 */
object StoredElderlyCreditPositive : (NavData<TopicContext>) -> Boolean {

    override fun invoke(it: NavData<TopicContext>): Boolean {
        // The cast to DataStore? gives null when the provider returns null, but an object of any
        // other type makes the cast throw.
        val dataStore = it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?

        val stored = dataStore?.getValue("returns.IRS1040.Return.ReturnData.IRS1040ScheduleR.CreditForElderlyOrDisabledAmt")?.toIntOrZero()
        
        // stored is null when either the data store or the value at that path is missing, and
        // isGreaterThan receives that null unchanged.
        return stored isGreaterThan 0
    }
}
