/*
 * Drives the stock sales topic through the shared run helper with two builders. page sends a
 * currentField id with a client context fragment, and action sends an action name with an offering
 * and an args fragment. The tests check which completeness topics and schema the answer carries,
 * how agent security details merge into the matching PP1099B partition, how the current
 * institution is classified, and the single HTTP PUT the document service action makes. The copy
 * ids in ueData pick the current PP1099B p1 and partition pt1, which key the agent data.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.TwistOnlyTopicsTest.run;

/** The stock sales topic (stocksales): completeness, schema, twists and actions, each run from TopicHost. */
class StockSalesTopicTest {

    private static final String STOCKSALES = "/data/returns/IRS1040/ueData/topics/stocksales";
    /**
     * The second key nests the partition collection under the p1 instance with a UUID predicate,
     * so pt1 is current only within p1.
     */
    private static final String COPY_IDS = """
            "clientState":{"currentCopyIDs":{"returns.IRS1040.Return.ReturnData.PP1099B":"p1",
              "returns.IRS1040.Return.ReturnData.PP1099B[UUID='p1'].Partitions.Partition":"pt1"}}""";

    /**
     * The context is a raw fragment placed inside braces, so an empty string sends an empty
     * clientContext.
     */
    static JsonNode page(String page, String context, String data) throws Exception {
        return run("{\"topic\":\"stocksales\",\"currentField\":{\"id\":\"%s\"},\"clientContext\":{%s},\"data\":%s}"
                .formatted(page, context, data));
    }

    static JsonNode action(String action, String offering, String args, String data) throws Exception {
        return run("{\"topic\":\"stocksales\",\"action\":\"%s\",\"clientContext\":{\"offering\":\"%s\"},\"args\":{%s},\"data\":%s}"
                .formatted(action, offering, args, data));
    }

    @Test
    void completenessTopicsAreSkippedAboveTheSalesLimit() throws Exception {
        String data = "{\"returns\":{}}";
        // 120 transactions keep stocksales as a completeness topic and 601 drop it. The offering
        // given on the third call also drops it, even at 120.
        assertEquals("[\"stocksales\"]", page("stk-summary", "\"stocksalesTxCount\":120", data).get("completenessTopics").toString());
        assertEquals("[]", page("stk-summary", "\"stocksalesTxCount\":601", data).get("completenessTopics").toString());
        assertEquals("[]", page("stk-summary", "\"stocksalesTxCount\":120,\"offering\":\"intuit.platform.turbotaxwindows\"", data)
                .get("completenessTopics").toString());
    }

    @Test
    void schemaIsTheSmallOrTheLargeOneByScreenCursorAndOffering() throws Exception {
        String data = "{\"returns\":{}}";
        // The gateway view screen with an empty cursor gets the small schema, with 8 PP1099B
        // fields. The uncommon screen, or the given app offering on the crypto gateway, gets a
        // larger one.
        JsonNode small = page("stk-summary", "\"screenId\":\"stk-partition-gateway-view\",\"cursor\":\"\"", data).get("schema");
        assertEquals(8, small.at("/forms/PP1099B").size());
        assertTrue(page("stk-summary", "\"screenId\":\"stk-uncommon\"", data).at("/schema/forms/PP1099B").size() > 8);
        assertTrue(page("stk-summary", "\"screenId\":\"stockscrypto-gateway-view\",\"appOffering\":\"intuit.cg.turbotax_universal_android\"",
                data).at("/schema/forms/PP1099B").size() > 8);
        assertEquals(8, page("stk-summary", "\"screenId\":\"stockscrypto-gateway-view\"", data).at("/schema/forms/PP1099B").size());
    }

    @Test
    void beforeSendingTotalsNeedsReviewMapsAccountsAndAppliesAgentDataOnTheGateway() throws Exception {
        // On the transaction gateway page with showView view8, the agent details for p1/pt1 are
        // merged. The needs-review counts 3 and 5 add up to 8. p2 has no AccountID, so the map
        // holds only A1 to p1.
        JsonNode answer = page("stk-transaction-gateway", "", """
                {"returns":{"IRS1040":{"ueData":{%s,"topics":{"stocksales":{"showView":"view8","1099BAgent":{"p1":{"pt1":{
                  "securityDetailsPP":[{"UUID4":"s1","CorrectedBasisAmt":"100","HasUpdatedDateAcquiredAndGainLoss":"true",
                   "GainLossTypePP":"LONG","DateAcquiredDtPP":"2020-01-02T00:00:00"}]}}}}}},
                 "Return":{"ReturnData":{"PP1099B":[{"UUID":"p1","AccountID":"A1","NumberTransactionsInNeedsReview":3,
                   "Partitions":{"Partition":[{"UUID":"pt1","SecurityDetailsPP":{"SecurityDetailPP":[{"UUID":"s1"}]}}]}},
                  {"UUID":"p2","NumberTransactionsInNeedsReview":5}]}}}}}""".formatted(COPY_IDS));
        JsonNode topic = answer.at(STOCKSALES);
        assertEquals(8, topic.path("TotalNumberOfReviewTransactions").asInt());
        assertEquals("{\"idMappings\":{\"A1\":\"p1\"}}", topic.path("AccountIdToPP1099BIdMap").toString());
        JsonNode detail = answer.at("/data/returns/IRS1040/Return/ReturnData/PP1099B/0/Partitions/Partition/0/SecurityDetailsPP/SecurityDetailPP/0");
        assertEquals("100", detail.path("CorrectedBasisAmt").asText());
        // KnowCostBasis is set once a corrected basis is supplied. The timestamp's time part is
        // dropped from the date, and the agent entry is marked applied.
        assertEquals("CostBasisIsKnown", detail.path("KnowCostBasis").asText());
        assertEquals("LONG", detail.path("GainLossTypePP").asText());
        assertEquals("2020-01-02", detail.path("DateAcquiredDtPP").asText());
        assertEquals("true", topic.at("/1099BAgent/p1/pt1/isApplied").asText());
    }

    @Test
    void agentDataWithoutAGainLossTypeStillAppliesTheDateAcquired() throws Exception {
        // There is no gain or loss type and the date has no time part, yet the date is still
        // copied over.
        JsonNode answer = page("stk-transaction-gateway", "", """
                {"returns":{"IRS1040":{"ueData":{%s,"topics":{"stocksales":{"showView":"view8","1099BAgent":{"p1":{"pt1":{
                  "securityDetailsPP":[{"UUID4":"s1","HasUpdatedDateAcquiredAndGainLoss":"true","DateAcquiredDtPP":"2020-01-02"}]}}}}}},
                 "Return":{"ReturnData":{"PP1099B":[{"UUID":"p1",
                   "Partitions":{"Partition":[{"UUID":"pt1","SecurityDetailsPP":{"SecurityDetailPP":[{"UUID":"s1"}]}}]}}]}}}}}""".formatted(COPY_IDS));
        assertEquals("2020-01-02", answer.at("/data/returns/IRS1040/Return/ReturnData/PP1099B/0/Partitions/Partition/0"
                + "/SecurityDetailsPP/SecurityDetailPP/0/DateAcquiredDtPP").asText());
    }

    @Test
    void fiClassificationClassifiesTheCurrentInstitution() throws Exception {
        // The placeholders are the copy ids and NumberOfTransactions. The institution name is raw
        // text.
        String data = """
                {"returns":{"IRS1040":{"ueData":{%s},"Return":{"ReturnData":{"PP1099B":[{"UUID":"p1",
                 "IsImportPP":"Fidelity Investments","NumberOfTransactions":"%s","IsCostMissingInd":"true"}]}}}}}""";
        JsonNode current = action("FI_CLASSIFICATION_HANDLER", "web", "", data.formatted(COPY_IDS, "12"))
                .at(STOCKSALES + "/1099BAgent/current");
        assertEquals("Fidelity Investments", current.path("fiNameRaw").asText());
        // The raw name is kept next to its classification. 12 transactions show the agent and 30
        // do not.
        assertEquals("FIDELITY", current.path("fiClassification").asText());
        assertEquals("true", current.path("showF1099bAgent").asText());
        assertEquals("false", action("FI_CLASSIFICATION_HANDLER", "web", "", data.formatted(COPY_IDS, "30"))
                .at(STOCKSALES + "/1099BAgent/current/showF1099bAgent").asText());
    }

    @Test
    void currentFormReviewStatusIsCopiedToTheOutputPathOffDesktopOnly() throws Exception {
        // formPath is the dotted key looked up in currentCopyIDs, and outputPath is the topic
        // field the status is written to.
        String args = "\"formPath\":\"returns.IRS1040.Return.ReturnData.PP1099B\",\"outputPath\":\"currentReviewed\"";
        String data = """
                {"_ClientState":{"currentCopyIDs":{"returns.IRS1040.Return.ReturnData.PP1099B":"p1"}},
                 "returns":{"IRS1040":{"ueData":{"topics":{"stocksales":{"formInstanceStatuses":{"p1":{"reviewed":"true"}}}}}}}}""";
        // The current copy p1 comes from _ClientState, and its reviewed status is copied into
        // currentReviewed.
        assertEquals("true", action("CURRENT_FORM_INSTANCE_REVIEW_STATUS_HANDLER", "web", args, data)
                .at(STOCKSALES + "/currentReviewed").asText());
        // With this desktop offering nothing is written.
        assertTrue(action("CURRENT_FORM_INSTANCE_REVIEW_STATUS_HANDLER", "intuit.platform.turbotaxmac", args, data)
                .at(STOCKSALES + "/currentReviewed").isMissingNode());
    }

    @Test
    void documentServicePutsTheAgentTransactionsAsXml() throws Exception {
        // The handler records method, URI, content type, offering header and body as one string
        // per request.
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is then put into the endpoint config.
        HttpServer listener = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        listener.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + exchange.getRequestHeaders().getFirst("intuit_offeringid") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 200 response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        listener.start();
        try {
            run("""
                    {"topic":"stocksales","action":"1099B_AGENT_DOCUMENT_SERVICE_HANDLER",
                     "config":{"financialdocument.endpoint":"http://localhost:%d"},
                     "data":{"returns":{"IRS1040":{"ueData":{"topics":{"stocksales":{"1099BAgent":{"p1":{"pt1":{"documentId":"d1",
                       "securityDetailsPP":[{"UUID4":"s1"}]}}}}}},
                      "Return":{"ReturnData":{"PP1099B":[{"UUID":"p1","Partitions":{"Partition":[{"UUID":"pt1",
                       "SecurityDetailsPP":{"SecurityDetailPP":[{"UUID":"s1","Form8949CodePP":"A","ProceedsAmtPP":"10",
                        "FormCopyNum":"1"}]}}]}}]}}}}}}""".formatted(listener.getAddress().getPort()));
        } finally {
            // Stopped in finally so the port is released even if run throws.
            listener.stop(0);
        }
        assertEquals(1, received.size());
        String put = received.get(0);
        // The URI takes its document id, d1, from the agent partition, and the body is XML in
        // which FormCopyNum appears as TransactionNumber.
        assertTrue(put.startsWith("PUT /v2/documents/d1/alternateData/mefData application/xml Intuit.incometax.prep.nextgentaxui <?xml"), put);
        assertTrue(put.contains("<Form8949CodePP>A</Form8949CodePP>"), put);
        assertTrue(put.contains("<ProceedsAmtPP>10</ProceedsAmtPP>"), put);
        assertTrue(put.contains("<TransactionNumber>1</TransactionNumber>"), put);
    }
}
