// Stand-in for the nav-list library's operations: the direction a navigation moves in.
package com.intuit.navigator.core.operation

/** Prints as Forward / Backward: callers compare its text. */
enum class NavOperationDirection { Forward, Backward }

open class NavOperation(val direction: NavOperationDirection)

/** Go on to the next applicable entry after the current one. */
class NavOperationNext : NavOperation(NavOperationDirection.Forward)
