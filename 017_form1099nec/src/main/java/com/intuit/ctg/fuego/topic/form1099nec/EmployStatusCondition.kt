/*
 * Decides whether a navigation step applies by reading string answers from the data store
 * registered under "DATA_STORE_READ". The condition holds only when each field holds the exact
 * text "true" or "false" that it is compared with. The store is looked up again for each field. If
 * the store or a field is missing, the safe call gives null, which matches neither string, so that
 * test fails.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * In the last group, && binds tighter than ||, so haveEmployStatus alone is enough there. For
 * example, filedSS8 "false" with haveEmployStatus "true" still passes.
 */
internal object EmployStatusCondition : (NavData<TopicContext>) -> Boolean {
  @Suppress("ktlint")
  override fun invoke(navData: NavData<TopicContext>): Boolean {
    // Reported on a W-2 but none received, and either an SS-8 was filed and answered or an employment status is known
    return (navData.userData.dataStoreProvider.get(
      "DATA_STORE_READ") as DataStore?)
        ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.isReportedW2") == "true" &&
      (navData.userData.dataStoreProvider.get(
        "DATA_STORE_READ") as DataStore?)
          ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.haveW2") == "false" &&
      ((navData.userData.dataStoreProvider.get(
        "DATA_STORE_READ") as DataStore?)
          ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.filedSS8") == "true" &&
        (navData.userData.dataStoreProvider.get(
          "DATA_STORE_READ") as DataStore?)
            ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.haveSS8Response") == "true" ||
        (navData.userData.dataStoreProvider.get(
          "DATA_STORE_READ") as DataStore?)
            ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.haveEmployStatus") == "true")
  }
}
