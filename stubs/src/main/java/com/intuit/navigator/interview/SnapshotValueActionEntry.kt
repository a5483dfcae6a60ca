// Stand-in for the nav-list library's snapshot action: records a value when passed, for DataStoreProvider.isModified.
package com.intuit.navigator.interview

import com.intuit.navigator.core.condition.AbstractNavCondition
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.interview.dsl.currentFlow
import com.intuit.navigator.interview.flows.FlowParticipation
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStoreProvider

class InterviewNavEntryData(val flows: List<FlowParticipation>)

/** Passed, it snapshots the value fieldId names into UEDATA_STORE_READ, then navigation goes on. */
class SnapshotValueActionEntry(
    id: String,
    pageId: String?,
    actionType: String,
    conditions: List<AbstractNavCondition>,
    fieldId: String,
    data: InterviewNavEntryData,
    dataStoreProvider: DataStoreProvider
) : NavEntry<TopicContext>(actionType, id) {
    init {
        conditions.forEach { condition -> (if (condition.excludes) excludes else includes) += { condition.holds(it) } }
        gates += { navData -> data.flows.any { it.flowId == "*" || it.flowId == currentFlow(navData) } }
        action = { navMethods, _, _ ->
            dataStoreProvider.snapshot(fieldId, "UEDATA_STORE_READ")
            navMethods.navigate()
        }
    }
}
