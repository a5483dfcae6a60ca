// Stand-in for the nav-list library's CompareCondition: a rule that holds when two values are equal.
package com.intuit.navigator.interview.conditions

import com.intuit.navigator.core.NavData
import com.intuit.navigator.interview.datastore.ValueReference

class CompareCondition<T>(private val left: ValueReference, private val right: ValueReference) : (NavData<T>) -> Boolean {

    override fun invoke(navData: NavData<T>): Boolean = left.getValue() == right.getValue()

    companion object {
        fun <T> equals(left: ValueReference, right: ValueReference) = CompareCondition<T>(left, right)
    }
}
