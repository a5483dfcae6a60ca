/*
 * Builds the landing-table view for an interview topic and stores it in the topic's fuegoData.
 * buildTkeRequest turns the topics of the matching landing table into a request.
 * setLandingTableData parses the LT_TKE_DATA_RESPONSE value held in the DATA_STORE_READ store and
 * fills the table's dynamic fields. It then filters and sorts the topics, derives the on-ramp and
 * off-ramp launch lists, and writes the table and its localized static data under
 * returns.landingTable. Finally it deletes both LT_TKE_DATA entries from fuegoData.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.util

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.logging.EventLogger
import com.intuit.sok.models.LogNameValuePair
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.util.DataUtils
import com.intuit.sok.util.StaticContentReader
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTable
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableContainer
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableStatus
import com.intuit.tax.taxdev.landingtable.starter.core.model.LaunchTopicContainer
import com.intuit.tax.taxdev.landingtable.starter.core.model.NavStatus
import com.intuit.tax.taxdev.landingtable.starter.core.model.TaxStatus
import com.intuit.tax.taxdev.landingtable.starter.core.model.TopicContainer
import com.intuit.tax.taxdev.landingtable.starter.core.util.GlobalExtensions.log
import java.util.Locale

object LandingTableHelper {
    /**
     * Used when the topic controller's context has no locale.
     */
    private val DEFAULT_LOCALE = Locale.forLanguageTag("en-us")
    const val DEFAULT_STATIC_DATA_FILE = "landing-table-static-data.json"
    private const val LANDING_TABLE_CONTENT_PATH = "returns.landingTable"
    private const val LANDING_TABLE_NLS_CONTENT_PATH = "$LANDING_TABLE_CONTENT_PATH.nls"

    /**
     * Matches one character outside A-Z, a-z and 0-9; replacing matches with an empty string turns
     * "W-2 Form" into "W2Form".
     */
    val ALPHA_NUMERIC_REGEX = Regex("[^A-Za-z0-9]")

    /**
     * Puts the topics of every section of the matching landing table into one list for
     * TopicContainer's generateTkeRequest. It throws IllegalArgumentException when
     * findLandingTable can find no type or no table.
     */
    fun buildTkeRequest(topicContext: TopicContext, landingTables: List<LandingTable>) =
        findLandingTable(landingTables, topicContext)
            .sectionList
            .map { it.topicList }
            .flatten()
            .let { with(TopicContainer) { it.generateTkeRequest() } }

    fun setLandingTableData(
        topicContext: TopicContext,
        stateAbbrev: String,
        landingTables: List<LandingTable>,
        staticDataFileName: String = DEFAULT_STATIC_DATA_FILE,
        doLocalization: Boolean = true
    ) {
        val landingTableContainer = buildLandingTableDataSection(topicContext, landingTables, stateAbbrev)

        // With localization off, an empty object node is still written, so the nls path is always
        // set after this call.
        val localizationStaticData = if (doLocalization) {
            buildStaticLocalizationDataSection(topicContext, staticDataFileName)
        } else {
            CustomObjectMapper.mapper().createObjectNode()
        }

        DataUtils.setPathValue(topicContext.fuegoData, LANDING_TABLE_CONTENT_PATH, landingTableContainer)
        DataUtils.setPathValue(topicContext.fuegoData, LANDING_TABLE_NLS_CONTENT_PATH, localizationStaticData)
        // The request and response entries are removed only after both sections have been stored.
        DataUtils.deletePath(topicContext.fuegoData.get(), "LT_TKE_DATA_REQUEST")
        DataUtils.deletePath(topicContext.fuegoData.get(), "LT_TKE_DATA_RESPONSE")
    }

    private fun buildStaticLocalizationDataSection(topicContext: TopicContext, staticDataFileName: String): JsonNode {
        // Locale's toString gives underscores, so the default yields
        // "/nls/en_US/landing-table-static-data.json".
        val locale = topicContext.topicController.context?.locale ?: DEFAULT_LOCALE
        val resourcePath = "/nls/$locale/$staticDataFileName"
        // Any failure with the locale-specific file, whether the file is missing or its content
        // cannot be read, falls back to the locale-free path. If that also fails, the exception
        // from loadJsonNode propagates to the caller.
        return try {
            loadJsonNode(topicContext, resourcePath)
        } catch (e: Throwable) {
            EventLogger.error(log(), topicContext.transactionContext,
                "Unable to load static localization data for locale=$locale. Trying default NLS file...",
                LogNameValuePair.of("resourcePath", resourcePath),
                LogNameValuePair.of("exception", e)
            )
            loadJsonNode(topicContext, "/nls/$staticDataFileName")
        }
    }

    private fun buildLandingTableDataSection(
        topicContext: TopicContext,
        landingTables: List<LandingTable>,
        stateAbbrev: String
    ): JsonNode {
        // When the store, the value or the parse result is null, an empty object is used, so
        // setDynamicFields still runs.
        val tkeData = (topicContext.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
            ?.getValue("LT_TKE_DATA_RESPONSE")
            ?.let { getMapper().readValue(it, object : TypeReference<JsonNode>() {}) } ?: CustomObjectMapper.mapper().createObjectNode()
        val ueData = topicContext.ueData.get() ?: CustomObjectMapper.mapper().createObjectNode()

        // The container is changed in place, first its dynamic fields and then its topic lists. It
        // is converted to a tree only after both steps, so the JSON reflects them.
        return findLandingTable(landingTables, topicContext)
            .apply { setDynamicFields(tkeData, ueData, stateAbbrev) }
            .apply { buildTopics(this, ueData) }
            .let { CustomObjectMapper.mapper().valueToTree<JsonNode>(it) }
    }

    private fun buildTopics(landingTableContainer: LandingTableContainer, ueData: JsonNode) {
        val allTopics = mutableListOf<TopicContainer>()
        val myStuffTopics = mutableListOf<TopicContainer>()

        // My-stuff topics are collected before filtering, so a MY_STUFF topic stays in
        // myStuffTopics even when its null or NOT_APPLICABLE taxStatus removes it from its
        // section.
        landingTableContainer.sectionList.forEach { section ->
            myStuffTopics.addAll(section.topicList.filter { it.landingTableStatus().category == LandingTableStatus.Companion.Category.MY_STUFF })
            section.topicList = section.topicList
                .filter { !setOf(TaxStatus.NOT_APPLICABLE, null).contains(it.taxStatus) }
                .filter { it.landingTableStatus().category != LandingTableStatus.Companion.Category.REMOVED }
                .sortedByDescending { it.metadata.order }
            allTopics.addAll(section.topicList)
        }
        landingTableContainer.myStuffTopics = myStuffTopics.sortedByDescending { it.metadata.order }

        // When no remaining topic is ramp-eligible, onrampTopicList and offrampTopicList keep
        // whatever values the container already had.
        if (allTopics.any { it.metadata.onrampEligible || it.metadata.offrampEligible }) {
            addOnrampAndOfframp(landingTableContainer, allTopics, ueData)
        }
    }

    private fun addOnrampAndOfframp(container: LandingTableContainer, topics: List<TopicContainer>, ueData: JsonNode) {
        // A topic gets an on-ramp entry only if it is on-ramp eligible, REQUIRED and has navStatus
        // HAS_FORM or DEFAULT. Entries are listed in ascending order.
        container.onrampTopicList = topics
            .filter {
                it.metadata.onrampEligible &&
                        it.taxStatus == TaxStatus.REQUIRED &&
                        setOf(NavStatus.HAS_FORM, NavStatus.DEFAULT).contains(it.navStatus)
            }
            .sortedBy { it.metadata.order }
            .map { LaunchTopicContainer(it.topicId, it.backingTopicId, it.useConductor) }
        log().info("On Ramp topics: " + container.onrampTopicList.joinToString(separator = " "))

        // Without a seenTopics field, an empty node is used, so no topic counts as already seen.
        val seenTopics = ueData.get("seenTopics") ?: CustomObjectMapper.mapper().createObjectNode()
        container.offrampTopicList = topics
            .filter { shouldAddOfframpTopic(it, seenTopics) }
            .sortedBy { it.metadata.order }
            .map { LaunchTopicContainer(it.topicId, it.backingTopicId, it.useConductor) }
        log().info("Off Ramp topics: " + container.offrampTopicList.joinToString(separator = " "))
    }

    private fun shouldAddOfframpTopic(it: TopicContainer, seenTopics: JsonNode): Boolean {
        val isOfframpEligible = it.metadata.offrampEligible
        val isRequiredTaxStatus = it.taxStatus == TaxStatus.REQUIRED
        val isEligibleNavStatus = setOf(NavStatus.HAS_FORM, NavStatus.DEFAULT).contains(it.navStatus)
        val isNotShownInSection = !it.metadata.showInMyStuffSection && !it.metadata.showInLandingTableSection
        val isNotAlreadySeen = !seenTopics.has((it.topicId))

        // A topic hidden from both sections skips the nav-status check. For example, an
        // off-ramp-eligible REQUIRED topic with another navStatus, both show flags false, and no
        // seenTopics field named after its topicId returns true.
        return isOfframpEligible && isRequiredTaxStatus && (isNotShownInSection || isEligibleNavStatus) && isNotAlreadySeen
    }

    // A single landing table supplies its own type; otherwise the type comes from the request context
    private fun findLandingTable(landingTables: List<LandingTable>, topicContext: TopicContext) =
        ((if(landingTables.size == 1) landingTables else null)?.getOrNull(0)?.info(topicContext)?.landingTableType
            ?: topicContext.requestInfo.context?.get()?.get("state_lt_type")?.textValue()
            ?: throw IllegalArgumentException("Unable to determine 'landing table' type key from context"))
            .let { landingTableType ->
                landingTables.firstOrNull { it.info(topicContext).landingTableType == landingTableType }
                    ?.info(topicContext)
                    ?: throw IllegalArgumentException("No 'landing table' found for key=$landingTableType")
            }

    /**
     * The resource is resolved relative to the topic controller's package, with dots turned into
     * slashes, and loaded through that class's class loader. A leading slash is dropped, so
     * "/nls/x.json" becomes "nls/x.json".
     */
    private fun loadJsonNode(topicContext: TopicContext, resource: String): JsonNode {
        val cleanedResource = resource.removePrefix("/")
        val transactionContext = topicContext.transactionContext
        val topicControllerClass = topicContext.topicController::class.java
        val packageName = topicControllerClass.`package`.name.replace(".", "/")
        val classLoader = topicControllerClass.classLoader

        return try {
            StaticContentReader.getResourceAsString(transactionContext, classLoader, packageName, cleanedResource)
                .let { DataUtils.toJsonNode(it) }
        } catch (e: Throwable) {
            // The error is logged and then rethrown, so the fallback in
            // buildStaticLocalizationDataSection still sees the failure.
            EventLogger.error(log(), transactionContext, "Could not find resource", e, LogNameValuePair.of("resource", "$packageName/$cleanedResource"))
            throw e
        }
    }
}
