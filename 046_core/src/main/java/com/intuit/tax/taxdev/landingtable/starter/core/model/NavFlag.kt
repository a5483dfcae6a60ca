/*
 * Navigation flags keyed by integer codes, and find returns null for a code that no constant
 * carries.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

enum class NavFlag(val value: Int) {
    NOT_APPLICABLE(-1),
    NEEDS_REVIEW(1),
    VISITED(4),
    COMPLETE(5),
    HAS_FORM(6);

    companion object {
        fun find(value: Int): NavFlag? = values().find { it.value == value }
    }
}
