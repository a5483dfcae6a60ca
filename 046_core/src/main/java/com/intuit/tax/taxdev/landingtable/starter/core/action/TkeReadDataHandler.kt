/*
 * Runs one TKE read action. handleAction first builds a fresh JobData, loading JSON from the data
 * store named by the entry's dataStoreKey arg, under its readKey arg, into a MefData. It then
 * creates a TKE orchestration and request XML, stores the orchestration on the job data, and
 * builds the call model. After that it runs CallTkeTask and blocks for its last result. Last, it
 * writes the returned mefData under the writeKey arg in the same data store, and a failed call
 * writes null instead.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.action

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.intuit.sok.client.common.interfaces.ImmutableWebClientServiceConfig
import com.intuit.sok.client.common.interfaces.WebClientServiceConfig
import com.intuit.sok.client.tke.TkeOrchestration
import com.intuit.sok.client.tke.TkeOrchestrationClient
import com.intuit.sok.fuego.model.FuegoData
import com.intuit.sok.fuego.model.MefData
import com.intuit.sok.interview.baseke.model.UuidProvider
import com.intuit.sok.interview.model.CompletenessInfo
import com.intuit.sok.interview.model.JobData
import com.intuit.sok.interview.model.MultiCopyElements
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs
import com.intuit.sok.interview.task.impl.CallTkeTask
import com.intuit.sok.interview.task.impl.CreateTkeOrchestrationTask
import com.intuit.sok.interview.task.util.TaskUtils
import com.intuit.sok.interview.tke.model.TkeModel
import com.intuit.sok.interview.tke.model.calltke.CallTkeModel
import com.intuit.sok.interview.tke.model.calltke.CallTkeTaskResult
import com.intuit.sok.logging.EventLogger
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry
import com.intuit.tax.taxdev.landingtable.starter.core.util.GlobalExtensions
import com.intuit.tax.taxdev.landingtable.starter.core.util.getMapper
import javaslang.Function3

/**
 * Reads the required data from TKE and writes it to the data store.
 *
 * @param topicSpecificActionHandlerArgs topic specific args
 */
open class TkeReadDataHandler(private val topicSpecificActionHandlerArgs: TopicSpecificActionHandlerArgs) :
    TopicSpecificActionHandler() {

    /**
     * A single config is built for each handler instance: one retry and a 30000 ms (30 s) timeout.
     */
    private val webClientServiceConfig = ImmutableWebClientServiceConfig.builder().baseUrl("")
        .retryAttempts(RETRIES).timeoutMs(TIMEOUT_MS).build()
    /**
     * Created once and shared by every handleAction call on this instance.
     */
    private val tkeOrchestrationClient = TkeOrchestrationClient(
        topicSpecificActionHandlerArgs.webClient,
        webClientServiceConfig as WebClientServiceConfig
    )

    /**
     * Keys looked up in PriorityListEntry.args(); each value is read through toString().
     */
    companion object {
        const val TIMEOUT_MS: Long = 30000
        const val RETRIES: Int = 1
        const val DATA_STORE_KEY = "dataStoreKey"
        const val READ_KEY = "readKey"
        const val WRITE_KEY = "writeKey"
    }

    override fun handleAction(entry: PriorityListEntry) {
        val taxReturnJobData = initializeJobData(entry, topicSpecificActionHandlerArgs)
        val tkePair = createTKERequestObjects(taxReturnJobData)
        taxReturnJobData.tkeOrchestration = tkePair.first
        val callTkeDataModel = createCallTkeDataModel(taxReturnJobData, tkePair.second)
        // The service bus client is null when desktopClients() returns null.
        val reactiveCallTke =
            CallTkeTask(tkeOrchestrationClient, topicSpecificActionHandlerArgs.desktopClients()?.tkeServiceBusClient())
        // Any exception from the reactive call is logged with the transaction context and becomes
        // a null result, so the write below still happens. blockLast also yields null when the
        // task emits nothing.
        val callTkeTaskResult: CallTkeTaskResult? = try {
            reactiveCallTke.runTask(callTkeDataModel).blockLast()
        } catch (e: Exception) {
            // Scoped to GlobalExtensions so that log() resolves on this handler.
            with(GlobalExtensions) {
                EventLogger.error(
                    this@TkeReadDataHandler.log(),
                    topicSpecificActionHandlerArgs.transactionContext,
                    "Error getting tax return data from TKE",
                    e
                )
            }
            null
        }
        // A null result gives a null value to the data store write.
        val taxReturnDataAsJson = callTkeTaskResult?.mefData()?.get()
        // A missing dataStoreKey was already rejected in initializeJobData; a missing writeKey is
        // only detected here, after the TKE call has run.
        val dataStoreKey = entry.args()[DATA_STORE_KEY]?.toString()
            ?: throw IllegalArgumentException("DataStore key is null")
        val writeKey = entry.args()[WRITE_KEY]?.toString() ?: throw IllegalArgumentException("Write key is null")
        with(GlobalExtensions) {
            topicSpecificActionHandlerArgs.dataStoreProvider.writeToDataStore(dataStoreKey, writeKey, taxReturnDataAsJson)
        }
    }

    /**
     * Fills JobData from the request info, topic controller and ueData, then loads input JSON. It
     * throws IllegalArgumentException before any TKE work if dataStoreKey or readKey is absent
     * from the entry args.
     */
    private fun initializeJobData(
        entry: PriorityListEntry, topicSpecificActionHandlerArgs: TopicSpecificActionHandlerArgs
    ): JobData {
        val taxReturnJobData = JobData(topicSpecificActionHandlerArgs.requestInfo)
        taxReturnJobData.topicController = topicSpecificActionHandlerArgs.topicController
        taxReturnJobData.data = topicSpecificActionHandlerArgs.requestInfo.data
        taxReturnJobData.ueData = topicSpecificActionHandlerArgs.ueData
        taxReturnJobData.direction = topicSpecificActionHandlerArgs.requestInfo.direction
        taxReturnJobData.topicId = topicSpecificActionHandlerArgs.requestInfo.topicId
        taxReturnJobData.isTopicTkeMetaDataEnabled = false
        taxReturnJobData.multiCopyElements = MultiCopyElements()

        val dataStoreKey = entry.args()[DATA_STORE_KEY]?.toString()
            ?: throw IllegalArgumentException("DataStore key is null")
        val readKey = entry.args()[READ_KEY]?.toString() ?: throw IllegalArgumentException("Read key is null")
        // A missing store or a missing readKey leaves jsonData null, so mefData is null and
        // MefData wraps null.
        val dataStore = topicSpecificActionHandlerArgs.dataStoreProvider.get(dataStoreKey) as DataStore?
        val jsonData = dataStore?.getValue(readKey)
        // The stored string is parsed into a Jackson tree with the shared mapper.
        val mefData: JsonNode? = jsonData?.let { getMapper().readValue(it, object : TypeReference<JsonNode>() {}) }

        taxReturnJobData.mefDataStructure = MefData(mefData)
        return taxReturnJobData
    }

    /**
     * Builds a TkeModel from the job data and from topic-controller settings, which depend on the
     * ueData cursor and direction. It then runs the orchestration task synchronously; the
     * orchestration and the request XML come back as a pair.
     */
    private fun createTKERequestObjects(taxReturnJobData: JobData): Pair<TkeOrchestration, String> {
        val tkeModel: TkeModel = TaskUtils.createTkeModel(
            taxReturnJobData,
            taxReturnJobData.topicController.useV2Completeness(),
            taxReturnJobData.topicController.getCompletenessTopics(taxReturnJobData.topicId),
            taxReturnJobData.topicController.maybeAddTkeViolations(taxReturnJobData.ueData.cursor).orElse("") as String,
            UuidProvider(),
            taxReturnJobData.topicController.useFilteredTkeRequest(
                taxReturnJobData.ueData.cursor,
                taxReturnJobData.direction
            ),
            false,
            true
        )
        val createTkeOrchestrationTkeTask = CreateTkeOrchestrationTask()
        // The !! throws NullPointerException if the task emits no element.
        val tkeOrchestrationTaskResult = createTkeOrchestrationTkeTask.runTask(tkeModel).blockLast()!!
        // The request XML is optional in the task result and becomes null when absent.
        return Pair(tkeOrchestrationTaskResult._1, tkeOrchestrationTaskResult._2.orElse(null))
    }

    /**
     * Builds the call model from the request XML. Its two callbacks delegate to the topic
     * controller: one adjusts completion lists from MEF and completeness info, the other finds
     * legacy violation agencies.
     */
    private fun createCallTkeDataModel(taxReturnJobData: JobData, tkeRequestAsXML: String): CallTkeModel {
        return TaskUtils.createCallTkeModel(taxReturnJobData, tkeRequestAsXML, true,
            Function3 { mef: MefData?, completenessInfo: CompletenessInfo?, errorCheck: Boolean? ->
                taxReturnJobData.topicController.maybeModifyCompletionLists(
                    mef,
                    completenessInfo,
                    errorCheck
                )
            },
            { mefData: FuegoData ->
                taxReturnJobData.topicController.getLegacyViolationAgencies(mefData)
            },
            taxReturnJobData.topicController.omitLegacyViolations()
        )
    }
}
