/*
 * A landing-table section and its topics. setDynamicFields fills in the section's missing text
 * keys, then passes the same data, together with this section's id, on to every topic in
 * topicList.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.fasterxml.jackson.databind.JsonNode

open class SectionContainer(
    val sectionId: String,
    val iconPath: String? = null,
    var topicList: List<TopicContainer>,
) {
    /**
     * Stays unset until setDynamicFields runs or a caller assigns it, and reading it earlier
     * throws.
     */
    lateinit var titleKey: String

    var descriptionKey: String? = null

    open fun setDynamicFields(tkeData: JsonNode, ueData: JsonNode, identifier: String, landingTableType: String): SectionContainer {
        // Keys that are already set are kept. Section keys use three ids, for example
        // "TT_LIST_W2_section_title".
        if (!this::titleKey.isInitialized) {
            titleKey = NlsKey.fill(NlsKey.SECTION_TITLE, identifier, landingTableType, sectionId)
        }

        if (descriptionKey == null) {
            descriptionKey = NlsKey.fill(NlsKey.SECTION_DESCRIPTION, identifier, landingTableType, sectionId)
        }

        // Topics are filled after the section's own keys, and each topic receives sectionId for
        // building its own keys.
        topicList.forEach { it.setDynamicFields(tkeData, ueData, identifier, landingTableType, sectionId) }
        return this
    }

    companion object {
        /** The constructor under another version's name: topics is the topicList. */
        operator fun invoke(sectionId: String, iconPath: String?, topics: List<TopicContainer>) = SectionContainer(sectionId, iconPath, topics)
    }
}
