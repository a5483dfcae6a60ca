package com.intuit.ctg.fuego.topic.personalinfo.helperfunctions

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.dsl.NavListDSL

/**
 * Returns true if any of the IRS bindings or FDS alias fields are incomplete in the flow, otherwise false.
 */
fun <TPages, TData> ConditionsDSL<NavListDSL.Config, TPages, TData>.incompleteInFlow(
    bindings: Collection<String>,
    incompleteFields: Collection<String>, // Names or aliases of incomplete FDS fields
): Boolean {
    // Set intersection ignores duplicates and matches exact, case-sensitive strings; if either
    // collection is empty, the result is false.
    val anyBindingsInState = incompleteFields.toSet().intersect(bindings.toSet()) // Intersect incomplete fields and interested bindings

    return anyBindingsInState.isNotEmpty()
}
