// Stand-in for the nav-list library's condition objects, the rules of an entry built outside the DSL.
package com.intuit.navigator.core.condition

import com.intuit.navigator.core.NavData

/** An include rule, or an exclude rule where excludes is set. */
abstract class AbstractNavCondition(val excludes: Boolean) {
    abstract fun holds(navData: NavData<*>): Boolean
}

class AlwaysCondition : AbstractNavCondition(false) {
    override fun holds(navData: NavData<*>) = true
}
