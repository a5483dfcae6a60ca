/*
 * Asks a remote crypto import service to import data for one account and tax year, as a step of a
 * priority list. handleAction reads the taxYear and accountId arguments from the entry and
 * resolves each one through the data store provider. It then builds a JSON POST to
 * /v1/crypto/import on the configured base URL and waits for the call to finish. A failed call is
 * logged and absorbed, so navigation goes on either way, and the response content is discarded.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.ActionHandlerWebRequest;
import com.intuit.sok.interview.model.ImmutableActionHandlerWebRequest;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.util.PriorityListUtils;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import javaslang.control.Try;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

public class CryptoImportActionHandler extends TopicSpecificActionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(CryptoImportActionHandler.class);
    /**
     * This path is appended to the host taken from webClientServiceConfig.baseUrl() when the
     * request is built.
     */
    private static final String CRYPTO_IMPORT_PATH = "/v1/crypto/import";
    /**
     * These are argument names looked up in the priority list entry. The argument values are then
     * passed to resolveValue, which yields the actual year and account.
     */
    private static final String TAX_YEAR = "taxYear";
    private static final String ACCOUNT_ID = "accountId";

    private DataStoreProvider dataStoreProvider;
    private FuegoData data;
    private TransactionContext transContext;
    private WebClient webClient;
    private WebClientServiceConfig webClientServiceConfig;

    public CryptoImportActionHandler(TransactionContext transContext, FuegoData data,
                                     final DataStoreProvider dataStoreProvider, WebClient webClient,
                                     WebClientServiceConfig webClientServiceConfig) {
        this.transContext = transContext;
        this.webClient = webClient;
        this.data = data;
        this.dataStoreProvider = dataStoreProvider;
        this.webClientServiceConfig = webClientServiceConfig;
    }

    /**
     * block() makes the action synchronous: it does not return until the POST finishes or fails.
     * onErrorResume logs any error with the transaction context and replaces it with its message.
     * As a result, errors from the HTTP call do not propagate. The resulting "Success" or message
     * string is not used.
     */
    public void handleAction(final PriorityListEntry entry) {

        ActionHandlerWebRequest webRequest = generateActionHandlerWebRequest(entry);

        executeWebRequest(webRequest)
                .flatMap(clientResponse -> Mono.just("Success"))
                .onErrorResume(throwable -> {
                    EventLogger.error(LOGGER, transContext, String.format("%s POST call exception : ",
                            this.getClass().getSimpleName()), throwable);
                    return Mono.just(throwable.getMessage());
                }).block();

    }

    /**
     * Only the resolve and parse steps run inside Try. A value that resolves to nothing or to
     * non-numeric text, such as "" or "20x2", makes Integer.valueOf throw inside Try, so the tax
     * year becomes 0. That 0 is still sent in the request.
     */
    private Integer getTaxYearFromEntry(PriorityListEntry entry) {
        final String taxYearEntry = PriorityListUtils
                .getPriorityListEntryArgsStringOrThrow(entry, TAX_YEAR);

        return Try.of(() -> Integer.valueOf(
                this.dataStoreProvider.resolveValue(taxYearEntry).orElse("")))
                .getOrElse(0);
    }

    private String getAccountIdFromEntry(PriorityListEntry entry) {
        final String accountIdEntry = PriorityListUtils
                .getPriorityListEntryArgsStringOrThrow(entry, ACCOUNT_ID);
        // Both an empty resolution and an exception during resolution yield "", and the empty
        // account id is still sent.
        return Try.of(() -> this.dataStoreProvider.resolveValue(accountIdEntry).orElse("")).getOrElse("");
    }

    private ActionHandlerWebRequest generateActionHandlerWebRequest(
            final PriorityListEntry priorityListEntry) {
        Integer taxYear = getTaxYearFromEntry(priorityListEntry);
        String accountId = getAccountIdFromEntry(priorityListEntry);

        // The body looks like {"accountId":"A1","taxYear":0} when the year could not be resolved;
        // the keys must match what the service expects.
        ObjectNode requestBody = DataUtils.newObjectNode();
        requestBody.put("accountId", accountId).put("taxYear", taxYear);

        // The request both sends and accepts JSON, and its host and service settings come from the
        // same injected config.
        return ImmutableActionHandlerWebRequest.builder()
                .webClient(this.webClient)
                .webClientServiceConfig(webClientServiceConfig)
                .transactionContext(this.transContext)
                .method(HttpMethod.POST)
                .requestBody(requestBody)
                .host(webClientServiceConfig.baseUrl())
                .contentType(MediaType.APPLICATION_JSON)
                .path(CRYPTO_IMPORT_PATH)
                .acceptTypes(new MediaType[]{MediaType.APPLICATION_JSON})
                .build();
    }
}
