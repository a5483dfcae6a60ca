package com.intuit.ctg.fuego.topic.personalinfo.extensions

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.incomplete
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import org.slf4j.LoggerFactory

/**
 * Collection of readability helpers over NavData/TopicContext for nav-list DSLs.
 */

/** DSL descriptions */
const val RELEVANT_DESC = "relevant"
const val INCOMPLETE_DESC = "incomplete"
const val NOT_INCOMPLETE_DESC = "none incomplete"
const val BACKWARD_DESC = "direction == Backward"
const val DEPENDENT_WORKSHEET_CURRENT_MISSING_DESC =
    "no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)"

// region Data store accessors

fun NavData<TopicContext>.piTopicUeData(path: String): String? =
    userData.dataStoreProvider.get<DataStore>("TOPIC_UEDATA_STORE_READ")?.getValue("personalinfo.$path")

@JvmName("piTopicUeDataOf")
fun piTopicUeData(navData: NavData<TopicContext>, path: String): String? = navData.piTopicUeData(path)

/**
 * Targets the same store and the same personalinfo-prefixed key as piTopicUeData, so paths passed
 * to both must be relative to that root.
 */
fun NavData<TopicContext>.setPiTopicUeData(path: String, value: String?) {
    userData.dataStoreProvider.get<DataStore>("TOPIC_UEDATA_STORE_READ")?.setValue("personalinfo.$path", value)
}

fun NavData<TopicContext>.contextData(path: String): String? =
    userData.dataStoreProvider.get<DataStore>("DATA_STORE_CONTEXT_DATA")?.getValue(path)

fun NavData<TopicContext>.featureFlag(path: String): String? =
    userData.dataStoreProvider.get<DataStore>("FEATURE_FLAG_READ")?.getValue(path)

/**
 * The path is relative to personalinfo, e.g. "x" reads "personalinfo.x".
 */
fun NavData<TopicContext>.getFlowId(path: String): String? =
    piTopicUeData(path)

fun NavData<TopicContext>.modelData(path: String): String? =
    userData.dataStoreProvider.get<DataStore>("DATA_STORE_READ")?.getValue(path)

@JvmName("modelDataOf")
fun modelData(navData: NavData<TopicContext>, path: String): String? = navData.modelData(path)

/**
 * experimentData("foo") reads
 * "returns.IRS1040.application.currentSession.context.experimentation.foo".
 */
fun NavData<TopicContext>.experimentData(path: String): String? =
    modelData("returns.IRS1040.application.currentSession.context.experimentation.$path")

fun NavData<TopicContext>.experimentBeacon(path: String): String? =
    modelData("returns.IRS1040.application.currentSession.context.experimentationBeacon.$path")

// endregion

// region Coercions

/** Null-safe greater-than; returns false when either operand is null. */
fun Int?.isGreaterThan(other: Int?): Boolean =
    this != null && other != null && this > other

/** Coerce this string to an Int, or 0 when it is null or not a number. */
fun String?.toIntOrZero(): Int =
    this?.toIntOrNull() ?: 0

/**
 * Only the exact string "true" counts; null, a missing store or "True" all give false.
 */
fun isTTUApp(navData: NavData<TopicContext>): Boolean =
    navData.contextData("capabilities.isTTUApp").equals("true")

// endregion

// region DSL conditions

/** Prefixes a DSL condition description with a flow name. */
fun flowDesc(flow: String, base: String) = "\u00AB$flow\u00BB $base"

@JvmName("flowDescOf")
fun String.flowDesc(base: String) = flowDesc(this, base)

/** Dedicated logger for nav-condition diagnostics. */
private val navConditionLogger =
    LoggerFactory.getLogger("com.intuit.ctg.fuego.topic.personalinfo.NavConditions")

/**
 * Wrapper around `relevant(...)` that logs the fields that caused the entry to be relevant.
 */
fun <TPages, TData> ConditionsDSL<InterviewNavConfig, TPages, TData>.loggedRelevant(
    bindings: Collection<String>,
    relevantFields: Collection<String>
): Boolean {
    // Skips building the two sets when debug is off; the result never depends on logging.
    if (navConditionLogger.isDebugEnabled) {
        // Logs only the overlap, with duplicates collapsed: bindings [a, b] and fields [b, c] log
        // [b].
        val matched = relevantFields.toSet().intersect(bindings.toSet())
        navConditionLogger.debug("relevant[{}]: matched fields = {}", entryId, matched)
    }
    return relevant(bindings, relevantFields)
}

@JvmName("loggedRelevantIn")
fun <TPages, TData> loggedRelevant(
    conditions: ConditionsDSL<InterviewNavConfig, TPages, TData>,
    bindings: Collection<String>,
    relevantFields: Collection<String>
): Boolean = conditions.loggedRelevant(bindings, relevantFields)

/**
 * Wrapper around `incomplete(...)` that logs the fields that caused the entry to be incomplete.
 */
fun <TPages, TData> ConditionsDSL<InterviewNavConfig, TPages, TData>.loggedIncomplete(
    bindings: Collection<String>,
    incompleteFields: Collection<String>
): Boolean {
    if (navConditionLogger.isDebugEnabled) {
        val matched = incompleteFields.toSet().intersect(bindings.toSet())
        navConditionLogger.debug("incomplete[{}]: matched fields = {}", entryId, matched)
    }
    return incomplete(bindings, incompleteFields)
}

@JvmName("loggedIncompleteIn")
fun <TPages, TData> loggedIncomplete(
    conditions: ConditionsDSL<InterviewNavConfig, TPages, TData>,
    bindings: Collection<String>,
    incompleteFields: Collection<String>
): Boolean = conditions.loggedIncomplete(bindings, incompleteFields)

// endregion
