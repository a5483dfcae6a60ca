/*
 * Predicate that is true when income was reported on a W-2 form but no W-2 was received.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object ReportedNoW2Condition : (NavData<TopicContext>) -> Boolean {
  @Suppress("ktlint")
  override fun invoke(navData: NavData<TopicContext>): Boolean {
    // haveW2 must be exactly "false", so an unanswered or missing value leaves the result false.
    // && skips the second lookup once isReportedW2 fails.
    return (navData.userData.dataStoreProvider.get(
      "DATA_STORE_READ") as DataStore?)
        ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.isReportedW2") == "true" &&
      (navData.userData.dataStoreProvider.get(
        "DATA_STORE_READ") as DataStore?)
          ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.haveW2") == "false"
  }
}
