// Stand-in for the nav-list library's interview DSL: the config, the list builder, views, mcuis, moves, jumps, actions and topic calls.
package com.intuit.navigator.interview.dsl

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.NavListDSL
import com.intuit.navigator.interview.Provider
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStoreProvider

class InterviewNavConfig(debug: Boolean, val dataStoreProvider: DataStoreProvider, val provider: Provider) : NavListDSL.Config

fun interviewNavList(
    config: InterviewNavConfig,
    block: NavListDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>,
        NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>,
        NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>,
            NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>>.() -> Unit
) = interviewNavList<TopicContext>(config, block)

@JvmName("typedInterviewNavList")
fun <T> interviewNavList(
    config: InterviewNavConfig,
    block: NavListDSL<InterviewNavConfig, String, T, NavEntry<T>, NavEntryDSL<InterviewNavConfig, String, T, NavEntry<T>>,
        NavEntriesDSL<InterviewNavConfig, String, T, NavEntry<T>, NavEntryDSL<InterviewNavConfig, String, T, NavEntry<T>>>>.() -> Unit
) = NavListDSL<InterviewNavConfig, String, T, NavEntry<T>, NavEntryDSL<InterviewNavConfig, String, T, NavEntry<T>>,
    NavEntriesDSL<InterviewNavConfig, String, T, NavEntry<T>, NavEntryDSL<InterviewNavConfig, String, T, NavEntry<T>>>>()
    .apply(block).apply {
        shown = config.provider.history
        onAction = { entry -> if (entry is InterviewNavEntryDSL<*, *> && entry.actionId != null) config.provider.actions.run(entry) }
    }

/**
 * A page; pageId is the page rendered for it (its id when unset), bindings its fields. An action
 * entry names the host action it runs and the args handed to it.
 */
open class InterviewNavEntryDSL<K, T>(kind: String, id: String, val actionId: String? = null) :
    NavEntryDSL<InterviewNavConfig, K, T, NavEntry<T>>(kind, id) {
    var bindings: List<String> = emptyList()
    var pageId: String? = null
    var args: Map<String, Any?> = emptyMap()
    var type: String? = null

    /** The flows the entry takes part in: outside them it is skipped (an entry naming none is in every flow). */
    fun flows(block: FlowsDSL.() -> Unit) {
        val flows = FlowsDSL().apply(block).flows
        if (flows.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            gates += { navData -> flows.any { it.admits(navData as NavData<TopicContext>) } }
        }
    }
}

/** A move of the interview DSL: its run block does its work and navigates on. */
class MoveEntryDSL<K, T>(id: String) : InterviewNavEntryDSL<K, T>("MOVE", id) {

    fun run(block: suspend (NavMethods<T>, NavList<T>, NavData<T>) -> EntryResult<T>) {
        action = block
    }
}

/** An action the host runs without waiting for it; its args are set with setArgs. */
class AsyncActionEntryDSL<K, T>(id: String, actionId: String) : InterviewNavEntryDSL<K, T>("ASYNC_ACTION", id, actionId) {

    @JvmName("putArgs")
    fun setArgs(args: Map<String, Any?>) {
        this.args = args
    }
}

class McuiEntryDSL<K, T>(id: String) : InterviewNavEntryDSL<K, T>("MCUI", id) {

    fun entries(block: NavEntriesDSL<InterviewNavConfig, K, T, NavEntry<T>, NavEntryDSL<InterviewNavConfig, K, T, NavEntry<T>>>.() -> Unit) {
        children += NavEntriesDSL<InterviewNavConfig, K, T, NavEntry<T>, NavEntryDSL<InterviewNavConfig, K, T, NavEntry<T>>>()
            .apply(block).entries
    }
}

fun <T> NavEntriesDSL<*, String, T, *, *>.view(id: String, block: InterviewNavEntryDSL<String, T>.() -> Unit) {
    entries += InterviewNavEntryDSL<String, T>("VIEW", id).apply(block)
}

/** A host action run on the way: navigation goes on after it. */
fun <T> NavEntriesDSL<*, String, T, *, *>.syncAction(id: String, actionId: String, block: InterviewNavEntryDSL<String, T>.() -> Unit) {
    entries += InterviewNavEntryDSL<String, T>("SYNC_ACTION", id, actionId).apply(block)
}

fun <T> NavEntriesDSL<*, String, T, *, *>.asyncAction(id: String, actionId: String, block: AsyncActionEntryDSL<String, T>.() -> Unit) {
    entries += AsyncActionEntryDSL<String, T>(id, actionId).apply(block)
}

/** Another topic, called with its args (topicId, flowId): navigation stops there with a call-topic result. */
fun <T> NavEntriesDSL<*, String, T, *, *>.callTopic(id: String, block: InterviewNavEntryDSL<String, T>.() -> Unit) {
    entries += InterviewNavEntryDSL<String, T>("CALL_TOPIC", id).apply(block)
}

fun <T> NavEntriesDSL<*, String, T, *, *>.move(id: String, block: MoveEntryDSL<String, T>.() -> Unit) {
    entries += MoveEntryDSL<String, T>(id).apply(block)
}

/** When included, navigation goes on at the target entry. */
fun <T> NavEntriesDSL<*, String, T, *, *>.jump(id: String, target: String, block: InterviewNavEntryDSL<String, T>.() -> Unit) {
    entries += InterviewNavEntryDSL<String, T>("JUMP", id).apply { this.target = target }.apply(block)
}

/** Excluded once the entry is in the history. */
fun ConditionsDSL<*, *, *>.showOnce() {
    entry.showOnce = true
}

fun <T> NavEntriesDSL<*, String, T, *, *>.mcui(id: String, block: McuiEntryDSL<String, T>.() -> Unit) {
    entries += McuiEntryDSL<String, T>(id).apply(block)
}

/** True when some binding is one of the fields (exact, case-sensitive). */
fun ConditionsDSL<*, *, *>.relevant(bindings: Collection<String>, fields: Collection<String>): Boolean =
    bindings.any { it in fields }

fun ConditionsDSL<*, *, *>.incomplete(bindings: Collection<String>, fields: Collection<String>): Boolean =
    bindings.any { it in fields }

@JvmName("relevantTo")
fun relevant(conditions: ConditionsDSL<*, *, *>, bindings: Collection<String>, fields: Collection<String>): Boolean =
    conditions.relevant(bindings, fields)

@JvmName("incompleteIn")
fun incomplete(conditions: ConditionsDSL<*, *, *>, bindings: Collection<String>, fields: Collection<String>): Boolean =
    conditions.incomplete(bindings, fields)
