/*
 * Null-safe helpers: null or non-numeric strings give 0, and any null comparison gives false.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit.extensions

fun String?.toIntOrZero(): Int {
    return this?.toIntOrNull() ?: 0
}

infix fun Int?.isGreaterThan(other: Int?): Boolean {
    return (this != null && other != null) && this > other
}
