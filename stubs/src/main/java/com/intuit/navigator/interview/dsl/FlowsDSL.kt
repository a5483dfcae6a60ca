// Stand-in for the nav-list library's flows DSL: the flows an entry takes part in, with per-flow conditions.
package com.intuit.navigator.interview.dsl

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.sok.interview.topic.TopicContext

/** The current flow: ueData topics.<topic>.currentFlow.id. */
internal fun currentFlow(navData: NavData<*>): String? =
    (navData.userData as TopicContext).ueData.topicNode.path("currentFlow").path("id").textValue()

class FlowsDSL {
    internal val flows = mutableListOf<FlowDSL>()

    /** Every flow, and no flow. */
    fun all() {
        flows += FlowDSL("*")
    }

    operator fun String.unaryPlus() {
        flows += FlowDSL(this)
    }

    fun flow(id: String, block: FlowDSL.() -> Unit) {
        flows += FlowDSL(id).apply(block)
    }
}

/** One flow an entry takes part in; its conditions apply only while that flow is the current one. */
class FlowDSL internal constructor(private val id: String) {
    private val rules = NavEntry<TopicContext>("FLOW", id)

    fun conditions(block: ConditionsDSL<InterviewNavConfig, String, TopicContext>.() -> Unit) =
        ConditionsDSL<InterviewNavConfig, String, TopicContext>(rules).block()

    internal fun admits(navData: NavData<TopicContext>): Boolean = (id == "*" || id == currentFlow(navData)) &&
        (rules.includes.isEmpty() || rules.includes.any { it(navData) }) && rules.excludes.none { it(navData) }
}
