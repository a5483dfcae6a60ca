/*
 * Describes one filter of a landing table and derives its label and category keys from the table
 * type, the form-set identifier and the filter id, leaving any key that is already set untouched.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.Companion.fill
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_FILTER
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_FILTER_CATEGORY
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_STATIC_FILTER

class LandingTableFilter(val id: String, val type: LandingTableFilterType) {
    lateinit var labelKey: String
    var categoryLabelKey: String? = null

    fun setDynamicFields(tableType: String, identifier: String): LandingTableFilter {
        // The label key pattern depends on the filter type, while the category key below uses one
        // pattern for both types.
        labelKey = if (this::labelKey.isInitialized) labelKey else {
            when (type) {
                LandingTableFilterType.FILTER -> TABLE_FILTER.fill(identifier, tableType, id)
                LandingTableFilterType.STATIC_FILTER -> TABLE_STATIC_FILTER.fill(identifier, tableType, id)
            }
        }

        categoryLabelKey = categoryLabelKey ?: TABLE_FILTER_CATEGORY.fill(identifier, tableType, id)
        return this
    }

    enum class LandingTableFilterType {
        FILTER, STATIC_FILTER
    }
}
