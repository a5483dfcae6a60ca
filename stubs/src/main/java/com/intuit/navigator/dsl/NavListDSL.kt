// Stand-in for the nav-list library's generic DSL: lists, entries and their conditions.
package com.intuit.navigator.dsl

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.core.navlist.NavList

/** Receiver of left { }, right { } and an mcui's entries { }: entries are kept in call order. */
open class NavEntriesDSL<C, K, T, E, ED> {
    val entries = mutableListOf<NavEntry<T>>()
}

/** Receiver of a nav-list block: the boundaries, then the entries in call order. */
class NavListDSL<C, K, T, E, ED, EsD> : NavEntriesDSL<C, K, T, E, ED>() {
    interface Config

    private val leftEntries = NavEntriesDSL<C, K, T, E, ED>()
    private val rightEntries = NavEntriesDSL<C, K, T, E, ED>()
    private val globalEntries = NavEntriesDSL<C, K, T, E, ED>()
    internal var shown: Collection<String> = emptyList()
    internal var onAction: (NavEntry<T>) -> Unit = {}

    fun left(block: NavEntriesDSL<C, K, T, E, ED>.() -> Unit) = leftEntries.block()

    fun right(block: NavEntriesDSL<C, K, T, E, ED>.() -> Unit) = rightEntries.block()

    /** Entries considered on every navigation, wherever it starts. */
    fun globals(block: NavEntriesDSL<C, K, T, E, ED>.() -> Unit) = globalEntries.block()

    /** An entry built outside the DSL, added in call order. */
    fun add(block: () -> NavEntry<T>) {
        entries += block()
    }

    fun build(): NavList<T> = NavList(leftEntries.entries.map { it.id }, rightEntries.entries.map { it.id }, entries,
        globalEntries.entries, shown, onAction)
}

open class NavEntryDSL<C, K, T, E>(kind: String, id: String) : NavEntry<T>(kind, id) {

    fun conditions(block: ConditionsDSL<C, K, T>.() -> Unit) = ConditionsDSL<C, K, T>(this).block()
}

/** Include rules are OR-ed; any exclude rule that holds wins. A label only describes its rule. */
class ConditionsDSL<out C, K, T>(internal val entry: NavEntry<T>) {

    val entryId: String
        get() = entry.id

    fun always() = includeIf { true }

    fun never() = excludeIf { true }

    fun includeIf(predicate: (NavData<T>) -> Boolean) {
        entry.includes += predicate
    }

    fun includeIf(desc: String, predicate: (NavData<T>) -> Boolean) = includeIf(predicate)

    fun excludeIf(predicate: (NavData<T>) -> Boolean) {
        entry.excludes += predicate
    }

    fun excludeIf(desc: String, predicate: (NavData<T>) -> Boolean) = excludeIf(predicate)
}
