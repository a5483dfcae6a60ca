// Stand-in for the nav-list library's test assertions: the result of one navigation, for a test to check.
package com.intuit.navigator.core.testing

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList

class NavAssertions<T>(val result: EntryResult<T>) {
    companion object {
        /** Navigates the list from the nav data's cursor. */
        fun <T> assertNavOrder(navList: NavList<T>, navData: NavData<T>) = NavAssertions(navList.navigate(navData))
    }
}
