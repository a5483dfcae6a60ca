package com.intuit.tax.taxdev.landingtable.starter.core.model

/**
 * Landing Table Config, for setting up various options/functionality of Landing Table.
 *
 */
open class LandingTableConfig(
    val ueDataCallEnabled: Boolean = false,
    val enableOnramp: Boolean = false,
    val enableOfframp: Boolean = false,
)
