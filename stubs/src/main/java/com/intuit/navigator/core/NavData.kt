// Stand-in for the nav-list library's NavData: one navigation request (user data, operation, cursor).
package com.intuit.navigator.core

import com.intuit.navigator.core.operation.NavOperation

/** The cursor is the id of the entry navigation starts from; "" is the start of the list. */
class NavData<T>(val userData: T, val operation: NavOperation, val cursor: String) {

    fun withOperation(operation: NavOperation): NavData<T> = NavData(userData, operation, cursor)
}
