/*
 * Sends request JSON through TwistOnlyTopicsTest.run and checks the answer JSON for twist and
 * action-handler topics. The topics are child care credit, 1095-A, 1099-MISC, the interest,
 * dividend and retirement FRF twists, mortgage interest, student info and student loan interest.
 * Requests are built from text blocks with String.formatted, and one template is often run twice
 * with a different value to cover both sides of a branch. Assertions read the answer by JSON
 * Pointer through at(), path() and get(); isMissingNode separates an absent node from an empty
 * one.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.TwistOnlyTopicsTest.run;

/** The twist and action-handler topics, each job run from TopicHost on a request. */
class ActionAndTwistTopicsTest {

    /**
     * RETURN_DATA ends in a slash so that a form name can be appended directly. UE_DATA has no
     * trailing slash, so its callers add their own leading slash.
     */
    private static final String RETURN_DATA = "/data/returns/IRS1040/Return/ReturnData/";
    private static final String UE_DATA = "/data/returns/IRS1040/ueData";

    /** An action request: the handler registered under the action runs on the data. */
    static JsonNode action(String topic, String action, String copyIds, String returnData) throws Exception {
        // Splices the topic, action name, currentCopyIDs entries and IRS1040 content in as raw
        // JSON text, so copyIds and returnData must be valid JSON fragments. An empty copyIds
        // gives an empty currentCopyIDs object.
        return run("""
                {"topic":"%s","action":"%s","data":{"_ClientState":{"currentCopyIDs":{%s}},
                 "returns":{"IRS1040":{%s}}}}""".formatted(topic, action, copyIds, returnData));
    }

    /**
     * With filing status "1", d2 has no POSSIBLE_DEP_TPSP_LINK, so it is removed and its path,
     * built from return UUID R1 and row UUID d2, goes to _Trash, while d1 stays. TaxpayerIsStudent
     * is blanked.
     */
    @Test
    void childCareCreditTrashesUnlinkedPossibleDependentsAndBlanksDeemedIncomeAnswers() throws Exception {
        String request = """
                {"topic":"childdependentcarecredit","currentField":{"id":"cdc-summary"},"data":{"_Trash":[],
                 "returns":{"IRS1040":{"UUID":"R1","Return":{"ReturnData":{"IRS1040":{"IndividualReturnFilingStatusCd":"%s"},
                 "F2441W":{"POSSIBLE_DEPS":[{"UUID":"d1","POSSIBLE_DEP_TPSP_LINK":"x"},{"UUID":"d2"}],
                   "TaxpayerIsStudent":"true","TP_LOW_OR_NO_EARNED_INCOME":"true"}}}}}}}""";
        JsonNode answer = run(request.formatted("1"));
        JsonNode f2441w = answer.at(RETURN_DATA + "F2441W");
        assertEquals(1, f2441w.path("POSSIBLE_DEPS").size());
        assertEquals("d1", f2441w.at("/POSSIBLE_DEPS/0/UUID").asText());
        assertEquals("returns/IRS1040/R1/Return/ReturnData/F2441W/POSSIBLE_DEPS/d2", answer.at("/data/_Trash/0").asText());
        // asText() on a missing node also returns "", so the _Modified check that follows is what
        // shows the field was written as empty rather than removed.
        assertEquals("", f2441w.path("TaxpayerIsStudent").asText());
        assertEquals("returns/IRS1040/R1/Return/ReturnData/F2441W/TaxpayerIsStudent", answer.at("/data/_Modified/0").asText());
        JsonNode married = run(request.formatted("2"));
        assertEquals("true", married.at(RETURN_DATA + "F2441W/TaxpayerIsStudent").asText());
        // isEmpty() is true both for an empty array and for a missing node, so this passes whether
        // _Modified is absent or empty.
        assertTrue(married.at("/data/_Modified").isEmpty());
    }

    @Test
    void form1095aPersistsTheCurrentInstanceAndWhetherItWasReviewed() throws Exception {
        // Copy id "abc" becomes current1095AInstanceId, and the reviewed flag under
        // formInstanceStatuses.abc is copied as a JSON boolean. booleanValue() returns false for a
        // text node, so the assertTrue also checks the type.
        JsonNode topic = action("form1095a", "PERSIST_CURRENT_1095A_INSTANCE_STATUS",
                "\"returns.IRS1040.Return.ReturnData.IRS1095A\":\"abc\"",
                "\"ueData\":{\"topics\":{\"form1095a\":{\"formInstanceStatuses\":{\"abc\":{\"reviewed\":true}}}}}")
                .at(UE_DATA + "/topics/form1095a");
        assertEquals("abc", topic.path("current1095AInstanceId").asText());
        assertTrue(topic.path("isCurrent1095AInstanceReviewed").booleanValue());
    }

    @Test
    void form1099MiscFillsStateChoicesOnlyOnTheEntryPage() throws Exception {
        // Only the current field id changes between runs. The request starts with an empty returns
        // object, so any calculatedUEData in the answer was added by the handler.
        String request = "{\"topic\":\"form1099misc\",\"currentField\":{\"id\":\"%s\"},\"data\":{\"returns\":{}}}";
        JsonNode choices = run(request.formatted("1099misc-entry")).at("/data/returns/IRS1040/calculatedUEData/assetStateChoices");
        assertTrue(choices.size() > 50);
        assertTrue(run(request.formatted("1099misc-summary")).at("/data/returns/IRS1040/calculatedUEData").isMissingNode());
    }

    @Test
    void form1099MiscSetsIncomeFlagsAndClearsScheduleAnswersFromTheIncomeLandingTable() throws Exception {
        // The request holds a prior isScheduleC answer and one 1099-MISC copy u1 with rents of 500
        // and royalties of 200. It is run once from "home" and once from "incomeLandingTable".
        String request = """
                {"topic":"form1099misc","currentField":{"id":"1099misc-summary"},"clientContext":{"fromTopic":"%s"},
                 "data":{"_ClientState":{"currentCopyIDs":{"returns.IRS1040.Return.ReturnData.PP1099Misc":"u1"}},
                  "returns":{"IRS1040":{"ueData":{"topics":{"form1099misc":{"isScheduleC":"true"}}},
                   "Return":{"ReturnData":{"PP1099Misc":[{"UUID":"u1","RentsAmtPP":"500","RoyaltiesAmtPP":"200"}]}}}}}}""";
        JsonNode answer = run(request.formatted("home"));
        JsonNode topic = answer.at(UE_DATA + "/topics/form1099misc");
        assertEquals("true", topic.path("hasMultipleIncome").asText());
        assertEquals("false", topic.path("hasNonSchedCIncome").asText());
        assertEquals("false", answer.at(RETURN_DATA + "PP1099Misc/0/H1099MISCComprehensiveInd").asText());
        // From incomeLandingTable the caller is stored in callingTopic, and both the old
        // isScheduleC answer and the comprehensive indicator are absent from the answer.
        JsonNode landing = run(request.formatted("incomeLandingTable"));
        assertEquals("incomeLandingTable", landing.at(UE_DATA + "/topics/form1099misc/callingTopic").asText());
        assertTrue(landing.at(UE_DATA + "/topics/form1099misc/isScheduleC").isMissingNode());
        assertTrue(landing.at(RETURN_DATA + "PP1099Misc/0/H1099MISCComprehensiveInd").isMissingNode());
    }

    @ParameterizedTest
    @CsvSource({"irs1099div,PP1099Div", "irs1099int,PP1099Int", "retirementincome,IRS1099R"})
    void frfTwistsDropTheCurrentCopysWarningsAndSetThePageLevelWarning(String topic, String form) throws Exception {
        // The form name fills three slots, and warnings are keyed by form[copyId].field with abc
        // as the current copy. With source "entry", the abc warning is dropped, leaving one, and
        // the "Check" text becomes pageLevelWarning. With "fedreview", both warnings stay and no
        // pageLevelWarning is written.
        String request = """
                {"topic":"%s","frf":{"data":{"returns":{"application":{"currentSession":{"context":{"source":"%s"}}},
                  "IRS1040":{"ueData":{"clientState":{"currentCopyIDs":{"returns.IRS1040.Return.ReturnData.%s":"abc"}}}}}},
                 "errorsAndWarnings":{"%s[abc].Box1":[{"severity":"warning"}],"%s[xyz].Box1":[{"severity":"warning"}]},
                 "messages":{"pageValidationMessage":{"warning":"Check"}}}}""";
        JsonNode frf = run(request.formatted(topic, "entry", form, form, form)).get("frf");
        assertEquals(1, frf.path("errorsAndWarnings").size());
        assertTrue(frf.path("errorsAndWarnings").has(form + "[xyz].Box1"));
        assertEquals("Check", frf.at("/data/returns/IRS1040/ueData/topics/" + topic + "/pageLevelWarning").asText());
        JsonNode review = run(request.formatted(topic, "fedreview", form, form, form)).get("frf");
        assertEquals(2, review.path("errorsAndWarnings").size());
        assertTrue(review.at("/data/returns/IRS1040/ueData/topics/" + topic + "/pageLevelWarning").isMissingNode());
    }

    @Test
    void interestFrfCountsTheCurrentCopysCalcViolationsAndKeepsItsErrors() throws Exception {
        // Two calc-category entries on current copy abc give countOfViolations 2. The abc key
        // stays with one entry left. The request has no messages block, and no pageLevelWarning
        // appears.
        JsonNode frf = run("""
                {"topic":"irs1099int","frf":{"data":{"returns":{"IRS1040":{"ueData":{"clientState":{"currentCopyIDs":
                  {"returns.IRS1040.Return.ReturnData.PP1099Int":"abc"}}}}}},
                 "errorsAndWarnings":{"PP1099Int[abc].Box1":[{"severity":"error","category":"calc"},
                   {"severity":"warning","category":"calc"}],"PP1099Int[xyz].Box3":[{"severity":"warning"}]}}}""").get("frf");
        JsonNode topic = frf.at("/data/returns/IRS1040/ueData/topics/irs1099int");
        assertEquals(2, topic.path("countOfViolations").asInt());
        assertEquals(1, frf.at("/errorsAndWarnings/PP1099Int[abc].Box1").size());
        assertTrue(topic.path("pageLevelWarning").isMissingNode());
    }

    @Test
    void mortgageInterestTrashesUnusedYearOverYearShellsAndBlanksAStaleCurrent() throws Exception {
        // m1 is a year-over-year transfer with no interest paid, while m2 has 1200 paid. With
        // remove.yoy.shells set, only m1 is removed, its path under return UUID R goes to _Trash,
        // and current, which held m1, becomes an empty string.
        JsonNode answer = run("""
                {"topic":"mortgageinterest","currentField":{"id":"mort-remove-yoy-shells"},"data":{"_Trash":[],
                 "returns":{"IRS1040":{"UUID":"R","ueData":{"topics":{"mortgageinterest":{"current":"m1",
                   "remove":{"yoy":{"shells":"true"}}}}},
                  "Return":{"ReturnData":{"HomeMortgageInterestWorksheetPP":[{"UUID":"m1","IsYearOverYearTransferredInd":"true"},
                   {"UUID":"m2","MortgageInterestPaidPP":"1200","IsYearOverYearTransferredInd":"true"}]}}}}}}""");
        JsonNode worksheets = answer.at(RETURN_DATA + "HomeMortgageInterestWorksheetPP");
        assertEquals(1, worksheets.size());
        assertEquals("m2", worksheets.at("/0/UUID").asText());
        assertEquals("returns/IRS1040/R/Return/ReturnData/HomeMortgageInterestWorksheetPP/m1", answer.at("/data/_Trash/0").asText());
        assertEquals("", answer.at(UE_DATA + "/topics/mortgageinterest/current").asText());
    }

    @Test
    void retirementIncomePersistsTheCurrentInstanceStatus() throws Exception {
        // Same pattern as the 1095-A test, with IRS1099R copy r1 feeding current1099RInstanceId
        // and the reviewed flag.
        JsonNode topic = action("retirementincome", "PERSIST_CURRENT_1099R_INSTANCE_STATUS",
                "\"returns.IRS1040.Return.ReturnData.IRS1099R\":\"r1\"",
                "\"ueData\":{\"topics\":{\"retirementincome\":{\"formInstanceStatuses\":{\"r1\":{\"reviewed\":true}}}}}")
                .at(UE_DATA + "/topics/retirementincome");
        assertEquals("r1", topic.path("current1099RInstanceId").asText());
        assertTrue(topic.path("isCurrent1099RInstanceReviewed").booleanValue());
    }

    @Test
    void retirementIncomePersistsCheckmateUeDataWithNameDefaults() throws Exception {
        // No filing status or spouse name is given and only the taxpayer name Ann is set, yet the
        // answer carries filingStatus "1" and spouseName "Spouse". The instance uuid and the
        // multicopy uuid both come from current1099RInstanceId. The exception page ids are counted
        // by splitting on commas.
        JsonNode ueData = action("retirementincome", "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", "",
                "\"ueData\":{\"topics\":{\"retirementincome\":{\"current1099RInstanceId\":\"r1\"}}},"
                        + "\"Return\":{\"ReturnData\":{\"PPPerson\":{\"TaxpayerFilerInfoPP\":{\"AddressableSingularPersonNamePPR2\":\"Ann\"}}}}")
                .at(UE_DATA);
        JsonNode checkmate = ueData.at("/topics/checkmateirv");
        assertEquals("retirementincome", checkmate.path("callingtopic").asText());
        assertEquals("RETIREMENTINCOME", checkmate.path("trvendpoint").asText());
        assertEquals("r1", checkmate.path("instanceuuid").asText());
        assertEquals("Spouse", checkmate.path("spouseName").asText());
        assertEquals("Ann", checkmate.path("taxpayerName").asText());
        assertEquals("1", checkmate.path("filingStatus").asText());
        assertEquals("r1", ueData.at("/navigation/instanceNavigation/multicopyInstanceUuid").asText());
        assertEquals("/Return/ReturnData/IRS1099R", ueData.at("/navigation/instanceNavigation/multicopyInstancePath").asText());
        assertEquals(19, ueData.at("/topics/retirementincome/completeCheckModeExceptionPageIds").asText().split(",").length);
    }

    @Test
    void studentInfoLaunchesTheOptimizerForAnOutcomeOnItsOwnScreens() throws Exception {
        // The screen id is the topic's gateway view. Outcome doneWithFlow sets LaunchOptimizerInd
        // and records a dotted path in _Modified, unlike the slash paths in the child care test.
        // BACK leaves IRS1040 absent and adds no _Modified.
        String request = """
                {"topic":"studentinfo","clientContext":{"screenId":"studentinfo-gateway-views-0"},
                 "data":{"_Outcome":{"value":"%s"},"returns":{}}}""";
        JsonNode answer = run(request.formatted("doneWithFlow"));
        assertEquals("true", answer.at(RETURN_DATA + "EducationTuitionAndFeesSummary/LaunchOptimizerInd").asText());
        assertEquals("returns.IRS1040.Return.ReturnData.EducationTuitionAndFeesSummary.LaunchOptimizerInd",
                answer.at("/data/_Modified/0").asText());
        JsonNode back = run(request.formatted("BACK"));
        assertTrue(back.at("/data/returns/IRS1040").isMissingNode());
        assertFalse(back.path("data").has("_Modified"));
    }

    @Test
    void studentLoanInterestPersistsTheCurrentInstanceStatus() throws Exception {
        // reviewed false must come back as a JSON boolean. isBoolean is checked first because
        // booleanValue() also returns false for a missing or text node.
        JsonNode topic = action("studentloaninterest", "PERSIST_CURRENT_1098E_INSTANCE_STATUS",
                "\"returns.IRS1040.Return.ReturnData.IRS1098E\":\"e1\"",
                "\"ueData\":{\"topics\":{\"studentloaninterest\":{\"formInstanceStatuses\":{\"e1\":{\"reviewed\":false}}}}}")
                .at(UE_DATA + "/topics/studentloaninterest");
        assertEquals("e1", topic.path("current1098EInstanceId").asText());
        assertTrue(topic.path("isCurrent1098EInstanceReviewed").isBoolean());
        assertFalse(topic.path("isCurrent1098EInstanceReviewed").booleanValue());
    }

    @Test
    void studentLoanInterestPersistsCheckmateUeData() throws Exception {
        // Filing status "2" comes from IndividualReturnFilingStatusCd. The exception page list
        // holds a single id here, so it is compared as a whole string.
        JsonNode ueData = action("studentloaninterest", "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", "",
                "\"ueData\":{\"topics\":{\"studentloaninterest\":{\"current1098EInstanceId\":\"e1\"}}},"
                        + "\"Return\":{\"ReturnData\":{\"IRS1040\":{\"IndividualReturnFilingStatusCd\":\"2\"}}}")
                .at(UE_DATA);
        JsonNode checkmate = ueData.at("/topics/checkmateirv");
        assertEquals("studentloaninterest", checkmate.path("callingtopic").asText());
        assertEquals("STUDENTLOANINTEREST", checkmate.path("trvendpoint").asText());
        assertEquals("e1", checkmate.path("instanceuuid").asText());
        assertEquals("2", checkmate.path("filingStatus").asText());
        assertEquals("/Return/ReturnData/IRS1098E", ueData.at("/navigation/instanceNavigation/multicopyInstancePath").asText());
        assertEquals("stl-clear-complete-check-mode-without-errors-or-warnings",
                ueData.at("/topics/studentloaninterest/completeCheckModeExceptionPageIds").asText());
    }
}
