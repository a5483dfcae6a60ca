/*
 * Navigation states keyed by integer codes, and find maps any unknown code to DEFAULT instead of
 * null.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

enum class NavStatus(val value: Int) {
    DEFAULT(0),
    VISITED(1),
    COMPLETE(2),
    HAS_FORM(3);

    companion object {
        fun find(value: Int): NavStatus = values().find { it.value == value } ?: DEFAULT
    }
}
