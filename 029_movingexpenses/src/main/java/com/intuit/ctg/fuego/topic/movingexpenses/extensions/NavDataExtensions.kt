package com.intuit.ctg.fuego.topic.movingexpenses.extensions

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Get data from the UE data store
 */
fun NavData<TopicContext>.uedata(path: String): String? =
    (this.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue(
        path
    )

/**
 * Get data from context
 */
fun NavData<TopicContext>.contextData(path: String): String? =
    (this.userData.dataStoreProvider.get("DATA_STORE_CONTEXT_DATA") as DataStore?)?.getValue(
        path
    )

/**
 * Get a feature flag value
 */
fun NavData<TopicContext>.featureFlag(path: String): String? =
    (this.userData.dataStoreProvider.get("FEATURE_FLAG_READ") as DataStore?)?.getValue(
        path
    )


/**
 * This reads the same store as uedata. It returns null when that store or the value at the path is
 * missing.
 */
fun NavData<TopicContext>.getFlowId(
    path: String
) : String? {
    return this.uedata(path)
}


/**
 * Helper method for most data gets
 */
fun NavData<TopicContext>.modelData(path: String): String? =
    (userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue(
        path
    )

/**
 * Get experimentation data from the current session context
 */
fun NavData<TopicContext>.experimentData(path: String): String? =
    modelData("returns.IRS1040.application.currentSession.context.experimentation.$path")

/**
 * Get data from experimentation beacons
 */
fun NavData<TopicContext>.experimentBeacon(path: String): String? =
    modelData("returns.IRS1040.application.currentSession.context.experimentationBeacon.$path")


/**
 * Returns false when either side is null. So a false result does not mean the value is less than
 * or equal to the other.
 */
fun Int?.isGreaterThan(other: Int?): Boolean {
    return this != null && other != null && this > other
}

/**
 * A null on either side gives false here too. Two nulls are never ordered either way.
 */
fun Int?.isLessThan(other: Int?): Boolean {
    return this != null && other != null && this < other
}

// Parses the string as an Int, or returns 0 when it is null or not a number
fun String?.toIntOrZero(): Int = if (this?.toIntOrNull() != null) this.toInt() else 0

/**
 * Only the exact lowercase string "true" counts. A missing context store, a missing key or "True"
 * all give false.
 */
fun NavData<TopicContext>.isTTUApp(): Boolean {
    return contextData("capabilities.isTTUApp") == "true"
}
