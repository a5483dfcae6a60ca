/*
 * Sends, for each 1099-B institution that has an agent document ID, an XML summary of its
 * downloaded transactions to a document service. handleAction first builds two lookups.
 * getFuegoData indexes the security details under PP1099B by UUID, and getUeData maps each
 * institution UUID in the 1099BAgent data to a document ID and its downloaded transaction list.
 * For each PP1099B entry whose UUID has a document ID, convertJsonToXml renders those
 * transactions, preferring a matching security detail over the downloaded copy, and
 * saveAlternateData sends them with a PUT that handleAction blocks on. An exception anywhere in
 * that sequence stops the remaining uploads and is only logged.
 */
package com.intuit.ctg.fuego.topic.stocksales.actionhandlers.docservice;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.client.common.interfaces.ImmutableWebClientServiceConfig;
import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.mapper.TopicConfigManager;
import com.intuit.sok.interview.model.ImmutableActionHandlerWebRequest;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.reactive.function.client.ClientResponse;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

public class DocumentServiceActionHandler extends TopicSpecificActionHandler {

    /**
     * Built once in the constructor from configuration, and reused as both the client config and
     * the host of every request.
     */
    private final WebClientServiceConfig webClientServiceConfig;
    private final TransactionContext tx;
    private final WebClient webclient;
    private final FuegoData fuegoData;
    private final UeData ueData;
    private static final String FINANCIAL_DOCUMENT_URL_CONFIG = "financialdocument.endpoint";
    private static final String FINANCIAL_DOCUMENT_TIMEOUT_CONFIG = "financialdocument.timeout";
    protected TopicConfigManager configManager;

    public DocumentServiceActionHandler(TopicSpecificActionHandlerArgs args) {
        tx = args.getTransactionContext();
        webclient = args.getWebClient();
        fuegoData = args.getFuegoData();
        ueData = args.getUeData();
        configManager = args.getConfigManager();
        // Must run after configManager is assigned, since generateWebClientServiceConfig reads it.
        webClientServiceConfig = generateWebClientServiceConfig();
    }

    private ImmutableWebClientServiceConfig generateWebClientServiceConfig() {
        String baseUrl = configManager.getConfig(FINANCIAL_DOCUMENT_URL_CONFIG);
        // An empty timeout setting falls back to 5000 ms; a non-numeric value makes Long.parseLong
        // throw, which fails construction of the handler.
        long timeout = configManager.getConfig(FINANCIAL_DOCUMENT_TIMEOUT_CONFIG).isEmpty() ? 5000 : Long.parseLong(configManager.getConfig(FINANCIAL_DOCUMENT_TIMEOUT_CONFIG));
        return ImmutableWebClientServiceConfig.builder().baseUrl(baseUrl).timeoutMs(timeout).build();
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(DocumentServiceActionHandler.class);
    public void handleAction(PriorityListEntry priorityListEntry) {
        try {
            // Both lookups are built before any request, so a missing PP1099B or 1099BAgent node
            // aborts the action before anything is sent.
            Map<String, JsonNode> fiTransactionsMap = getFuegoData();
            UeDataResult ueDataResult = getUeData();
            Map<String, String> documentIdMap = ueDataResult.getDocumentIdMap();
            Map<String, JsonNode> agentDataFiToAllTransactionsMap = ueDataResult.getAgentDataFiToAllTransactionsMap();

            JsonNode f1099BReturnDataNode = fuegoData.getPathValue("returns.IRS1040.Return.ReturnData.PP1099B");
            // getFuegoData has already thrown if this node were null or missing, so the loop only
            // runs over a present PP1099B node.
            for (JsonNode fi : f1099BReturnDataNode) {
                JsonNode fiUuidNode = fi.path("UUID");
                String fiUuid = fiUuidNode.asText();
                // Institutions without a documentId in the agent data are skipped, so no request
                // is made for them.
                if (documentIdMap.containsKey(fiUuid)) {
                    String xmlRequestBody = convertJsonToXml(agentDataFiToAllTransactionsMap.get(fiUuid), fiTransactionsMap);
                    // block() makes the uploads run one after another and turns a failed request
                    // into an exception caught below, which also ends the loop.
                    saveAlternateData(xmlRequestBody, documentIdMap.get(fiUuid)).block();
                }
            }
        } catch (Exception e) {
            EventLogger.error(LOGGER, tx, "F1099b-agent: Error in document service action handler", e,
                    new LogNameValuePair[0]);
        }
    }

    /**
     * Flattens PP1099B, then Partitions.Partition, then SecurityDetailsPP.SecurityDetailPP into
     * one map keyed by each security detail's UUID. Levels that are missing are logged and skipped
     * rather than failing. When two details share a UUID, the one iterated later overwrites the
     * earlier.
     */
    private Map<String, JsonNode> getFuegoData() throws Exception {
        // Map to hold security detail UUID to Node mapping
        Map<String, JsonNode> fiTransactionsMap = new HashMap<>();

        // Extract the PP1099B node from FuegoData
        JsonNode f1099BReturnDataNode = fuegoData.getPathValue("returns.IRS1040.Return.ReturnData.PP1099B");

        // Only this top-level absence is fatal; it propagates to handleAction's catch and cancels
        // every upload.
        if (f1099BReturnDataNode == null || f1099BReturnDataNode.isMissingNode()) {
            EventLogger.warn(LOGGER, tx, "F1099b-agent: F1099BReturnData node is missing", new LogNameValuePair[0]);
            throw new Exception("F1099BReturnData node is missing");
        }

        for (JsonNode fi : f1099BReturnDataNode) {
            JsonNode partitionNodes = fi.path("Partitions").path("Partition");
            if (partitionNodes.isMissingNode()) {
                EventLogger.warn(LOGGER, tx, "F1099b-agent: Partition node is missing", new LogNameValuePair[0]);
                continue;
            }


            for (JsonNode partitionNode : partitionNodes) {
                JsonNode securityDetailsNodes = partitionNode.path("SecurityDetailsPP").path("SecurityDetailPP");

                if (securityDetailsNodes.isMissingNode()) {
                    EventLogger.warn(LOGGER, tx, "F1099b-agent: SecurityDetails node is missing",
                            new LogNameValuePair[0]);
                    continue;
                }

                for (JsonNode securityDetailsNode : securityDetailsNodes) {

                    if (securityDetailsNode.isMissingNode()) {
                        EventLogger.warn(LOGGER, tx, "F1099b-agent: SecurityDetail node is missing",
                                new LogNameValuePair[0]);
                        continue;
                    }

                    fiTransactionsMap.put(securityDetailsNode.path("UUID").asText(), securityDetailsNode);
                }
            }
        }
        return fiTransactionsMap;
    }

    /**
     * Pairs the two maps produced by getUeData; both are keyed by institution UUID, so
     * handleAction can look up a document ID and its transactions with the same key.
     */
    public static class UeDataResult {
        @Getter
        private final Map<String, String> documentIdMap;
        @Getter
        private final Map<String, JsonNode> agentDataFiToAllTransactionsMap;

        public UeDataResult(Map<String, String> documentIdMap, Map<String, JsonNode> agentDataFiToAllTransactionsMap) {
            this.documentIdMap = documentIdMap;
            this.agentDataFiToAllTransactionsMap = agentDataFiToAllTransactionsMap;
        }
    }

    /**
     * Reads topics.stocksales.1099BAgent, whose fields are institution UUIDs, each holding
     * partitions keyed by partition UUID. A missing node throws, aborting the action.
     */
    private UeDataResult getUeData() throws Exception {

        // Extract the StockSalesAgent node from UeData
        JsonNode stockSalesAgentNode = ueData.getPathValue("topics.stocksales.1099BAgent");
        if (stockSalesAgentNode == null || stockSalesAgentNode.isMissingNode()) {
            EventLogger.warn(LOGGER, tx, "F1099b-agent: StockSalesAgent node is missing", new LogNameValuePair[0]);
            throw new Exception("StockSalesAgent node is missing");
        }

        Map<String, String> documentIdMap = new HashMap<>();
        Map<String, JsonNode> agentDataFiToAllTransactionsMap = new HashMap<>();

        // Each field other than Current is treated as an institution UUID; Current is excluded
        // because it is not one.
        stockSalesAgentNode.fieldNames().forEachRemaining(fiUuid -> {

            // Skip the "Current" field
            if (!fiUuid.equals("Current")) {
                JsonNode agentUUIDNode = stockSalesAgentNode.get(fiUuid);

                agentUUIDNode.fieldNames().forEachRemaining(partitionUuid -> {
                    JsonNode securityDetailsNode = agentUUIDNode.get(partitionUuid);
                    JsonNode documentIdNode = securityDetailsNode.path("documentId");
                    // Partitions without a documentId contribute nothing, so an institution with
                    // none never enters either map and is skipped in handleAction.
                    if (!documentIdNode.isMissingNode()) {
                        String documentId = documentIdNode.asText();

                        // Set in documentIdMap
                        documentIdMap.put(fiUuid, documentId);

                        // Set in agentDataFiToAllTransactionsMap
                        agentDataFiToAllTransactionsMap.put(fiUuid, securityDetailsNode.path("securityDetailsPP"));

                        EventLogger.info(LOGGER, tx,
                                "F1099b-agent: docId: " + documentIdNode
                                        + " number of downloaded transactions: " + securityDetailsNode.size(),
                                new LogNameValuePair[0]);
                    }
                });
            }
        });
        return new UeDataResult(documentIdMap, agentDataFiToAllTransactionsMap);
    }

    /**
     * Builds the XML by string concatenation, with one Transactions element per downloaded
     * transaction in iteration order. Every value is passed through escapeXml. It throws when
     * either input is absent, which ends handleAction's loop.
     */
    private String convertJsonToXml(JsonNode agentAllTransactions, Map<String, JsonNode> transactionsMap) throws Exception {

        if (agentAllTransactions == null || agentAllTransactions.isMissingNode()) {
            EventLogger.warn(LOGGER, tx, "F1099b-agent: AgentAllTransactions node is missing", new LogNameValuePair[0]);
            throw new Exception("AgentAllTransactions node is missing");
        }

        // An empty security-detail map is rejected even though each downloaded transaction could
        // be written from its own fields.
        if (transactionsMap == null || transactionsMap.isEmpty()) {
            EventLogger.warn(LOGGER, tx, "F1099b-agent: TransactionsMap is missing", new LogNameValuePair[0]);
            throw new Exception("TransactionsMap is missing");
        }

        StringBuilder xmlContent = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

        xmlContent.append("<Form1099BSupplemental>");
        for (JsonNode downloadedTransaction : agentAllTransactions) {
            String UUID4 = downloadedTransaction.path("UUID4").asText();

            JsonNode transactionNode = downloadedTransaction;
            // For example, a downloaded transaction with UUID4 u1 is written from the security
            // detail whose UUID is u1. With no UUID4 or no match, the downloaded record itself is
            // used.
            if (!UUID4.isEmpty() && transactionsMap.containsKey(UUID4)) {
                transactionNode = transactionsMap.get(UUID4);
            }
            xmlContent.append("<Transactions>");
            // A field absent from the chosen node renders as an empty element, because
            // path(...).asText() yields an empty string for a missing node.
            xmlContent.append("<Form8949CodePP>").append(escapeXml(transactionNode.path("Form8949CodePP").asText())).append("</Form8949CodePP>");
            xmlContent.append("<CorrectedBasisAmt>").append(escapeXml(transactionNode.path("CorrectedBasisAmt").asText())).append("</CorrectedBasisAmt>");
            xmlContent.append("<DateAcquiredDtPP>").append(escapeXml(transactionNode.path("DateAcquiredDtPP").asText())).append("</DateAcquiredDtPP>");
            // The TransactionNumber element takes its value from the FormCopyNum field.
            xmlContent.append("<TransactionNumber>").append(escapeXml(transactionNode.path("FormCopyNum").asText())).append("</TransactionNumber>");
            xmlContent.append("<DateSoldOrDisposedDtPP>").append(escapeXml(transactionNode.path("DateSoldOrDisposedDtPP").asText())).append("</DateSoldOrDisposedDtPP>");
            xmlContent.append("<GainLossTypePP>").append(escapeXml(transactionNode.path("GainLossTypePP").asText())).append("</GainLossTypePP>");
            xmlContent.append("<InvestmentType>").append(escapeXml(transactionNode.path("InvestmentType").asText())).append("</InvestmentType>");
            xmlContent.append("<ProceedsAmtPP>").append(escapeXml(transactionNode.path("ProceedsAmtPP").asText())).append("</ProceedsAmtPP>");
            xmlContent.append("<CostBasisAmtPP>").append(escapeXml(transactionNode.path("CostBasisAmtPP").asText())).append("</CostBasisAmtPP>");
            xmlContent.append("</Transactions>");
        }
        xmlContent.append("</Form1099BSupplemental>");

        return xmlContent.toString();
    }

    // Escapes characters that are not allowed in XML text content
    private static String escapeXml(String value) {
        // "&" must be replaced first; otherwise the "&" in entities added by later replacements
        // would be escaped again, turning "a<b" into "a&amp;lt;b" instead of "a&lt;b".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Sends the XML with a PUT to /v2/documents/{docId}/alternateData/mefData on the configured
     * base URL, sending XML and accepting JSON. An exception while building the request is
     * returned as an error Mono, which block() in handleAction rethrows.
     */
    private Mono<ClientResponse> saveAlternateData(String xmlRequestBody, String docId) {
        MultiValueMap<String, String> headers = new LinkedMultiValueMap<>();
        // Every request carries the same fixed offering-ID header.
        headers.add("intuit_offeringid", "Intuit.incometax.prep.nextgentaxui");
        try {
            ImmutableActionHandlerWebRequest request = ImmutableActionHandlerWebRequest.builder()
                    .webClient(webclient)
                    .webClientServiceConfig(webClientServiceConfig)
                    .transactionContext(tx)
                    .method(HttpMethod.PUT)
                    .host(webClientServiceConfig.baseUrl())
                    .contentType(MediaType.APPLICATION_XML)
                    .path("/v2/documents/" + docId + "/alternateData/mefData")
                    .acceptTypes(new MediaType[]{MediaType.APPLICATION_JSON})
                    .requestBody(xmlRequestBody)
                    .headers(headers)
                    .build();

            return executeWebRequest(request);
        } catch (Exception e) {
            EventLogger.error(LOGGER, tx, "F1099b-agent: Error while sending feedback event", e,
                    new LogNameValuePair[0]);
            return Mono.error(e);
        }
    }
}
