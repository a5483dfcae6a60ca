/*
 * Builds topic contexts for landing-table tests and runs navigation-order assertions against them.
 * The companion's createTopicContext fills an immutable context with default Fuego and UE data, a
 * test transaction context and a provider holding the read store, and
 * createLandingTableTopicContext adds a client context carrying the table type. A test builds a
 * context first, then passes it with a nav-list container to getNextEntry. That method wraps the
 * context, a navigation operation built from its Fuego data and a cursor into NavData, and returns
 * NavAssertions for chained checks.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.test

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.operation.NavOperation
import com.intuit.navigator.core.testing.NavAssertions
import com.intuit.navigator.interview.Provider
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.fuego.model.FuegoData
import com.intuit.sok.fuego.model.MefReturnType
import com.intuit.sok.interview.model.ClientContext
import com.intuit.sok.interview.model.Direction
import com.intuit.sok.interview.model.RequestInfo
import com.intuit.sok.interview.model.TopicId
import com.intuit.sok.interview.model.UeData
import com.intuit.sok.interview.model.navigation.NavigatorHelper
import com.intuit.sok.interview.topic.ConfigurableTopicController
import com.intuit.sok.interview.topic.ImmutableTopicContext
import com.intuit.sok.interview.topic.TopicController
import com.intuit.sok.models.TransactionContext
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.navalgorithm.DataStoreProvider
import com.intuit.sok.navalgorithm.InMemoryDataStore
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableNavList
import com.intuit.tax.taxdev.landingtable.starter.core.util.CustomObjectMapper

/**
 * Base class for building and asserting landing table module test cases
 */
abstract class LandingTableTestBase {

    companion object {
        /**
         * Puts the type into a client-context JSON object, so type "X" gives
         * {"state_lt_type":"X"}, and leaves every other request field at its RequestInfo default;
         * a null controller is replaced further down by a ConfigurableTopicController.
         */
        fun createLandingTableTopicContext(type: String, controller: TopicController? = null): com.intuit.sok.interview.topic.TopicContext {
            val info = RequestInfo()
            val jsonNode = CustomObjectMapper.mapper().createObjectNode()
            jsonNode.put("state_lt_type", type)
            info.context = ClientContext(jsonNode)
            return createTopicContext(requestInfo = info, controller = controller)
        }

        /**
         * Every argument has a default, so a bare call yields an empty in-memory read store, no
         * relevant or incomplete fields and a fresh RequestInfo.
         */
        fun createTopicContext(
            dataStoreRead: DataStore = InMemoryDataStore(),
            relevantFields: Set<String> = emptySet(),
            incompleteFields: Set<String> = emptySet(),
            requestInfo: RequestInfo = RequestInfo(),
            controller: TopicController? = null
        ): com.intuit.sok.interview.topic.TopicContext {
            val dataStoreProvider = DataStoreProvider()
            // The provider holds only this one store, registered under "DATA_STORE_READ"; code
            // reading other keys from it gets nothing.
            dataStoreProvider.put("DATA_STORE_READ", dataStoreRead)

            return ImmutableTopicContext.builder()
                .fuegoData(FuegoData())
                .ueData(UeData(TopicId("Topic"), MefReturnType("ReturnType")))
                .requestInfo(requestInfo)
                .topicController(controller ?: ConfigurableTopicController())
                .transactionContext(TransactionContext.builder().test(true).securityScan(false).build())
                .dataStoreProvider(dataStoreProvider)
                .relevantFields(relevantFields)
                .incompleteFields(incompleteFields)
                .build()
        }
    }

    /**
     * The nav list is built from its own InterviewNavConfig with a new empty DataStoreProvider,
     * not the store inside topicContext, while the NavData carries the topic context itself; the
     * cursor defaults to the empty string.
     */
    fun
            <T : LandingTableNavList> getNextEntry(
        navListContainer: T,
        topicContext: com.intuit.sok.interview.topic.TopicContext,
        cursor: String = "",
    ): NavAssertions<com.intuit.sok.interview.topic.TopicContext> {
        val navData = NavData<com.intuit.sok.interview.topic.TopicContext>(
            topicContext,
            createNavOperation(topicContext.fuegoData),
            cursor,
        )
        return NavAssertions.assertNavOrder(
            navListContainer.getLtNavList(InterviewNavConfig(false, DataStoreProvider(), Provider())),
            navData,
        )
    }

    private fun createNavOperation(
        fuegoData: FuegoData,
        direction: Direction = Direction.NONE
    ): NavOperation {
        // Direction defaults to NONE and the third argument is always passed as null.
        return NavigatorHelper.getNavOperation(direction, fuegoData, null)
    }
}
