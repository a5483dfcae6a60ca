// Stand-in for the nav-list library's direction rule: excludes an entry while navigating in one of the directions.
package com.intuit.navigator.interview.conditions

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.condition.AbstractNavCondition
import com.intuit.navigator.core.operation.NavOperationDirection

class ExcludeDirectionsCondition(private val directions: Set<NavOperationDirection>) : AbstractNavCondition(true) {
    override fun holds(navData: NavData<*>) = navData.operation.direction in directions
}
