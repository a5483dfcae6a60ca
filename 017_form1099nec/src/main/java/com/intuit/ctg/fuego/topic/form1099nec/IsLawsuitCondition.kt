/*
 * Predicate over navigation data that is true when the stored isLawsuit answer is set.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

internal object IsLawsuitCondition : (NavData<TopicContext>) -> Boolean {
  @Suppress("ktlint")
  override fun invoke(navData: NavData<TopicContext>): Boolean {
    val dsValue = (navData.userData.dataStoreProvider.get(
      "DATA_STORE_READ") as DataStore?)
        ?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.isLawsuit")
    // A missing store or field gives null and so false. Text such as "TRUE" also fails, because
    // only the exact "true" matches.
    return dsValue == "true"
  }
}
