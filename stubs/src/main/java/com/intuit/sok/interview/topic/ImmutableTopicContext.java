// Stand-in for the host's ImmutableTopicContext: a TopicContext built once from its parts.
package com.intuit.sok.interview.topic;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;

import java.util.Set;

public final class ImmutableTopicContext implements TopicContext {

    private final Builder parts;

    private ImmutableTopicContext(Builder parts) {
        this.parts = parts;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DataStoreProvider getDataStoreProvider() {
        return parts.dataStoreProvider;
    }

    @Override
    public Set<String> getRelevantFields() {
        return parts.relevantFields;
    }

    @Override
    public Set<String> getIncompleteFields() {
        return parts.incompleteFields;
    }

    @Override
    public UeData getUeData() {
        return parts.ueData;
    }

    @Override
    public FuegoData getFuegoData() {
        return parts.fuegoData;
    }

    @Override
    public RequestInfo getRequestInfo() {
        return parts.requestInfo;
    }

    @Override
    public TopicController getTopicController() {
        return parts.topicController;
    }

    @Override
    public TransactionContext getTransactionContext() {
        return parts.transactionContext;
    }

    public static final class Builder {

        private FuegoData fuegoData;
        private UeData ueData;
        private RequestInfo requestInfo;
        private TopicController topicController;
        private TransactionContext transactionContext;
        private DataStoreProvider dataStoreProvider;
        private Set<String> relevantFields = Set.of();
        private Set<String> incompleteFields = Set.of();

        public Builder fuegoData(FuegoData fuegoData) {
            this.fuegoData = fuegoData;
            return this;
        }

        public Builder ueData(UeData ueData) {
            this.ueData = ueData;
            return this;
        }

        public Builder requestInfo(RequestInfo requestInfo) {
            this.requestInfo = requestInfo;
            return this;
        }

        public Builder topicController(TopicController topicController) {
            this.topicController = topicController;
            return this;
        }

        public Builder transactionContext(TransactionContext transactionContext) {
            this.transactionContext = transactionContext;
            return this;
        }

        public Builder dataStoreProvider(DataStoreProvider dataStoreProvider) {
            this.dataStoreProvider = dataStoreProvider;
            return this;
        }

        public Builder relevantFields(Set<String> relevantFields) {
            this.relevantFields = relevantFields;
            return this;
        }

        public Builder incompleteFields(Set<String> incompleteFields) {
            this.incompleteFields = incompleteFields;
            return this;
        }

        public ImmutableTopicContext build() {
            return new ImmutableTopicContext(this);
        }
    }
}
