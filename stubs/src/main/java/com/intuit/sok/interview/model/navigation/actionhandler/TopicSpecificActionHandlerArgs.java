// Stand-in for the host's TopicSpecificActionHandlerArgs: what one request's action handlers work on.
package com.intuit.sok.interview.model.navigation.actionhandler;

import com.intuit.sok.interview.topic.TopicController;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.mapper.TopicConfigManager;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import org.springframework.web.reactive.function.client.WebClient;

public class TopicSpecificActionHandlerArgs {

    private final FuegoData fuegoData;
    private final UeData ueData;
    private final RequestInfo requestInfo;
    private final TransactionContext transactionContext;
    private final DataStoreProvider dataStoreProvider;
    private final WebClient webClient;
    private final TopicConfigManager configManager;
    private final TopicController topicController;

    public TopicSpecificActionHandlerArgs(FuegoData fuegoData, UeData ueData, RequestInfo requestInfo,
                                          TransactionContext transactionContext, DataStoreProvider dataStoreProvider,
                                          WebClient webClient, TopicConfigManager configManager, TopicController topicController) {
        this.fuegoData = fuegoData;
        this.ueData = ueData;
        this.requestInfo = requestInfo;
        this.transactionContext = transactionContext;
        this.dataStoreProvider = dataStoreProvider;
        this.webClient = webClient;
        this.configManager = configManager;
        this.topicController = topicController;
    }

    public FuegoData getFuegoData() {
        return fuegoData;
    }

    public UeData getUeData() {
        return ueData;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public TransactionContext getTransactionContext() {
        return transactionContext;
    }

    public DataStoreProvider getDataStoreProvider() {
        return dataStoreProvider;
    }

    public WebClient getWebClient() {
        return webClient;
    }

    public TopicConfigManager getConfigManager() {
        return configManager;
    }

    public TopicController getTopicController() {
        return topicController;
    }

    /** The clients of the desktop services; this host has none. */
    public DesktopClients desktopClients() {
        return null;
    }

    public interface DesktopClients {
        Object tkeServiceBusClient();
    }
}
