package com.intuit.ctg.fuego.topic.overtimededuction.extensions

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Condition text that compares direction with Backward. Keeping it in one constant keeps the
 * spelling the same everywhere it is used.
 */
const val BACKWARD_DESC = "direction == Backward"

/**
 * Get a value from a user entered data reference
 */
fun NavData<TopicContext>.uedata(path: String) : String? =
    (userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue(path)

/**
 * Get a value from a context data reference
 */
fun NavData<TopicContext>.contextData(path: String) : String? =
    (userData.dataStoreProvider.get("DATA_STORE_CONTEXT_DATA") as DataStore?)?.getValue(path)

/**
 * Get a value from a feature flag reference
 */
fun NavData<TopicContext>.featureFlag(path: String) : String? =
    (userData.dataStoreProvider.get("FEATURE_FLAG_READ") as DataStore?)?.getValue(path)

/**
 * Get a value from a model data reference
 */
fun NavData<TopicContext>.modelData(path: String) : String? =
    (userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue(path)

/**
 * returns true if the model data value is a string of "true", otherwise false
 */
fun NavData<TopicContext>.isTrue(path: String) : Boolean = modelData(path).equals("true")

/**
 * Get a value from a experiment data reference
 */
fun NavData<TopicContext>.experimentData(path: String) : String? =
    modelData("returns.IRS1040.application.currentSession.context.experimentation.$path")

/**
 * Get a value from a experiment beacon ref
 */
fun NavData<TopicContext>.experimentBeacon(path: String) : String? =
    modelData("returns.IRS1040.application.currentSession.context.experimentationBeacon.$path")

/**
 * Returns true if the receiver Int is not null and greater than the one provided
 */
fun Int?.isGreaterThan(other: Int?): Boolean = (this != null && other != null && this > other)

/**
 * Converts the string to Int, returns 0 if can't be converted or is null
 */
fun String?.toIntOrZero(): Int = (this?.toIntOrNull() ?: 0)

/**
 * Returns true if the context capabilities mark the app as a TTU app
 */
fun isTTUApp(navData: NavData<TopicContext>) : Boolean {
    // Only the exact lowercase string "true" counts. A missing store or key gives null, and
    // null.equals("true") is false, so the app is then treated as not TTU. Values such as "TRUE"
    // or "1" also give false.
    return navData.contextData("capabilities.isTTUApp").equals("true")
}
