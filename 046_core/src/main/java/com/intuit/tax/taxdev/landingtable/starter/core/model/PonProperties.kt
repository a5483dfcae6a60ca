package com.intuit.tax.taxdev.landingtable.starter.core.model

/**
 * Both fields default to null, and equality compares their values.
 */
data class PonProperties(
    val id: String? = null,
    val source: String? = null
)
