// Stand-in for the nav-list library's value references: a constant, or a data-store value read when compared.
package com.intuit.navigator.interview.datastore

fun interface ValueReference {
    fun getValue(): String?
}

class ConstantReference(private val constant: String) : ValueReference {
    override fun getValue(): String = constant
}
