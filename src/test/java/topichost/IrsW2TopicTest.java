/*
 * Tests the irsw2 topic end to end by building JSON requests, running them through run from
 * TwistOnlyTopicsTest or action from ActionAndTwistTopicsTest, and reading the answer with JSON
 * Pointer paths. Each request picks a page id in currentField, or an action name. The assertions
 * then check three things: what the topic rewrote in ReturnData, what it stored in the topic's
 * ueData block, and which instance paths it appended to _Trash. The page helper fixes the return
 * UUID to R, so every expected trash path starts with returns/IRS1040/R.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.ActionAndTwistTopicsTest.action;
import static topichost.TwistOnlyTopicsTest.run;

/** The W-2 topic (irsw2): its twists and actions, each run from TopicHost on a request. */
class IrsW2TopicTest {

    /**
     * Points at the W-2 array inside the answer's data; tests append /0 or /1 to reach one copy.
     */
    private static final String W2S = "/data/returns/IRS1040/Return/ReturnData/IRSW2";
    /**
     * Points at the topic's own ueData block, where the counts, status flags and experiment values
     * are written.
     */
    private static final String IRSW2_UE_DATA = "/data/returns/IRS1040/ueData/topics/irsw2";

    /** A request on the page with the W-2s (a JSON array) and more ReturnData entries. */
    static JsonNode page(String page, String w2s, String returnData) throws Exception {
        // The returnData text is spliced directly after the W-2 array, so it must be empty or
        // start with a comma, as the callers pass it. _Trash starts as an empty array so the tests
        // can compare its whole content. The return UUID R becomes the second segment of every
        // trash path.
        return run("""
                {"topic":"irsw2","currentField":{"id":"%s"},"data":{"_Trash":[],"returns":{"IRS1040":{"UUID":"R",
                 "Return":{"ReturnData":{"IRSW2":%s%s}}}}}}""".formatted(page, w2s, returnData));
    }

    @Test
    void fromAppCleansEachW2() throws Exception {
        // One W-2 covers each cleanup case. The employer state XX is cleared, while the employee's
        // AE is kept. The zero-amount code row c1 and the duplicate row c3 of c2 are dropped. The
        // blank deduction row o2 is dropped. The state row s2, which has no wages, is dropped. The
        // extra ReturnData carries the taxpayer SSN marked valid.
        JsonNode answer = page("w-2-entry", """
                [{"UUID":"w1","EmployerUSAddress":{"StateAbbreviationCd":"XX"},"EmployeeUSAddress":{"StateAbbreviationCd":"AE"},
                  "EmployersUseGrp":[{"UUID":"c1","EmployersUseCd":"DD","EmployersUseAmt":"0"},
                    {"UUID":"c2","EmployersUseCd":"D","EmployersUseAmt":"500"},{"UUID":"c3","EmployersUseCd":"D","EmployersUseAmt":"500"}],
                  "OtherDeductionsBenefitsGrp":[{"UUID":"o1","Desc":"union","Amt":"20"},{"UUID":"o2","Desc":"","Amt":""}],
                  "W2StateTaxGrpPP":[{"UUID":"s1","StateAbbreviationCd":"TN","StateWagesAmt":"100"},{"UUID":"s2","StateAbbreviationCd":"NJ"}],
                  "W2LocalTaxGrpPP":[{"UUID":"l1","StateAbbreviationCd":"NY","LocalityNm":"New York City","LocalIncomeTaxAmt":"100"},
                    {"UUID":"l2","StateAbbreviationCd":"NY","LocalityNm":"Yonkers","LocalIncomeTaxAmt":"50"}]}]""",
                ",\"PPPerson\":{\"TaxpayerFilerInfoPP\":{\"SSNPP\":\"123456789\",\"HasValidSSN\":\"true\"}}");
        JsonNode w2 = answer.at(W2S + "/0");
        assertEquals("", w2.at("/EmployerUSAddress/StateAbbreviationCd").asText());
        assertEquals("AE", w2.at("/EmployeeUSAddress/StateAbbreviationCd").asText());
        // The SSN comes from the PPPerson taxpayer entry passed as extra ReturnData, not from the
        // W-2 itself.
        assertEquals("123456789", w2.path("EmployeeSSN").asText());
        assertEquals(1, w2.path("EmployersUseGrp").size());
        assertEquals("c2", w2.at("/EmployersUseGrp/0/UUID").asText());
        // Of the three code rows only c2 survives, so the field attributes report that some rows
        // exist and that no further ones are expected.
        assertTrue(w2.at("/FieldAttributes/EmployersUseGrp/HaveAny").booleanValue());
        assertFalse(w2.at("/FieldAttributes/EmployersUseGrp/HaveAnyMore").booleanValue());
        assertEquals("o1", w2.at("/OtherDeductionsBenefitsGrp/0/UUID").asText());
        // s1 stays because it carries wages, but its TN code is cleared.
        assertEquals(1, w2.path("W2StateTaxGrpPP").size());
        assertEquals("", w2.at("/W2StateTaxGrpPP/0/StateAbbreviationCd").asText());
        // Locality names are rewritten to short codes: New York City becomes NYC and Yonkers
        // becomes YON.
        assertEquals("NYC", w2.at("/W2LocalTaxGrpPP/0/LocalityNm").asText());
        assertEquals("YON", w2.at("/W2LocalTaxGrpPP/1/LocalityNm").asText());
        // Trash entries follow the order the groups are cleaned: the two code rows, then the
        // deduction row, then the state row. Each path has the form
        // returns/IRS1040/R/Return/ReturnData/IRSW2/<w2 UUID>/<group>/<row UUID>.
        assertEquals("[\"returns/IRS1040/R/Return/ReturnData/IRSW2/w1/EmployersUseGrp/c1\","
                + "\"returns/IRS1040/R/Return/ReturnData/IRSW2/w1/EmployersUseGrp/c3\","
                + "\"returns/IRS1040/R/Return/ReturnData/IRSW2/w1/OtherDeductionsBenefitsGrp/o2\","
                + "\"returns/IRS1040/R/Return/ReturnData/IRSW2/w1/W2StateTaxGrpPP/s2\"]", answer.at("/data/_Trash").toString());
    }

    @Test
    void fromAppLeavesW2sAloneInCompleteCheckAndSkipsCopiesWithoutUuid() throws Exception {
        // This copy has a copyId but no UUID, so the entry-page cleanup leaves its XX code in
        // place.
        String w2 = "{\"copyId\":\"k1\",\"EmployerUSAddress\":{\"StateAbbreviationCd\":\"XX\"}}";
        assertEquals("XX", page("w-2-entry", "[" + w2 + "]", "").at(W2S + "/0/EmployerUSAddress/StateAbbreviationCd").asText());
        // The copy has a UUID and the same XX code, but ueData sets errorCheck, so the cleanup is
        // skipped. The request also has no _Trash and no return UUID.
        JsonNode checking = run("""
                {"topic":"irsw2","currentField":{"id":"w-2-entry"},"data":{"returns":{"IRS1040":{
                 "ueData":{"topics":{"irsw2":{"errorCheck":true}}},
                 "Return":{"ReturnData":{"IRSW2":[{"UUID":"w1","EmployerUSAddress":{"StateAbbreviationCd":"XX"}}]}}}}}}""");
        assertEquals("XX", checking.at(W2S + "/0/EmployerUSAddress/StateAbbreviationCd").asText());
    }

    @Test
    void beforeSendingOnTheGatewayDropsEmptyW2sSortsAndCountsTipsAndOvertime() throws Exception {
        // w1 is empty and w2 is complete with tips. w3 is incomplete and carries the overtime
        // hard-stop and non-exempt flags. Schedule1A in the extra ReturnData sets OTOnly_NoLimit.
        JsonNode answer = page("w-2-gateway", """
                [{"UUID":"w1"},{"UUID":"w2","WagesAmt":"1000","instanceCompletenessStatus":"complete","ThisW2HasTips":"true"},
                 {"UUID":"w3","WagesAmt":"900","instanceCompletenessStatus":"incomplete","hOvertimeHardstop":"true","NotExemptEmployee":"true"}]""",
                ",\"IRS1040Schedule1A\":{\"OTOnly_NoLimit\":\"true\"}");
        JsonNode w2s = answer.at(W2S);
        // w1 is removed and trashed, and the incomplete w3 is sorted ahead of the complete w2.
        assertEquals(2, w2s.size());
        assertEquals("w3", w2s.at("/0/UUID").asText());
        // Only w3, the copy with the overtime flags, is marked OvertimeEligible; w2 gets an
        // explicit false.
        assertTrue(w2s.at("/0/OvertimeEligible").booleanValue());
        assertFalse(w2s.at("/1/OvertimeEligible").booleanValue());
        assertEquals("[\"returns/IRS1040/R/Return/ReturnData/IRSW2/w1\"]", answer.at("/data/_Trash").toString());
        // w2 is counted as tips only and w3 as overtime only, so the combined count is zero, and
        // the applicability flag is set.
        JsonNode counts = answer.at(IRSW2_UE_DATA + "/tipsAndOvertime");
        assertEquals(1, counts.path("tipsOnlyCount").asInt());
        assertEquals(1, counts.path("overtimeOnlyCount").asInt());
        assertEquals(0, counts.path("tipsAndOvertimeCount").asInt());
        assertTrue(counts.path("isTipsOvertimeApplicable").booleanValue());
        assertEquals("", answer.at(IRSW2_UE_DATA + "/emptyCurrentCopyIds").asText());
    }

    @Test
    void beforeSendingKeepsImportedEmptyW2sOnlyOnTheGateway() throws Exception {
        // This copy holds nothing but the import marker, so it is empty apart from that flag.
        String imported = "[{\"UUID\":\"w1\",\"SeenEINImportInd\":\"true\"}]";
        assertEquals(1, page("w-2-gateway", imported, "").at(W2S).size());
        // On the done-with-topic page, the same imported copy is dropped. The Purgatory and
        // FieldAttributes values then record that no W-2 remains.
        JsonNode done = page("w-2-done-with-topic", imported, "");
        assertEquals(0, done.at(W2S).size());
        assertFalse(done.at("/data/returns/IRS1040/Return/ReturnData/Purgatory/Irsw2YesToForm").booleanValue());
        assertEquals("true", done.at("/data/returns/IRS1040/Return/ReturnData/Purgatory/IRSW2CompletenessStatusInd").asText());
        assertFalse(done.at("/data/returns/IRS1040/Return/ReturnData/FieldAttributes/IRSW2/HaveAny").booleanValue());
    }

    @Test
    void beforeSendingRemovesUnusedYearOverYearShells() throws Exception {
        // Both copies are transferred and have a converted EIN, but only w2 has an amount. With
        // remove.yoy.shells set on this page, w1 is removed and trashed and w2 is kept.
        JsonNode answer = run("""
                {"topic":"irsw2","currentField":{"id":"w-2-remove-yoy-shells"},"data":{"_Trash":[],"returns":{"IRS1040":{"UUID":"R",
                 "ueData":{"topics":{"irsw2":{"remove":{"yoy":{"shells":true}}}}},
                 "Return":{"ReturnData":{"IRSW2":[
                  {"UUID":"w1","IsTransferredIndPP":"true","TKEMetaData":{"EmployerEIN":{"Attributes":{"Converted":"true"}}}},
                  {"UUID":"w2","IsTransferredIndPP":"true","WagesAmt":"10","TKEMetaData":{"EmployerEIN":{"Attributes":{"Converted":"true"}}}}]}}}}}}""");
        assertEquals("w2", answer.at(W2S + "/0/UUID").asText());
        assertEquals(1, answer.at(W2S).size());
        assertEquals("returns/IRS1040/R/Return/ReturnData/IRSW2/w1", answer.at("/data/_Trash/0").asText());
    }

    @Test
    void checkmateActionCopiesTheCurrentW2AndFilerValues() throws Exception {
        // The last argument of action supplies the IRS1040 body, here ueData with the current W-2
        // id and the recipe plus the filing status. The REPORT test below shows this by getting
        // its {"UUID":"R"} body back unchanged.
        JsonNode ueData = action("irsw2", "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", "",
                "\"ueData\":{\"topics\":{\"irsw2\":{\"currentW2InstanceId\":\"w1\",\"checkmate\":{\"recipe\":\"B\"}}}},"
                        + "\"Return\":{\"ReturnData\":{\"IRS1040\":{\"IndividualReturnFilingStatusCd\":\"2\"}}}")
                .at("/data/returns/IRS1040/ueData");
        // The action fills the checkmateirv topic block from three inputs: the current W-2 id, the
        // irsw2 recipe and the filing status code. It names irsw2 as the caller and IRSW2 as the
        // endpoint.
        JsonNode checkmate = ueData.at("/topics/checkmateirv");
        assertEquals("irsw2", checkmate.path("callingtopic").asText());
        assertEquals("IRSW2", checkmate.path("trvendpoint").asText());
        assertEquals("w1", checkmate.path("instanceuuid").asText());
        assertEquals("B", checkmate.path("recipe").asText());
        assertEquals("2", checkmate.path("filingStatus").asText());
        // Instance navigation is pointed at the same copy and at the W-2 array's path, relative to
        // the return.
        assertEquals("w1", ueData.at("/navigation/instanceNavigation/multicopyInstanceUuid").asText());
        assertEquals("/Return/ReturnData/IRSW2", ueData.at("/navigation/instanceNavigation/multicopyInstancePath").asText());
        // The exception page ids are stored as one comma-separated string; the test checks only
        // that it splits into 19 entries.
        assertEquals(19, ueData.at("/topics/irsw2/completeCheckModeExceptionPageIds").asText().split(",").length);
    }

    @Test
    void currentW2StatusActionRecordsTheIdAndWhetherItWasReviewed() throws Exception {
        // The third argument maps the W-2 array path to w1 as the current copy. The ueData marks
        // w1 as reviewed, so both values are recorded.
        JsonNode topic = action("irsw2", "PERSIST_CURRENT_W2_INSTANCE_STATUS",
                "\"returns.IRS1040.Return.ReturnData.IRSW2\":\"w1\"",
                "\"ueData\":{\"topics\":{\"irsw2\":{\"formInstanceStatuses\":{\"w1\":{\"reviewed\":true}}}}}")
                .at(IRSW2_UE_DATA);
        assertEquals("w1", topic.path("currentW2InstanceId").asText());
        assertTrue(topic.path("isCurrentW2InstanceReviewed").booleanValue());
    }

    @Test
    void reportCurrentMissingWritesOneLogLineAndNoData() throws Exception {
        // System.err is swapped for a buffer to capture the log line. The finally block restores
        // it, so a failing action cannot leave later tests writing into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        JsonNode answer;
        try {
            answer = action("irsw2", "REPORT_CURRENT_MISSING", "", "\"UUID\":\"R\"");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("ReportCurrentMissing - Current was missing while navigating instance pages"));
        // The action only logs, so the IRS1040 body comes back exactly as sent.
        assertEquals("{\"UUID\":\"R\"}", answer.at("/data/returns/IRS1040").toString());
    }

    @Test
    void overtimeExperimentIncludesFirstVisitsAndForcesRecipeAForFsPro() throws Exception {
        // This request names an action instead of a page, and the placeholder sets the session's
        // userRole.
        String request = """
                {"topic":"irsw2","action":"OT_EXPERIMENT_STATUS","data":{"returns":{
                 "application":{"currentSession":{"context":{"userRole":"%s"}}},"IRS1040":{}}}}""";
        JsonNode consumer = run(request.formatted("Consumer")).at(IRSW2_UE_DATA);
        // includeForOTTest is stored as the text "true" or "false", not as a JSON boolean, hence
        // asText.
        assertEquals("true", consumer.path("includeForOTTest").asText());
        JsonNode pro = run(request.formatted("FSPro")).at(IRSW2_UE_DATA);
        assertEquals("false", pro.path("includeForOTTest").asText());
        assertEquals("A", pro.at("/OvertimeExperiment/recipe").asText());
    }
}
