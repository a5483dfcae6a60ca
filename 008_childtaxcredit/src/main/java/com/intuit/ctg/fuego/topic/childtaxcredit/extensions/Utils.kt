/*
 * Extension helpers for reading values from nav data stores and for comparing numbers that may be
 * null.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit.extensions

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Returns null when no DATA_STORE_READ provider is registered; a non-DataStore value under that
 * key fails the cast.
 */
internal fun NavData<TopicContext>.modelData(path: String): String? {
  val dataStore = userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?
  return dataStore?.getValue(path)
}

/**
 * For example, "x" is read from "returns.IRS1040.application.currentSession.context.x".
 */
internal fun NavData<TopicContext>.sessionContext(path: String): String? {
  val jpath = "returns.IRS1040.application.currentSession.context.$path"
  return modelData(jpath)
}

// Reads a value from the context data store.
internal fun NavData<TopicContext>.contextData(path: String): String? {
  val dataStore = userData.dataStoreProvider["DATA_STORE_CONTEXT_DATA"] as DataStore?
  return dataStore?.getValue(path)
}

/**
 * False whenever either side is null, so null never counts as greater.
 */
internal fun Int?.isGreaterThan(other: Int?): Boolean {
  return this != null && other != null && this > other
}

internal fun Int?.isLessThan(other: Int?): Boolean {
  return this != null && other != null && this < other
}

/**
 * For example, "12" gives 12, while null or "abc" gives 0.
 */
internal fun String?.toIntOrZero(): Int {
  return this?.toIntOrNull() ?: 0
}
