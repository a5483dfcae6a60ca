/*
 * Extension functions that read string values by path from named stores in the NavData user data's
 * dataStoreProvider. A missing store or a missing value gives null. experimentData and
 * experimentBeacon prepend fixed current-session context paths and read through modelData, and
 * getFlowId reads through uedata.
 */
package com.intuit.ctg.fuego.topic.tipsdeduction.extensions

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

const val BACKWARD_DESC = "direction == Backward"

fun NavData<TopicContext>.uedata(path: String): String? = this.userData.dataStoreProvider
    .get<DataStore>("UEDATA_STORE_READ")?.getValue(path)

fun NavData<TopicContext>.contextData(path: String): String? = this.userData.dataStoreProvider
    .get<DataStore>("DATA_STORE_CONTEXT_DATA")?.getValue(path)

fun NavData<TopicContext>.featureFlag(path: String): String? = this.userData.dataStoreProvider
    .get<DataStore>("FEATURE_FLAG_READ")
    ?.getValue(path)

fun NavData<TopicContext>.getFlowId(path: String): String? {
    return uedata(path = path)
}

fun NavData<TopicContext>.modelData(path: String): String? {
    return this.userData.dataStoreProvider.get<DataStore>("DATA_STORE_READ")
        ?.getValue(path)
}

fun NavData<TopicContext>.experimentData(path: String): String? {
    return modelData("returns.IRS1040.application.currentSession.context.experimentation.$path")
}

fun NavData<TopicContext>.experimentBeacon(path: String): String? {
    return modelData("returns.IRS1040.application.currentSession.context.experimentationBeacon.$path")
}

/**
 * A null on either side gives false, so a missing value never counts as greater.
 */
fun Int?.isGreaterThan(other: Int?): Boolean {
    return this != null && other != null && this > other
}

/**
 * Null, non-numeric or out-of-range text all give 0; for example "12" gives 12 and "abc" gives 0.
 */
fun String?.toIntOrZero() = this?.toIntOrNull() ?: 0

/**
 * A missing store or value gives false, and only the exact lowercase "true" passes.
 */
fun isTTUApp(navData: NavData<TopicContext>): Boolean =
    navData.contextData("capabilities.isTTUApp").equals("true")
