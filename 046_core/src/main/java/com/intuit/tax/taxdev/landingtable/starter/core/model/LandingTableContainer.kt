/*
 * Holds the static description of a landing table and fills in its display keys once a form-set
 * identifier and data are known. Callers build it with a type, sections and filters and may preset
 * any key. They then call setDynamicFields, which derives each unset key from NlsKey, passes the
 * same identifier and type down to every section and filter, and reads the current year from the
 * tax data.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.fasterxml.jackson.databind.JsonNode
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.Companion.fill
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_DEFAULT_TOPICS_TITLE
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_LABEL
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_MY_STUFF_TITLE
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_SUB_TITLE
import com.intuit.tax.taxdev.landingtable.starter.core.model.NlsKey.TABLE_TITLE

class LandingTableContainer(
    val landingTableType: String,
    val taxYearValuePath: String? = null,
    val sectionList: List<SectionContainer> = arrayListOf(),
    val supportedFilters: List<LandingTableFilter> = listOf(),
) {
    var myStuffTopics: List<TopicContainer> = arrayListOf()
    var onrampTopicList: List<LaunchTopicContainer> = arrayListOf()
    var offrampTopicList: List<LaunchTopicContainer> = arrayListOf()
    var titleKey: String? = null
    var subTitleKey: String? = null
    var defaultTopicsHeaderKey: String? = null
    /**
     * Declared lateinit rather than nullable, so reading it before it is assigned or before
     * setDynamicFields runs throws.
     */
    lateinit var myStuffTitleKey: String
    var myStuffSubTitleKey: String? = null
    var formset: String? = null
    var labelKey: String? = null
    var currentYear: Int? = null

    fun setDynamicFields(
        tkeData: JsonNode,
        ueData: JsonNode,
        identifier: String
    ): LandingTableContainer {
        this.formset = identifier

        // Each elvis keeps a value a caller set earlier, so the defaults only fill gaps and
        // repeated calls keep the first keys.
        titleKey = titleKey ?: TABLE_TITLE.fill(identifier, landingTableType)
        subTitleKey = subTitleKey ?: TABLE_SUB_TITLE.fill(identifier, landingTableType)
        defaultTopicsHeaderKey =
            defaultTopicsHeaderKey ?: TABLE_DEFAULT_TOPICS_TITLE.fill(identifier, landingTableType)
        myStuffTitleKey =
            if (this::myStuffTitleKey.isInitialized) myStuffTitleKey else TABLE_MY_STUFF_TITLE.fill(identifier, landingTableType)

        labelKey = labelKey ?: TABLE_LABEL.fill(identifier, landingTableType)

        sectionList.forEach {
            it.setDynamicFields(tkeData, ueData, identifier, landingTableType)
        }
        // Stays null when no path is configured or when the value at the path is not an integer;
        // for example, the text "24" gives 24, but "n/a" gives null.
        this.currentYear = taxYearValuePath?.let { tkeData.at(it)?.asText()?.toIntOrNull() }
        supportedFilters.forEach { it.setDynamicFields(landingTableType, identifier) }
        return this
    }

}
