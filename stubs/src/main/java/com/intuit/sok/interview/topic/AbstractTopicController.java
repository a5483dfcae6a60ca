// Stand-in for the host's AbstractTopicController: the hooks a topic overrides, each a no-change default.
package com.intuit.sok.interview.topic;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.fuego.schema.ContentSchema;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.Direction;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.TopicId;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.sok.util.DataUtils;
import com.intuit.sok.util.StaticContentReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class AbstractTopicController implements TopicController {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private ClientContext context;

    public Logger getLogger() {
        return logger;
    }

    /** The host stand-in runs each request in its own environment, "local", which is no production one. */
    public TransactionContext getTransactionContext() {
        return () -> "local";
    }

    /** The request's client context, kept between the hooks of one request. */
    public ClientContext getContext() {
        return context;
    }

    public void setContext(ClientContext context) {
        this.context = context;
    }

    /** The actions the topic handles, by action id; a new map per call. */
    public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {
        return new HashMap<>();
    }

    /** The completeness topics to run for the topic: by default, the topic's own. */
    public List<String> getCompletenessTopics(TopicId topic, FuegoData fuegoData, UeData ueData) {
        return List.of(topic.toString());
    }

    @Override
    public List<String> getCompletenessTopics(TopicId topic) {
        return List.of(topic.toString());
    }

    @Override
    public boolean useV2Completeness() {
        return false;
    }

    /** No tax-engine violations are added to the request. */
    @Override
    public Optional<String> maybeAddTkeViolations(String cursor) {
        return Optional.empty();
    }

    @Override
    public boolean useFilteredTkeRequest(String cursor, Direction direction) {
        return false;
    }

    /** The completion lists as the tax engine gave them. */
    @Override
    public CompletenessInfo maybeModifyCompletionLists(MefData mefData, CompletenessInfo completenessInfo, Boolean errorCheck) {
        return completenessInfo;
    }

    @Override
    public List<String> getLegacyViolationAgencies(FuegoData fuegoData) {
        return List.of();
    }

    @Override
    public boolean omitLegacyViolations() {
        return false;
    }

    /** The resource the topic's schema is loaded from, in the topic's package; null where it has none. */
    public String getSchemaResourceName() {
        return null;
    }

    /** The topic's schema, loaded from getSchemaResourceName(); null where it has none. */
    public ContentSchema getSchema() {
        String name = getSchemaResourceName();
        return name == null ? null : new ContentSchema(DataUtils.toJsonNode(StaticContentReader.getResourceAsString(
                getTransactionContext(), getClass().getClassLoader(), getClass().getPackageName().replace('.', '/'), name)));
    }

    /** A fired action by name; a topic with none ignores it. */
    public void handleAction(String action, TransactionContext transactionContext, DataStoreProvider dataStoreProvider,
                             FuegoData data, UeData ueData, RequestInfo requestInfo) {
    }

    /** The inbound twist; empty leaves the data as the app sent it. */
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {
        return Optional.empty();
    }

    /** After the tax engine; empty keeps its answer. */
    public Optional<MefData> twistDataFromTKE(MefData mef, CompletenessInfo completenessInfo) {
        return Optional.empty();
    }

    /** The outbound twist; empty leaves the response data unchanged. */
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
        return Optional.empty();
    }

    public JsonNode twistFrfBeforeSendingToApp(JsonNode frf) {
        return frf;
    }
}
