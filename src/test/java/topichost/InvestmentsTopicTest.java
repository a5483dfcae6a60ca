/*
 * Exercises the investormetatopic actions and field-driven handling through
 * TwistOnlyTopicsTest.run; each test sends one whole request and reads the answer's data tree. Two
 * helpers build requests. action wraps an action name, its args and the topic ue data in a web
 * return with tax-aggregation settings. cryptoImport starts a local HTTP listener, runs
 * CRYPTO_IMPORT against it and returns what the listener received. The tests cover the import call
 * and a failing service, the YOY shells table, reviewed-flag copying, the idx3 flag, the
 * manual-entry jump, completeness flags, shell deletion after an import and the grouping by
 * institution on the mcui field.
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
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.TwistOnlyTopicsTest.run;

/** The investments topic (investormetatopic): its actions and twists, each run from TopicHost on a request. */
class InvestmentsTopicTest {

    /**
     * JSON pointer to the topic's ue data in every answer.
     */
    private static final String TOPIC = "/data/returns/IRS1040/ueData/topics/investormetatopic";
    private static final String RETURN_DATA = "/data/returns/IRS1040/Return/ReturnData/";

    /** An action on a web return, with the tax-aggregation settings; topicUeData and returnData are JSON object bodies. */
    static JsonNode action(String action, String args, String endpoint, String topicUeData, String returnData) throws Exception {
        return run("""
                {"topic":"investormetatopic","action":"%s","args":{%s},
                 "config":{"taxaggregation.endpoint":"%s","taxaggregation.timeout":"500"},
                 "data":{"local":{},"returns":{"IRS1040":{"ueData":{"topics":{"investormetatopic":{%s}}},
                  "Return":{"ReturnData":{"FOnline":{"IsWeb":"true","PlatformId":"WEB"},%s}}}}}}"""
                .formatted(action, args, endpoint, topicUeData, returnData));
    }

    /** Runs CRYPTO_IMPORT against a listener on this machine and answers what arrived there. */
    static List<String> cryptoImport(String args, String local) throws Exception {
        // Each request the listener handles is recorded as its method, URI, Content-Type header
        // and body, joined by spaces.
        List<String> received = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the endpoint.
        HttpServer listener = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        listener.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Every request is answered with status 500 and no body (length -1), so the action
            // always meets a failing service; only what was sent is checked.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        listener.start();
        try {
            // The timeout is a number here rather than a string. The local argument becomes the
            // data's local object, which the dataStore expressions in args read from.
            run("""
                    {"topic":"investormetatopic","action":"CRYPTO_IMPORT","args":{%s},
                     "config":{"taxaggregation.endpoint":"http://localhost:%d","taxaggregation.timeout":3000},
                     "data":{"local":%s,"returns":{"IRS1040":{"Return":{"ReturnHeader":{"TaxYr":"2025"},
                      "ReturnData":{"FOnline":{"IsWeb":"true"}}}}}}}"""
                    .formatted(args, listener.getAddress().getPort(), local));
        } finally {
            // Stopping in finally frees the port even when run throws.
            listener.stop(0);
        }
        return received;
    }

    @Test
    void cryptoImportPostsTheAccountAndTaxYearToTheTaxAggregationService() throws Exception {
        // Both args are dataStore expressions. The tax year resolves from the return header and is
        // sent as a number, the account id resolves from local, and the result is one POST with a
        // JSON body.
        assertEquals(List.of("POST /v1/crypto/import application/json {\"accountId\":\"acc-1\",\"taxYear\":2025}"), cryptoImport("""
                "taxYear":"@dataStore[DATA_STORE_READ].getValue('returns.IRS1040.Return.ReturnHeader.TaxYr')",
                "accountId":"@dataStore[DATA_STORE_READ].getValue('local.accountId')\"""", "{\"accountId\":\"acc-1\"}"));
    }

    @Test
    void cryptoImportSendsUnresolvedArgsAsEmptyAndZeroAndSurvivesAServiceThatIsDown() throws Exception {
        // With an empty local object neither expression resolves, so the body carries an empty
        // account id and a tax year of 0.
        assertEquals(List.of("POST /v1/crypto/import application/json {\"accountId\":\"\",\"taxYear\":0}"), cryptoImport("""
                "taxYear":"@dataStore[DATA_STORE_READ].getValue('local.taxYear')",
                "accountId":"@dataStore[DATA_STORE_READ].getValue('local.accountId')\"""", "{}"));
        // The endpoint points at a port with no listener; the action still returns, and the empty
        // PP1099B list stays empty.
        JsonNode down = action("CRYPTO_IMPORT", "\"taxYear\":\"2025\",\"accountId\":\"acc-1\"",
                "http://localhost:" + closedPort(), "", "\"PP1099B\":[]");
        assertEquals("[]", down.at(RETURN_DATA + "PP1099B").toString());
    }

    /**
     * Binds a free port and stops the server at once, so the port number is known but nothing
     * answers on it.
     */
    private static int closedPort() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        int port = server.getAddress().getPort();
        server.stop(0);
        return port;
    }

    @Test
    void yoyShellsBuildsTheCryptoImportAndManualRowsOnce() throws Exception {
        // The shells response is stored as escaped JSON text inside the topic ue data. It lists
        // Bank A with form types 1099-INT, 1099-DIV and 1099-DIV again.
        JsonNode topic = action("YOY_SHELLS", "", "http://localhost:1", """
                "cryptoYoY":true,"yoyShellsTableResponse":"[{\\"providerName\\":\\"Bank A\\",\\"providerId\\":\\"p1\\",\\"channel\\":\\"upload\\",\\"formTypes\\":[\\"1099-INT\\",\\"1099-DIV\\",\\"1099-DIV\\"]}]\"""",
                """
                "PP1099Int":[{"UUID":"i1","PayerNamePP":{"BusinessNameLine1Txt":"Bank A"},"InterestIncomeAmtPP":"100"}],
                "PP1099Div":[{"UUID":"d1","PayerNamePP":{"BusinessNameLine1Txt":"Other"}}]""").at(TOPIC);
        JsonNode table = topic.path("yoyShellsTable");
        // Three rows: a Crypto row first with cryptoYoY true, then the Bank A shell, then a manual
        // row for the Other dividend form, whose payer is not in the response.
        assertEquals(3, table.size());
        assertEquals("Crypto", table.at("/0/providerName").asText());
        // Duplicate form types are counted, so the two 1099-DIV entries read as 2 1099-DIV and the
        // single INT as a 1099-INT. i1 lands in the Bank A row because its payer name matches.
        assertEquals("You uploaded 2 1099-DIV and a 1099-INT last year", table.at("/1/shellDescription").asText());
        assertEquals("[\"i1\"]", table.at("/1/intUUIDs").toString());
        assertTrue(table.at("/2/manuallyEntered").booleanValue());
        assertEquals("[\"d1\"]", table.at("/2/divUUIDs").toString());
        assertTrue(topic.path("hasYOYData").booleanValue());
        assertTrue(topic.path("yoyShellsCreated").booleanValue());
    }

    @Test
    void persistAllFormsInstanceStatusCopiesTheReviewedFlags() throws Exception {
        JsonNode answer = run("""
                {"topic":"investormetatopic","action":"PERSIST_ALL_FORMS_INSTANCE_STATUS",
                 "config":{"taxaggregation.endpoint":"http://localhost:1","taxaggregation.timeout":"3000"},
                 "data":{"divInstances":[{"instanceId":"d1","reviewed":true}],"intInstances":[{"instanceId":"i1","reviewed":false}],
                  "returns":{"IRS1040":{"Return":{"ReturnData":{"FOnline":{"IsWeb":"true"}}}}}}}""");
        // Each instance's reviewed flag is keyed by its instanceId in one object, with the DIV
        // instance before the INT instance.
        assertEquals("{\"d1\":{\"reviewed\":true},\"i1\":{\"reviewed\":false}}", answer.at(TOPIC + "/formInstanceStatuses").toString());
    }

    @Test
    void recipeBAndQualifiedForIdx3NeedsTheWebAndRecipeBOrCryptoIncome() throws Exception {
        String endpoint = "http://localhost:1";
        String path = TOPIC + "/investorhub_idx3/recipeBAndQualifiedForIdx3";
        String action = "CALCULATE_RECIPE_B_AND_QUALIFIED_FOR_IDX3_UE_DATA";
        // Recipe B alone gives true. Recipe A gives true with the crypto-income answer and
        // crypto_data_in_30 set, and false without them.
        assertEquals("true", action(action, "", endpoint, "\"investorhub_idx3\":{\"recipe\":\"B\"}", "\"x\":1").at(path).asText());
        assertEquals("true", action(action, "", endpoint, "\"investorhub_idx3\":{\"recipe\":\"A\"},"
                + "\"cryptoStexAnswers\":{\"haveCryptoIncomeInd\":\"true\"},\"crypto_data_in_30\":\"true\"", "\"x\":1").at(path).asText());
        assertEquals("false", action(action, "", endpoint, "\"investorhub_idx3\":{\"recipe\":\"A\"}", "\"x\":1").at(path).asText());
    }

    @Test
    void ruxManualEntryPointsTheInterestTopicAtTheShell() throws Exception {
        // shellToAdd e1 is matched against the local 1099-INT shell results, and that result's
        // uuid u1 is handed to the irs1099int topic along with the jump markers.
        JsonNode answer = run("""
                {"topic":"investormetatopic","action":"RUX_MANUAL_ENTRY_ACTION",
                 "config":{"taxaggregation.endpoint":"http://localhost:1","taxaggregation.timeout":"3000"},
                 "data":{"local":{"ruxyoyshells":{"pp1099int":{"results":[{"entityId":"e1","uuid":"u1","documentType":"PP1099Int"}]}}},
                  "returns":{"IRS1040":{"ueData":{"topics":{"investormetatopic":{"shellToAdd":"e1"}}},
                   "Return":{"ReturnData":{"FOnline":{"IsWeb":"true"}}}}}}}""");
        JsonNode topics = answer.at("/data/returns/IRS1040/ueData/topics");
        assertEquals("u1", topics.at("/irs1099int/investorhub/yoyShellUUID").asText());
        assertEquals("true", topics.at("/irs1099int/isAddingInvestorHubForm").asText());
        assertEquals("irs1099int", topics.at("/investormetatopic/jumpTopicName").asText());
        assertEquals("true", answer.at("/data/local/isRUXJumpingTopics").asText());
    }

    @Test
    void handlersAreRegisteredOnlyForWebReturns() throws Exception {
        // The return has no FOnline IsWeb, so the same action as in the reviewed-flags test leaves
        // formInstanceStatuses unwritten.
        JsonNode answer = run("""
                {"topic":"investormetatopic","action":"PERSIST_ALL_FORMS_INSTANCE_STATUS",
                 "data":{"divInstances":[{"instanceId":"d1","reviewed":true}],"returns":{"IRS1040":{}}}}""");
        assertTrue(answer.at(TOPIC + "/formInstanceStatuses").isMissingNode());
    }

    @Test
    void clearFormSetFlagsListsIncompleteFormsAndSetsCompletenessIndicators() throws Exception {
        JsonNode answer = run("""
                {"topic":"investormetatopic","action":"clearFormSetFlags","data":{"returns":{"IRS1040":{
                 "ueData":{"topics":{"investormetatopic":{"skipCapitalGainLoss":"true"}}},
                 "Return":{"ReturnData":{"PP1099Int":[{"UUID":"i1","instanceCompletenessStatus":"incomplete"}],
                  "PP1099Div":[{"UUID":"d1","instanceCompletenessStatus":"complete"}]}}}}}}""");
        assertFalse(answer.at(TOPIC).has("skipCapitalGainLoss"));
        // Only forms whose status is incomplete are listed, and an empty list is still written for
        // DIV.
        assertEquals("i1", answer.at("/data/local/irs1099int/incomplete/forms/0/UUID").asText());
        assertEquals(1, answer.at("/data/local/irs1099int/incomplete/forms").size());
        assertEquals("[]", answer.at("/data/local/irs1099div/incomplete/forms").toString());
        JsonNode purgatory = answer.at(RETURN_DATA + "Purgatory");
        // INT has an incomplete form and gets both indicators true, and DIV gets false. B gets no
        // indicator at all when there are no PP1099B forms.
        assertEquals("true", purgatory.path("IRS1099INTCompletenessInd").asText());
        assertEquals("true", purgatory.path("IRS1099INTCompletenessStatusInd").asText());
        assertEquals("false", purgatory.path("IRS1099DIVCompletenessInd").asText());
        assertFalse(purgatory.has("IRS1099BCompletenessInd"));
    }

    @Test
    void anImportedCryptoFormNotYetReviewedCountsAsIncomplete() throws Exception {
        // b1 has no completeness status, yet being imported and crypto puts it on the stocksales
        // incomplete list and sets the B indicator.
        JsonNode answer = run("""
                {"topic":"investormetatopic","action":"clearFormSetFlags","data":{"returns":{"IRS1040":{
                 "Return":{"ReturnData":{"PP1099B":[{"UUID":"b1","IsImportPP":"true","IsCryptoInd":"true"}]}}}}}}""");
        assertEquals("b1", answer.at("/data/local/stocksales/incomplete/forms/0/UUID").asText());
        assertEquals("true", answer.at(RETURN_DATA + "Purgatory/IRS1099BCompletenessInd").asText());
    }

    @Test
    void fromAppDeletesEveryShellOfAnImportedProviderAndCleansTheNavigationFields() throws Exception {
        // No action is sent; the current field id investormetatopic-summary and the import markers
        // in the ue data select the handling. The Bank A row lists i1 and i2, so both are removed
        // and i3 is kept.
        JsonNode answer = run("""
                {"topic":"investormetatopic","currentField":{"id":"investormetatopic-summary"},"clientContext":{"cursor":"x"},
                 "data":{"_Trash":[],"returns":{"IRS1040":{"UUID":"R","ueData":{"topics":{"investormetatopic":{
                  "importFromTopic":"import109x","importIsSuccessful":"true","yoyShellsCurrentProviderName":"Bank A","importUUID":"",
                  "yoyShellsCurrentIntUUIDs":["i1","i2"],"yoyShellsTable":[{"providerName":"Bank A","intUUIDs":["i1","i2"],"divUUIDs":[]}]}}},
                  "Return":{"ReturnData":{"PP1099Int":[{"UUID":"i1"},{"UUID":"i2"},{"UUID":"i3"}]}}}}}}""");
        assertEquals("[{\"UUID\":\"i3\"}]", answer.at(RETURN_DATA + "PP1099Int").toString());
        assertEquals(2, answer.at("/data/_Trash").size());
        // Each trash entry carries a path built from the return's UUID R and the form's UUID.
        assertTrue(answer.at("/data/_Trash").toString().contains("returns/IRS1040/R/Return/ReturnData/PP1099Int/i1"));
        JsonNode topic = answer.at(TOPIC);
        // After deletion the row is marked processed and the navigation fields are reset to empty
        // values.
        assertEquals("true", topic.at("/yoyShellsTable/0/processed").asText());
        assertEquals("", topic.path("importFromTopic").asText());
        assertEquals("[]", topic.path("yoyShellsCurrentIntUUIDs").toString());
        assertEquals("false", topic.path("yoyShellsDeletedTableEntry").asText());
    }

    @Test
    void beforeSendingGroupsTheInvestmentsByInstitutionOnTheMcui() throws Exception {
        // No action again; the current field id investormetatopic-mcui selects the grouping. Forms
        // are grouped by payer name with DIV before INT under Bank A, and the crypto B form goes
        // under its own payer with type CRYPTO.
        JsonNode answer = run("""
                {"topic":"investormetatopic","currentField":{"id":"investormetatopic-mcui"},"data":{"returns":{"IRS1040":{
                 "Return":{"ReturnData":{"PP1099Div":[{"PayerNamePP":{"BusinessNameLine1Txt":"Bank A"}}],
                  "PP1099Int":[{"PayerNamePP":{"BusinessNameLine1Txt":"Bank A"}}],
                  "PP1099B":[{"UUID":"b1","AccountID":"acc1","IsCryptoInd":"true","PayerNamePP":{"BusinessNameLine1Txt":"Coin"}}]}}}}}}""");
        JsonNode investments = answer.at("/data/local/investments");
        assertEquals("Bank A", investments.at("/0/financialInstitution").asText());
        assertEquals("PP1099Div", investments.at("/0/forms/0/type").asText());
        assertEquals("PP1099Int", investments.at("/0/forms/1/type").asText());
        assertEquals("Coin", investments.at("/1/financialInstitution").asText());
        assertEquals("CRYPTO", investments.at("/1/forms/0/type").asText());
        // The crypto form's account id and UUID are also gathered into cryptoAdvImportInfo.
        assertEquals("{\"accountIds\":[\"acc1\"],\"pp1099BIds\":[\"b1\"]}", answer.at(TOPIC + "/cryptoAdvImportInfo").toString());
    }
}
