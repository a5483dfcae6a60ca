package com.intuit.tax.taxdev.landingtable.starter.core.model

/**
 * Both fields default to null, and equality compares their values.
 */
data class PonProperties(
    val id: String? = null,
    val source: String? = null
) {
    companion object {
        /** The constructor under another version's names: configKey is the id, ponType the source. */
        operator fun invoke(configKey: String?, ponType: String?) = PonProperties(id = configKey, source = ponType)
    }
}
