/*
 * Adds read helpers on NavData that fetch a named data store from the user data's store provider
 * and look up a string value by path. Each helper returns null when its store is absent. isTrue,
 * experimentData and experimentBeacon build on the model-data store. The small Int and String
 * helpers turn those nullable strings into comparisons and numbers.
 */
package com.intuit.ctg.fuego.topic.trumpaccountcontributions.extensions

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import kotlin.text.equals
import kotlin.text.toIntOrNull

/**
 * Casting to a nullable DataStore lets a missing store give null, but a non-null store of another
 * type would still fail the cast.
 */
fun NavData<TopicContext>.uedata(path: String): String? =
    (this.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue(path)

fun NavData<TopicContext>.contextData(path: String): String? =
    (this.userData.dataStoreProvider.get("DATA_STORE_CONTEXT_DATA") as DataStore?)?.getValue(path)

fun NavData<TopicContext>.featureFlag(path: String): String? =
    (this.userData.dataStoreProvider.get("FEATURE_FLAG_READ") as DataStore?)?.getValue(path)

fun NavData<TopicContext>.getFlowId(path: String): String? = this.uedata(path)

fun NavData<TopicContext>.modelData(path: String): String? =
    (this.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue(path)

/**
 * Only the exact lowercase string true counts, so null, TRUE or 1 all give false.
 */
fun NavData<TopicContext>.isTrue(path: String): Boolean =
    this.modelData(path) == "true"

fun NavData<TopicContext>.experimentData(path: String): String? =
    this.modelData("returns.IRS1040.application.currentSession.context.experimentation." + path)

fun NavData<TopicContext>.experimentBeacon(path: String): String? =
    this.modelData("returns.IRS1040.application.currentSession.context.experimentationBeacon." + path)


// Both sides must be present for the comparison to hold
infix fun Int?.isGreaterThan(other: Int?): Boolean = this != null && other != null && this > other
infix fun Int?.isLessThan(other: Int?): Boolean = this != null && other != null && this < other

/**
 * Null or unparsable input falls back to 0, so "12" gives 12 while "12.5" or null give 0.
 */
fun String?.toIntOrZero(): Int {
    val intValue = this?.toIntOrNull()
    return if (intValue != null) {
        intValue
    } else {
        0
    }
}

/**
 * This helper reads the context-data store, not the model-data store; a missing value is not equal
 * to "true", so the result is false.
 */
fun isTTUApp(navData: NavData<TopicContext>): Boolean =
    navData.contextData("capabilities.isTTUApp").equals("true")
