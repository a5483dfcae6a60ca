/*
 * Exercises five topics through the shared run helper: the QBI deduction loop with its combination
 * page and resets, return-type naming, Schedule E progress bars and expense chooser, the tax
 * breakdown built by an action, and unemployment form cleanup. Several QBI tests chain calls by
 * passing one answer's data node back as the next request's data, so what the topic writes into
 * ueData carries over between calls the way a session would. The assertions read JSON Pointer
 * paths into ReturnData, calculatedUEData or a topic's ueData node.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.TwistOnlyTopicsTest.run;

/** The QBI, return-type, Schedule E, summary and unemployment topics, each job run from TopicHost. */
class QbiRentalAndSummaryTopicsTest {

    /**
     * Ends with a slash so that callers can append a relative path.
     */
    private static final String RETURN_DATA = "/data/returns/IRS1040/Return/ReturnData/";
    private static final String QBI = "/data/returns/IRS1040/ueData/topics/qbideduction";
    /**
     * Two Schedule Cs: c1 has a description and is not a specified business, while c2 is. Their
     * QBILink values k1 and k2 tie them to components by UUID in the combination test.
     */
    private static final String SCHEDULE_CS = """
            "IRS1040ScheduleC":[{"UUID":"c1","PrincipalBusinessActivityDesc":"Retail",
              "QualifiedIncomeDeductionSmartWorksheet":{"QBISpecifiedBusiness":"false","QBILink":"k1"}},
             {"UUID":"c2","QualifiedIncomeDeductionSmartWorksheet":{"QBISpecifiedBusiness":"true","QBILink":"k2"}}]""";

    /**
     * A null action emits no action key. Otherwise the key is written with a trailing comma so
     * that data follows. The page id fills both id and pageId.
     */
    static JsonNode qbi(String page, String action, String data) throws Exception {
        return run("""
                {"topic":"qbideduction","currentField":{"id":"%s","pageId":"%s"},%s"data":%s}"""
                .formatted(page, page, action == null ? "" : "\"action\":\"" + action + "\",", data));
    }

    @Test
    void qbiAnswerLoopTracksScheduleCsAndResetLoopMarksTheCurrentOneAnswered() throws Exception {
        // The first visit to the SSTB page builds a tracker with every Schedule C false, a
        // remaining count of 2, and c1, the first Schedule C, as the current unanswered one.
        JsonNode first = qbi("qbi-deduction-q1-sstb-1", null,
                "{\"returns\":{\"IRS1040\":{\"Return\":{\"ReturnData\":{" + SCHEDULE_CS + "}}}}}");
        JsonNode topic = first.at(QBI);
        assertEquals("{\"c1\":false,\"c2\":false}", topic.path("QBIAnswerTracker").toString());
        assertEquals(2, topic.path("QBIRemainingAnswers").asInt());
        assertEquals("c1", topic.path("currentUnansweredScheduleC").asText());
        // c2's link k2 is copied into its own TKEMetaData as QBIInitialLink.
        assertEquals("k2", first.at(RETURN_DATA + "IRS1040ScheduleC/1/TKEMetaData/PrincipalBusinessActivityDesc/KeyValue/QBIInitialLink").asText());
        // The first answer's data is fed back with setResetLoop. This call only sets the flag; the
        // next page visit uses it.
        JsonNode reset = qbi("qbi-deduction-q1-sstb-1", "setResetLoop", first.get("data").toString());
        assertEquals("true", reset.at(QBI + "/resetLoop").asText());
        JsonNode next = qbi("qbi-deduction-q1-sstb-1", null, reset.get("data").toString()).at(QBI);
        // The next visit marks the current c1 as answered, lowers the remaining count to 1 and
        // moves on to c2.
        assertEquals("{\"c1\":true,\"c2\":false}", next.path("QBIAnswerTracker").toString());
        assertEquals(1, next.path("QBIRemainingAnswers").asInt());
        assertEquals("c2", next.path("currentUnansweredScheduleC").asText());
    }

    @Test
    void qbiCombinationPageListsMatchableComponentsAndCountsThem() throws Exception {
        // Adds three components: k1, linked from c1, not an SSTB and with wages; k3, an SSTB; and
        // k4, whose SSTB value is empty but which has a threshold.
        JsonNode linked = qbi("qbi-deduction-q1-sstb-1", null,
                "{\"returns\":{\"IRS1040\":{\"Return\":{\"ReturnData\":{" + SCHEDULE_CS + ",\"QBIBusinessIncomeComponent\":["
                        + "{\"UUID\":\"k1\",\"BusinessName\":\"Shop\",\"SSTB\":\"false\",\"QualifiedBusinessIncomeThreshold\":\"1\",\"WagesAllocableToQBI\":\"100\"},"
                        + "{\"UUID\":\"k3\",\"BusinessName\":\"Law\",\"SSTB\":\"true\"},"
                        + "{\"UUID\":\"k4\",\"BusinessName\":\"Cafe\",\"SSTB\":\"\",\"QualifiedBusinessIncomeThreshold\":\"1\"}]}}}}}");
        JsonNode topic = qbi("qbi-deduction-q4-combination-1", null, linked.get("data").toString()).at(QBI);
        // k1 takes the linked Schedule C's description "Retail", not its own "Shop". k2 is linked
        // from c2 but is not a component, so it gets "" and is listed after the components.
        assertEquals("{\"k1\":\"Retail\",\"k3\":\"Law\",\"k4\":\"Cafe\",\"k2\":\"\"}", topic.path("businessNames").toString());
        // Each matchable list starts with a component, k3 for SSTB and k4 for non-SSTB, followed
        // by an option entry: "No" as a name or "false" as a UUID.
        assertEquals("k3", topic.at("/SSTBMatchableQBIComponentWorksheets/0/UUID").asText());
        assertEquals("No", topic.at("/SSTBMatchableQBIComponentWorksheets/1/BusinessName").asText());
        assertEquals("k4", topic.at("/nonSSTBMatchableQBIComponentWorksheets/0/UUID").asText());
        assertEquals("false", topic.at("/nonSSTBMatchableQBIComponentWorksheets/1/UUID").asText());
        // The count covers only k4, not the trailing option entry.
        assertEquals(1, topic.path("nonSSTBMatchableQBIComponentWorksheetsCount").asInt());
        // The counts are: one non-SSTB Schedule C (c1), one mapped to a non-eligible entry, three
        // components, one SSTB (k3), two non-SSTB (k1 and k4), and one with wages or UBIA (k1,
        // with wages of 100).
        assertEquals("1 1 3 1 2 1", String.join(" ", topic.path("countNonSSTBScheduleCs").asText(),
                topic.path("countNonSSTBToNonEligibleScheduleCs").asText(), topic.path("countAllComponents").asText(),
                topic.path("countSSTBComponents").asText(), topic.path("countNonSSTBComponents").asText(),
                topic.path("countNonSSTBComponentsWithWagesOrUbia").asText()));
    }

    @Test
    void qbiResetsDropTheTrackersAndTheEntireFlowAlsoSetsIncomeAndThreshold() throws Exception {
        // Seeds a tracker already finished for c1 together with the figures the entire-flow reset
        // reads: an AGI of 85000, a deduction of 13850, filing status "2" and a joint threshold.
        String data = """
                {"returns":{"IRS1040":{"ueData":{"topics":{"qbideduction":{"QBIAnswerTracker":{"c1":true},"resetLoop":"true",
                  "QBIRemainingAnswers":0,"currentUnansweredScheduleC":"c1"}}},
                 "Return":{"ReturnData":{"IRS1040":{"AdjustedGrossIncomeAmt":"85000","TotalItemizedOrStandardDedAmt":"13850",
                   "IndividualReturnFilingStatusCd":"2"},"IRS1040ScheduleC":[{"UUID":"c1","hQBIJointThresh":"364200"}]}}}}}""";
        JsonNode entire = qbi("qbi-deduction-summary", "resetEntireFlow", data).at(QBI);
        // 85000 minus 13850 is 71150. The threshold, 364200, is taken from the Schedule C's joint
        // threshold.
        assertEquals("71150", entire.path("userIncome").asText());
        assertEquals("364200", entire.path("qbiThreshold").asText());
        assertFalse(entire.has("QBIAnswerTracker") || entire.has("resetLoop") || entire.has("currentUnansweredScheduleC"));
        // The sub-flow reset clears the tracker and the remaining count and does not compute
        // userIncome, but it still recomputes the Schedule C counts.
        JsonNode sub = qbi("qbi-deduction-summary", "resetSubFlow", data).at(QBI);
        assertFalse(sub.has("QBIAnswerTracker") || sub.has("QBIRemainingAnswers") || sub.has("userIncome"));
        assertEquals(1, sub.path("countNonSSTBScheduleCs").asInt());
    }

    @Test
    void returnTypeNamesThePeopleAndCopiesPersonUuids() throws Exception {
        // Only the taxpayer's name and person UUID are given. There is no spouse.
        JsonNode answer = run("""
                {"topic":"returntype_irs1040","clientContext":{"locale":"en-us"},"data":{"returns":{"IRS1040":{"Return":{
                 "ReturnHeader":{"Filer":{"PrimaryFullNamePP":{"PersonFirstNm":"Ann","PersonLastNm":"Lee"}}},
                 "ReturnData":{"PPPerson":{"TaxpayerFilerInfoPP":{"UUIDPP":"t1"}}}}}}}}""");
        JsonNode names = answer.at("/data/returns/IRS1040/calculatedUEData");
        assertEquals("Ann", names.path("TaxpayerFirstName").asText());
        assertEquals("Ann Lee", names.path("TaxpayerFullName").asText());
        // A missing spouse name falls back to the word "Spouse" for both the first name and the
        // full name.
        assertEquals("Spouse", names.path("SpouseFirstName").asText());
        assertEquals("Spouse", names.path("SpouseFullName").asText());
        assertEquals("false", names.path("isMultiPerson").asText());
        // UUIDPP is copied into a plain UUID field on the same person node.
        assertEquals("t1", answer.at(RETURN_DATA + "PPPerson/TaxpayerFilerInfoPP/UUID").asText());
    }

    @Test
    void scheduleEShowsTheCurrentCopysProgressBarsFromItsCopyIds() throws Exception {
        // The current copy comes from _ClientState at the data root, not from ueData, and names
        // e1. e1 holds both income and advertising.
        JsonNode answer = run("""
                {"topic":"scheduleemetatopic","currentField":{"id":"schedule-e-summary"},"clientContext":{"locale":"en_US"},"data":{
                 "_ClientState":{"currentCopyIDs":{"returns.IRS1040.Return.ReturnData.ScheduleEWorksheet":"e1"}},
                 "returns":{"IRS1040":{"Return":{"ReturnData":{"ScheduleEWorksheet":[{"UUID":"e0"},
                  {"UUID":"e1","HaveNon1099Income":"true","Line3RentalIncome":"1200","HaveAdvertising":"true","Line5Advertising":"50"}]}}}}}}""");
        JsonNode flags = answer.at(RETURN_DATA + "ScheduleEWorksheet/1/TKEMetaData/PropertyDescription/KeyValue");
        assertEquals("true", flags.path("ShowIncomeProgressBar").asText());
        assertEquals("true", flags.path("ShowExpensesProgressBar").asText());
        assertEquals("true", flags.path("ShowSpecialSituationsProgressBar").asText());
        // Only the current copy gets TKEMetaData. e0 is left without it.
        assertTrue(answer.at(RETURN_DATA + "ScheduleEWorksheet/0/TKEMetaData").isMissingNode());
    }

    @Test
    void scheduleEChooserOffersTheExpensesNotYetEnteredAndMultistateNamesTheRentalState() throws Exception {
        // The placeholders are the page id and the second property's state. The resident state is
        // CA and the first property is in OR.
        String request = """
                {"topic":"scheduleemetatopic","currentField":{"id":"%s"},"data":{"returns":{"IRS1040":{
                 "ueData":{"clientState":{"currentCopyIDs":{"returns.IRS1040.Return.ReturnData.ScheduleEWorksheet":"e1"}}},
                 "Return":{"ReturnData":{"PPPerson":{"TaxpayerFilerInfoPP":{"StateOfResidencePP":"CA"}},"ScheduleEWorksheet":[
                  {"UUID":"e1","Line5Advertising":"50","HaveInsurance":"true","PropertyLocation":{"State":"OR"}},
                  {"UUID":"e2","PropertyLocation":{"State":"%s"}}]}}}}}}""";
        JsonNode answer = run(request.formatted("schedule-e-expense-chooser", "OR"));
        JsonNode topics = answer.at("/data/returns/IRS1040/calculatedUEData/scheduleETopics");
        // The chooser offers twelve expense topics, with autoAndTravel first.
        assertEquals(12, topics.size());
        assertEquals("autoAndTravel", topics.at("/0/id").asText());
        // Matching the closing quote checks for an id that ends in insurance. e1 already has
        // HaveInsurance "true", so that topic is left out.
        assertFalse(topics.toString().contains("insurance\""));
        // Both properties in OR give "OR" even though the resident state is CA. Different property
        // states give "Multi".
        assertEquals("OR", answer.at("/data/returns/IRS1040/ueData/topics/scheduleemetatopic/multistate").asText());
        JsonNode other = run(request.formatted("schedule-e-summary", "NY"));
        // On the summary page no chooser list is built, so calculatedUEData is absent.
        assertTrue(other.at("/data/returns/IRS1040/calculatedUEData").isMissingNode());
        assertEquals("Multi", other.at("/data/returns/IRS1040/ueData/topics/scheduleemetatopic/multistate").asText());
    }

    @Test
    void taxBreakdownSummarizesIncomeDeductionsAndCredits() throws Exception {
        // BUILD_TBM_UE_DATA writes its result under calculatedUEData/tbm.
        JsonNode tbm = run("""
                {"topic":"svirecommendation","action":"BUILD_TBM_UE_DATA","data":{"returns":{"IRS1040":{"Return":{"ReturnData":{
                 "IRS1040":{"CapitalGainLossAmt":"-3000","TotalIncomeAmt":"50000","TotalItemizedOrStandardDedAmt":"13850",
                  "TotalAdjustmentsAmt":"0"}}}}}}}""").at("/data/returns/IRS1040/calculatedUEData/tbm");
        // The income section total here is 3000, the size of the capital loss, not TotalIncomeAmt.
        assertEquals(3000.0, tbm.at("/incomeSection/totalIncomeAmount").asDouble());
        assertTrue(tbm.path("showTotalIncomeSect").booleanValue());
        assertTrue(tbm.path("standardDeductionOnly").booleanValue());
        assertFalse(tbm.path("itemizedDeductionOnly").booleanValue());
        // 50000 minus 13850 minus 0 adjustments gives 36150.
        assertEquals(36150, tbm.at("/deductionsSection/taxableIncomeAfterDeduction").asInt());
        assertFalse(tbm.path("showCreditsSect").booleanValue());
        // The credits section still lists 18 items while the section itself is hidden.
        assertEquals(18, tbm.at("/creditsSection/items").size());
    }

    @Test
    void aCapitalLossCarryoverAddsItsAmountToTheIncomeTotal() throws Exception {
        JsonNode income = run("""
                {"topic":"svirecommendation","action":"BUILD_TBM_UE_DATA","data":{"returns":{"IRS1040":{"Return":{"ReturnData":{
                 "IRS1040":{"CapitalGainLossAmt":"5000"},"IRS1040ScheduleD":{"STCapitalLossCarryoverAmt":"-1200"}}}}}}}""")
                .at("/data/returns/IRS1040/calculatedUEData/tbm/incomeSection");
        // With a 5000 gain and a -1200 carryover, both the total and the second item are 1200, the
        // size of the carryover.
        assertEquals(1200.0, income.path("totalIncomeAmount").asDouble());
        assertEquals(1200.0, income.at("/items/1/value").asDouble());
    }

    @Test
    void unemploymentCleansAddressStatesAndStateRowsOfUnemploymentForms() throws Exception {
        // g1 has compensation with a thousands separator, a payer state of ZZ and two state rows:
        // CA with zero withheld and NY with 25. g2 has zero compensation.
        JsonNode forms = run("""
                {"topic":"unempandpaidfamleave","currentField":{"id":"upf-entry"},"data":{"_Trash":[],"returns":{"IRS1040":{"UUID":"R","Return":{"ReturnData":{"F1099G":[
                 {"UUID":"g1","UnemploymentCompensation":"1,200","PayerUSAddress":{"StateAbbreviationCd":"ZZ"},
                  "RecipientUSAddress":{"StateAbbreviationCd":"CA"},
                  "State1099GStateLocalTaxGrp":[{"UUID":"s1","StateAbbreviationCd":"CA","StateTaxWithheldAmt":"0"},
                   {"UUID":"s2","StateAbbreviationCd":"NY","StateTaxWithheldAmt":"25"}]},
                 {"UUID":"g2","UnemploymentCompensation":"0","PayerUSAddress":{"StateAbbreviationCd":"ZZ"}}]}}}}}}""")
                .at(RETURN_DATA + "F1099G");
        // g1's payer state is removed, while the recipient's CA state stays.
        assertFalse(forms.at("/0/PayerUSAddress").has("StateAbbreviationCd"));
        assertEquals("CA", forms.at("/0/RecipientUSAddress/StateAbbreviationCd").asText());
        // Only the NY row with a nonzero withholding remains.
        assertEquals(1, forms.at("/0/State1099GStateLocalTaxGrp").size());
        assertEquals("s2", forms.at("/0/State1099GStateLocalTaxGrp/0/UUID").asText());
        // g2, with zero compensation, keeps its payer state.
        assertEquals("ZZ", forms.at("/1/PayerUSAddress/StateAbbreviationCd").asText());
    }

    @Test
    void unemploymentDoneWithTopicRemovesEmptyFormsAndSaysNoToTheForm() throws Exception {
        // The placeholder is the page id. The only form has an empty PayerName.
        String request = """
                {"topic":"unempandpaidfamleave","currentField":{"id":"%s"},"data":{"_Trash":[],"returns":{"IRS1040":{"UUID":"R",
                 "Return":{"ReturnData":{"F1099G":[{"UUID":"g1","PayerName":""}]}}}}}}""";
        // On the done page the empty form is removed, its trash path uses the return UUID R, and
        // the answer to having the form is recorded as "false".
        JsonNode done = run(request.formatted("upf-done-with-topic"));
        assertEquals(0, done.at(RETURN_DATA + "F1099G").size());
        assertEquals("returns/IRS1040/R/Return/ReturnData/F1099G/g1", done.at("/data/_Trash/0").asText());
        assertEquals("false", done.at(RETURN_DATA + "Purgatory/UnEmpAndPaidFamLeaveYesToForm").asText());
        assertFalse(done.at(RETURN_DATA + "FieldAttributes/F1099G/HaveAny").booleanValue());
        // The summary page leaves the form in place.
        assertEquals(1, run(request.formatted("upf-summary")).at(RETURN_DATA + "F1099G").size());
    }
}
