// Stand-in for the nav-list library's entry builder: a boundary id inside left { } or right { }.
package com.intuit.navigator.dsl.entry

import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.dsl.NavEntriesDSL

fun <K, T> NavEntriesDSL<*, K, T, *, *>.entry(id: K) {
    entries += NavEntry<T>("ENTRY", id.toString())
}
