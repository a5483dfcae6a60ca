// Stand-in for the nav-list library's move entry: an entry with no page whose run block navigates on.
package com.intuit.navigator.extras.action

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL

class ActionDSL<C, K, T>(id: String) : NavEntryDSL<C, K, T, NavEntry<T>>("MOVE", id) {

    /** The block's result is where navigation ends; without a run block the move just passes. */
    fun run(block: suspend (NavMethods<T>, NavList<T>, NavData<T>) -> EntryResult<T>) {
        action = block
    }
}

fun <C, T> NavEntriesDSL<C, String, T, *, *>.move(id: String, block: ActionDSL<C, String, T>.() -> Unit) {
    entries += ActionDSL<C, String, T>(id).apply(block)
}
