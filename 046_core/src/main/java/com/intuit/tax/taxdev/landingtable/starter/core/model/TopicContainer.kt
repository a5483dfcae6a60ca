/*
 * Models one landing-table topic whose status fields are filled in from two JSON payloads. Callers
 * first use generateTkeRequest on a list of containers to gather the tke paths they need, then
 * call setDynamicFields on each container with the tke and ue responses. The extract helpers read
 * those payloads into mutable fields, and landingTableStatus derives its value from them when the
 * object is serialized. The paths and the status fields they feed are hidden from JSON, while
 * hasFormPath is written through a custom serializer.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.intuit.tax.taxdev.landingtable.starter.core.util.CustomObjectMapper
import com.intuit.tax.taxdev.landingtable.starter.core.util.GlobalExtensions.toIntOrZero
import com.intuit.tax.taxdev.landingtable.starter.core.util.RequestUtil

open class TopicContainer constructor(
    val topicId: String,
    val backingTopicId: String? = null,
    val postLaunchTopicId: String? = topicId,
    val useConductor: Boolean = false,
    val myStuffProps: MyStuffTopicProperties,
    val pon: PonProperties? = null,
    val metadata: Metadata = Metadata(),
    @field:JsonIgnore val taxStatusPath: String? = null,
    @field:JsonIgnore val navStatusPath: String? = null,
    @field:JsonIgnore val navFlagPath: String? = null,
    @JsonSerialize(using = CustomObjectMapper.DotWalkStringSerializer::class)
    val hasFormPath: String? = null
) {
    /**
     * Assigned by setDynamicFields only when nothing has set it before, so a preset title key
     * survives.
     */
    lateinit var titleKey: String
    var descriptionKey: String? = null
    @field:JsonIgnore
    var taxStatus: TaxStatus = TaxStatus.DEFAULT
    @field:JsonIgnore
    var navStatus: NavStatus = NavStatus.DEFAULT
    @field:JsonIgnore
    var navFlagStatus: NavFlag? = null

    @field:JsonIgnore
    var hasFormFlag: Boolean? = null

    @JsonProperty("landingTableStatus")
    fun landingTableStatus(): LandingTableStatus = LandingTableStatus.calculateLandingTableStatus(this)

    /**
     * Changes this instance in place and returns it for chaining. Nav status is read before tax
     * status, and each extract helper falls back to the field's current value, so repeated calls
     * keep the last value found.
     */
    open fun setDynamicFields(
        tkeData: JsonNode,
        ueData: JsonNode,
        identifier: String,
        landingTableType: String,
        sectionId: String
    ): TopicContainer {
        if (!this::titleKey.isInitialized) {
            this.titleKey = NlsKey.fill(NlsKey.TOPIC_TITLE,
                identifier, landingTableType, sectionId, topicId)
        }
        if (descriptionKey == null) {
            this.descriptionKey = NlsKey.fill(NlsKey.TOPIC_DESCRIPTION,
                identifier, landingTableType, sectionId, topicId)
        }
        this.navStatus = extractNavStatus(ueData, tkeData)
        this.taxStatus = extractTaxStatus(tkeData)
        this.navFlagStatus = extractNavFlag(tkeData)
        this.hasFormFlag = extractHasFormFlag(tkeData)
        this.myStuffProps.setDynamicFields(tkeData, identifier, landingTableType, sectionId)
        this.metadata.setDynamicFields(identifier, landingTableType)

        return this
    }


    /**
     * For example, "TRUE" becomes true and "0" becomes false, while "abc" or a missing path gives
     * null.
     */
    private fun extractHasFormFlag(tkeData: JsonNode): Boolean? {
        // Accepts a boolean string, or a number where 1 means true
        return RequestUtil.findAt(tkeData, hasFormPath)?.textValue()?.lowercase()?.toBooleanStrictOrNull() ?: RequestUtil.findAt(tkeData, hasFormPath)?.textValue()?.lowercase()?.toIntOrNull()?.equals(1)
    }

    private fun extractNavFlag(tkeData: JsonNode): NavFlag? {
        // Unlike tax and nav status, this has no fallback, so a missing path or value clears the
        // flag to null.
        return RequestUtil.findAt(tkeData, navFlagPath)?.textValue()?.let { NavFlag.find(it.toIntOrZero()) }
    }

    private fun extractTaxStatus(tkeData: JsonNode): TaxStatus {
        // If the path is null or the node has no text, the current taxStatus is kept, which is
        // DEFAULT unless set earlier.
        return RequestUtil.findAt(tkeData, taxStatusPath)?.textValue()?.let { TaxStatus.find(it.toIntOrZero()) } ?: taxStatus
    }

    private fun extractNavStatus(ueData: JsonNode, tkeData: JsonNode): NavStatus {
        // A value in ueData under the topic's own id wins over the tke path. Jackson's at returns
        // a missing node rather than null, so its null textValue is what lets the tke lookup run.
        return (ueData.at("/$topicId/navStatus")?.textValue()
            ?: RequestUtil.findAt(tkeData, navStatusPath)?.textValue())
            ?.let { NavStatus.find(it.toIntOrZero()) } ?: navStatus
    }

    companion object {
        /**
         * The constructor under another version's names, in the same order: dynamicContainerId is
         * the topicId, containerId the backingTopicId, topicId the postLaunchTopicId, displayLabel
         * useConductor, myStuffTopicProperties myStuffProps, topicRoot the taxStatusPath and
         * topicNonRoot the navStatusPath.
         */
        operator fun invoke(
            dynamicContainerId: String, containerId: String?, topicId: String?, displayLabel: Boolean,
            myStuffTopicProperties: MyStuffTopicProperties, pon: PonProperties? = null, metadata: Metadata,
            topicRoot: String?, topicNonRoot: String?
        ) = TopicContainer(dynamicContainerId, containerId, topicId, displayLabel, myStuffTopicProperties, pon, metadata,
            topicRoot, topicNonRoot)

        /**
         * Each container contributes up to six paths and nulls are dropped, but duplicates are not
         * removed. For example, two containers that set only taxStatusPath give a request with two
         * paths.
         */
        fun List<TopicContainer>.generateTkeRequest(): JsonNode {
            val paths = this.flatMap {
                listOf(
                    it.taxStatusPath,
                    it.navStatusPath,
                    it.navFlagPath,
                    it.myStuffProps.taxYearValuePath,
                    it.myStuffProps.priorYearValuePath,
                    it.hasFormPath)
            }
            return RequestUtil.createJsonNodeFromList(paths.filterNotNull())
        }
    }
}
