// Stand-in for the nav-list library's NavList and its navigation engine.
package com.intuit.navigator.core.navlist

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.operation.NavOperation
import com.intuit.navigator.core.operation.NavOperationDirection
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * One entry of a nav list. It is included when at least one include rule holds and no exclude rule
 * holds (an entry without include rules is skipped), every gate (its flows) holds, and a show-once
 * entry is not yet in the history.
 */
open class NavEntry<T>(val kind: String, val id: String) {
    internal val includes = mutableListOf<(NavData<T>) -> Boolean>()
    internal val excludes = mutableListOf<(NavData<T>) -> Boolean>()
    internal val gates = mutableListOf<(NavData<T>) -> Boolean>()
    internal var showOnce = false
    internal val children = mutableListOf<NavEntry<T>>()
    internal var action: (suspend (NavMethods<T>, NavList<T>, NavData<T>) -> EntryResult<T>)? = null
    internal var target: String? = null

    internal fun isIncluded(navData: NavData<T>, shown: Collection<String>): Boolean =
        !(showOnce && id in shown) &&
            gates.all { it(navData) } && includes.any { it(navData) } && excludes.none { it(navData) }
}

/** Where a navigation ended: a page (VIEW, MCUI) or a boundary, with the moves, actions and jumps passed on the way. */
class EntryResult<T>(val kind: String, val id: String, val entry: NavEntry<T>?, val passed: List<NavEntry<T>>)

/** Handed to a move's run block: continues navigation from the move's entry. */
interface NavMethods<T> {
    suspend fun navigate(): EntryResult<T>
    suspend fun navigate(operation: NavOperation): EntryResult<T>
    suspend fun navigate(navData: NavData<T>): EntryResult<T>
}

/**
 * Entries in declaration order, each mcui followed by its own entries. The globals are considered
 * first on every navigation; shown is the history, and onAction runs the host action of an action
 * entry passed.
 */
class NavList<T> internal constructor(
    private val left: List<String>,
    private val right: List<String>,
    entries: List<NavEntry<T>>,
    private val globals: List<NavEntry<T>>,
    private val shown: Collection<String>,
    private val onAction: (NavEntry<T>) -> Unit
) {
    private val order: List<NavEntry<T>> = entries.flatMap { entry -> listOf(entry) + entry.children }

    /** Moves from the cursor in the operation's direction and answers the entry reached. */
    fun navigate(navData: NavData<T>): EntryResult<T> {
        val at = order.indexOfFirst { it.id == navData.cursor }
        val from = if (at < 0 && navData.cursor in right) order.size else at
        var result: Result<EntryResult<T>>? = null
        val passed = globals.filter { it.isIncluded(navData, shown) }.onEach(onAction).toMutableList()
        suspend { walk(from, navData, passed) }
            .startCoroutine(Continuation(EmptyCoroutineContext) { result = it })
        // Nothing in a navigation suspends, so the walk has finished here.
        return checkNotNull(result) { "navigation suspended" }.getOrThrow()
    }

    private companion object {
        /** Kinds navigation passes on its way; every other kind (VIEW, MCUI, CALL_TOPIC) stops it. */
        val PASSED = setOf("MOVE", "SYNC_ACTION", "ASYNC_ACTION", "SNAPSHOTVALUE")
    }

    private suspend fun walk(from: Int, navData: NavData<T>, passed: MutableList<NavEntry<T>>): EntryResult<T> {
        val step = if (navData.operation.direction == NavOperationDirection.Backward) -1 else 1
        var i = from + step
        var landed = false
        while (i >= 0 && i < order.size) {
            val entry = order[i]
            if (landed || entry.isIncluded(navData, shown)) {
                landed = false
                val target = entry.target
                if (target != null) {
                    // A jump: navigation goes on at its target, which is taken whatever its own rules.
                    passed += entry
                    i = order.indexOfFirst { it.id == target }
                    landed = true
                    continue
                }
                if (entry.kind !in PASSED) {
                    return EntryResult(entry.kind, entry.id, entry, passed)
                }
                passed += entry
                onAction(entry)
                val action = entry.action
                if (action != null) {
                    return action(methods(i, navData, passed), this, navData)
                }
            }
            i += step
        }
        return if (i < 0) EntryResult("LEFT_BOUNDARY", left.firstOrNull() ?: "", null, passed)
        else EntryResult("RIGHT_BOUNDARY", right.firstOrNull() ?: "", null, passed)
    }

    private fun methods(at: Int, current: NavData<T>, passed: MutableList<NavEntry<T>>) = object : NavMethods<T> {
        override suspend fun navigate() = walk(at, current, passed)
        override suspend fun navigate(operation: NavOperation) = walk(at, current.withOperation(operation), passed)
        override suspend fun navigate(navData: NavData<T>) = walk(at, navData, passed)
    }
}
