/*
 * Tax states keyed by integer codes, with -1 meaning not applicable, and find falls back to
 * DEFAULT for unknown codes.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

enum class TaxStatus(val value: Int) {
    NOT_APPLICABLE(-1),
    DEFAULT(0),
    REQUIRED(1),
    RECOMMENDED(2),
    NEEDS_REVIEW(3),
    NOT_READY(4);

    companion object {
        fun find(value: Int): TaxStatus = values().find { it.value == value } ?: DEFAULT
    }
}
