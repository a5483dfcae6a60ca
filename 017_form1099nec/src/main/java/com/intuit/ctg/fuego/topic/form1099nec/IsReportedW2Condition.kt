/*
 * Predicate over navigation data that is true when the stored isReportedW2 answer is set.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object IsReportedW2Condition : (NavData<TopicContext>) -> Boolean {
  @Suppress("ktlint")
  override fun invoke(navData: NavData<TopicContext>): Boolean {
    val dsValue = (navData.userData.dataStoreProvider.get(
      "DATA_STORE_READ") as DataStore?)
        ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.isReportedW2")
    // A missing store or field gives null and so false. Text such as "True" also fails, because
    // only the exact "true" matches.
    return dsValue == "true"
  }
}
