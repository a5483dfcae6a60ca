// Stand-in for the host's TopicContext: one request's navigation context, the user data of a NavData.
package com.intuit.sok.interview.topic;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;

import java.util.Set;

public interface TopicContext {

    DataStoreProvider getDataStoreProvider();

    /** Binding ids in the slash form, matched exactly against entry bindings. */
    Set<String> getRelevantFields();

    Set<String> getIncompleteFields();

    /** The return's ueData, with the topic's node. */
    UeData getUeData();

    FuegoData getFuegoData();

    RequestInfo getRequestInfo();

    TopicController getTopicController();

    TransactionContext getTransactionContext();
}
