// Stand-in for the nav-list library's jump entry: when included, navigation goes on at another entry.
package com.intuit.navigator.extras.jump

import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL

fun <C, T> NavEntriesDSL<C, String, T, *, *>.jump(id: String, goto: String, block: NavEntryDSL<C, String, T, NavEntry<T>>.() -> Unit) {
    entries += NavEntryDSL<C, String, T, NavEntry<T>>("JUMP", id).apply { target = goto }.apply(block)
}
