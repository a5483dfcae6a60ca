/*
 * Describes one topic's my-stuff entry. Its ids and optional JSON Pointer paths are fixed at
 * construction, and setDynamicFields later builds its text keys from NlsKey and reads its year
 * amounts from the supplied JSON.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.annotation.JsonIgnore

open class MyStuffTopicProperties (
    val topicId: String,
    val backingTopicId: String? = null,
    val postLaunchTopicId: String = topicId,
    @JsonIgnore
    val taxYearValuePath: String? = null,
    @JsonIgnore
    val priorYearValuePath: String? = null,
    val isMultiCopy : Boolean = false,
) {
    /** The constructor under another version's name: dynamicTopicId is the topicId. */
    constructor(dynamicTopicId: String) : this(topicId = dynamicTopicId)

    /**
     * Stays unset until setDynamicFields runs or a caller assigns it, and reading it earlier
     * throws.
     */
    lateinit var titleKey: String

    var descriptionKey: String? = null

    var currentYearValue: Float? = null

    var priorYearValue: Float? = null

    open fun setDynamicFields(tkeData: JsonNode, identifier: String, landingTableType: String, sectionId: String): MyStuffTopicProperties {
        // A key that a caller has already set is kept and only a missing one is built, so repeat
        // calls leave both keys unchanged.
        if (!this::titleKey.isInitialized) {
            titleKey = NlsKey.fill(NlsKey.TOPIC_MY_STUFF_TITLE, identifier, landingTableType, sectionId, topicId)
        }

        if (descriptionKey == null) {
            descriptionKey = NlsKey.fill(NlsKey.TOPIC_MY_STUFF_DESCRIPTION, identifier, landingTableType, sectionId, topicId)
        }

        // Recomputed on every call. A path that matches nothing gives empty text and so null,
        // while the text "12.5" becomes 12.5f.
        currentYearValue = taxYearValuePath?.let { tkeData.at(it)?.asText()?.toFloatOrNull() }
        priorYearValue = priorYearValuePath?.let { tkeData.at(it)?.asText()?.toFloatOrNull() }

        return this
    }
}
