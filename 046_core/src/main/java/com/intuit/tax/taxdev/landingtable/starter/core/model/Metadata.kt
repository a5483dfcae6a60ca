/*
 * Carries one landing-table entry's display settings, plus filter and search tags that are kept
 * out of JSON. filterTagKeys and searchTagKeys stay empty until setDynamicFields runs. That method
 * rebuilds both lists from the tags for a given identifier and table type, then returns the same
 * instance for chaining.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.intuit.tax.taxdev.landingtable.starter.core.util.LandingTableHelper

open class Metadata(
    val order: Int? = null,
    val onrampEligible: Boolean = false,
    val offrampEligible: Boolean = false,
    val showInMyStuffSection: Boolean = true,
    val showInLandingTableSection: Boolean = true,

    @JsonIgnore
    val filterTags: List<String> = emptyList(),

    @JsonIgnore
    val searchTags: List<String> = emptyList(),
) {
    // these fields depend on the identifier name
    var filterTagKeys = emptyList<String>()
    var searchTagKeys = emptyList<String>()

    open fun setDynamicFields(identifier: String, landingTableType: String): Metadata {
        // Each tag has every match of ALPHA_NUMERIC_REGEX removed and is uppercased. It is then
        // filled into TABLE_FILTER with identifier and landingTableType. Order and count are kept,
        // so tags that normalize to the same text give duplicate keys.
        filterTagKeys = filterTags
            .map { tag -> LandingTableHelper.ALPHA_NUMERIC_REGEX.replace(tag, "").uppercase() }
            .map { tag -> NlsKey.fill(NlsKey.TABLE_FILTER, identifier, landingTableType, tag) }
        searchTagKeys = searchTags
            .map { tag -> LandingTableHelper.ALPHA_NUMERIC_REGEX.replace(tag, "").uppercase() }
            .map { tag -> NlsKey.fill(NlsKey.TABLE_SEARCH_TAGS, identifier, landingTableType, tag) }

        // A later call replaces both lists rather than appending to them.
        return this
    }

    companion object {
        /**
         * The constructor under another version's names, in the same order: priority is the order,
         * hasTelInfo onrampEligible, m1099req offrampEligible, isUserAction showInMyStuffSection,
         * displayComponent showInLandingTableSection, amountKeys filterTags, previousAmBasedKeys searchTags.
         */
        operator fun invoke(
            priority: Int?, hasTelInfo: Boolean, m1099req: Boolean, isUserAction: Boolean, displayComponent: Boolean,
            amountKeys: List<String>, previousAmBasedKeys: List<String>
        ) = Metadata(priority, hasTelInfo, m1099req, isUserAction, displayComponent, amountKeys, previousAmBasedKeys)
    }
}
