/*
 * Drives the personal info topic end to end by building JSON requests as text blocks, handing them
 * to the shared run helper, and reading the answer with JSON Pointer paths. The two builders give
 * the request different shapes. page puts ueData and ReturnData under a return with a UUID, an
 * empty trash list and a session context. action sets the checkmate experience flag and puts its
 * second body directly under Return. Each test seeds only the fields the behaviour under test
 * reads, so each expected value can be traced to those seeds. Tests share no state, because every
 * call builds a fresh request.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.TwistOnlyTopicsTest.run;

/** The personal info topic's Java side (personalinfo): hooks, twists and actions, each run from TopicHost. */
class PersonalInfoTopicTest {

    /**
     * JSON Pointer to the topic's own node inside the answer's ueData, where most of the computed
     * flags are written.
     */
    private static final String PI = "/data/returns/IRS1040/ueData/topics/personalinfo";
    /**
     * A dotted property name, not a pointer. It is used as a key inside currentCopyIDs, so the
     * tests read it with path, which takes the literal key, rather than with at.
     */
    private static final String WORKSHEET = "returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP";

    /** A request navigating from the cursor; ueData and returnData are JSON object bodies. */
    static JsonNode page(String cursor, String ueData, String returnData) throws Exception {
        // The placeholders take raw JSON fragments without their braces, so an empty string yields
        // an empty object. The return UUID F1 is the one that later shows up inside trash paths.
        return run("""
                {"topic":"personalinfo","cursor":"%s","data":{"_Trash":[],"returns":{
                 "application":{"currentSession":{"context":{"featureSetCodes":["TTO_PM_CK_2025_WEB"]}}},
                 "IRS1040":{"UUID":"F1","ueData":{%s},"Return":{"ReturnData":{%s}}}}}}""".formatted(cursor, ueData, returnData));
    }

    /**
     * No cursor is sent, so the request takes the action route. The returnData fragment sits
     * directly under Return, which is why callers pass ReturnHeader at that level.
     */
    static JsonNode action(String action, String ueData, String returnData) throws Exception {
        return run("""
                {"topic":"personalinfo","action":"%s","data":{"isEligibleForCheckmateTaxAppDataExperience":true,
                 "returns":{"IRS1040":{"ueData":{%s},"Return":{%s}}}}}""".formatted(action, ueData, returnData));
    }

    @Test
    void beforeSendingMergesBeaconsMarksTheUserAndPicksTheNextDependentToReview() throws Exception {
        // The page is the spouse SSN cursor and completeCheckModeWithoutErrorsOrWarnings is
        // "true", so the entry is redirected to the clear page. With two dependents and an empty
        // currentDependentId, the first dependent, U1, is picked and more dependents are flagged
        // for review.
        JsonNode answer = page("personalinfo-reductive-spouse-ssn-entry", """
                "topics":{"personalinfo":{"completeCheckModeWithoutErrorsOrWarnings":"true","checkmate":{"experiment":{"ids":"IXP2_497352"}},
                 "stickyActions":{"isMobileWeb":{"experiment":{"ids":"IXP2_312315"}}},
                 "checkmateforall":{"recipe":"B","currentDependentId":""}}}""", """
                "IRS1040":{"DependentWorksheetPP":[{"UUID":"U1"},{"UUID":"U2"}]},
                "PPReturnInformation":{"ForeignAddressPP":{"ProvinceOrStateNm":"ca","ForeignPostalCd":"V6B 1A1"}}""");
        JsonNode pi = answer.at(PI);
        assertEquals("pi-clear-complete-check-mode-without-errors-or-warnings", answer.at("/entry/id").asText());
        // The two experiment ids are joined with a pipe, checkmate's id first and stickyActions'
        // id second.
        assertEquals("IXP2_497352|IXP2_312315", pi.path("mergedBeacon").asText());
        assertTrue(pi.path("isCKUser").booleanValue());
        // isPreprod is written at the data root, not under the topic.
        assertTrue(answer.at("/data/isPreprod").booleanValue());
        assertEquals("true", pi.at("/checkmateforall/hasMoreDependentsForReview").asText());
        assertEquals("U1", pi.at("/checkmateforall/currentDependentId").asText());
        assertEquals("true", pi.at("/checkmateforall/skipPIClearCompleteCheckMode").asText());
        // The lower case "ca" province counts as a US state here, even though the postal code is
        // not a zip code.
        assertEquals("true", pi.path("foreignAddressLooksLikeUS").asText());
    }

    @Test
    void foreignAddressLooksLikeUsOnlyWithAUsStateOrZipCode() throws Exception {
        // The two placeholders are the province or state name and the foreign postal code.
        String address = "\"PPReturnInformation\":{\"ForeignAddressPP\":{\"ProvinceOrStateNm\":\"%s\",\"ForeignPostalCd\":\"%s\"}}";
        // A zip plus four code is enough on its own, even with a non-US province.
        assertEquals("true", page("personalinfo-summary", "", address.formatted("Ontario", "94043-1351"))
                .at(PI + "/foreignAddressLooksLikeUS").asText());
        // A non-US province and a non-zip postal code give "false".
        assertEquals("false", page("personalinfo-summary", "", address.formatted("Ontario", "M5V 3L9"))
                .at(PI + "/foreignAddressLooksLikeUS").asText());
        // Without any ForeignAddressPP the flag is still written as an explicit "false". A missing
        // node would read as "", not "false".
        assertEquals("false", page("personalinfo-summary", "", "\"x\":1").at(PI + "/foreignAddressLooksLikeUS").asText());
    }

    @Test
    void frfDropsWarningsOnlyInCompleteCheckModeWithoutWarnings() throws Exception {
        // The errors and warnings map has three kinds of entry: a mixed list (k1), a warnings-only
        // list (k2) and a value that is not an array (k3).
        String request = """
                {"topic":"personalinfo","currentField":{"id":"p","pageId":"p"},"frf":{
                 "data":{"returns":{"IRS1040":{"ueData":{"topics":{"personalinfo":{"inTopicCompleteCheckMode":"true",
                   "inTopicCompleteCheckModeWithWarnings":"%s"}}}}}},
                 "errorsAndWarnings":{"k1":[{"severity":"warning"},{"severity":"error"}],"k2":[{"severity":"warning"}],"k3":"x"}}}""";
        // When the with-warnings flag is "false", warnings are removed from each list, a list left
        // empty (k2) is dropped, and the non-array k3 is kept as it was.
        assertEquals("{\"k1\":[{\"severity\":\"error\"}],\"k3\":\"x\"}",
                run(request.formatted("false")).at("/frf/errorsAndWarnings").toString());
        // When the with-warnings flag is "true", all three keys survive. size counts object keys
        // here.
        assertEquals(3, run(request.formatted("true")).at("/frf/errorsAndWarnings").size());
    }

    @Test
    void fromAppDeletesTheDependentsCheckmateListsAndRepointsTheCurrentCopy() throws Exception {
        // An empty cursor sends the request down the from-app path. U2 is both listed as deleted
        // and the current copy.
        JsonNode answer = page("", """
                "clientState":{"currentCopyIDs":{"%s":"U2"}},"topics":{"checkmateirv":{"deletedDependentsList":"U2"}}"""
                .formatted(WORKSHEET), "\"IRS1040\":{\"DependentWorksheetPP\":[{\"UUID\":\"U1\"},{\"UUID\":\"U2\"}]}");
        assertEquals("[{\"UUID\":\"U1\"}]", answer.at("/data/returns/IRS1040/Return/ReturnData/IRS1040/DependentWorksheetPP").toString());
        // The trash path is built from the return UUID F1, the worksheet path and the deleted
        // UUID.
        assertEquals("returns/IRS1040/F1/Return/ReturnData/IRS1040/DependentWorksheetPP/U2", answer.at("/data/_Trash/0").asText());
        // The current copy is repointed to U1, the remaining dependent.
        assertEquals("U1", answer.at("/data/returns/IRS1040/ueData/clientState/currentCopyIDs").path(WORKSHEET).asText());
    }

    @Test
    void fromAppOnWhoSupportDeletesACurrentDependentMarkedNone() throws Exception {
        // The stored cursor is who-support, and the current dependent U1 is marked
        // DependentPersonTypeNonePP. U1 is therefore removed even though no deleted list names it.
        JsonNode answer = page("", """
                "navigation":{"cursors":{"personalinfo":"dep-common-who-support"}},"clientState":{"currentCopyIDs":{"%s":"U1"}}"""
                .formatted(WORKSHEET), """
                "IRS1040":{"DependentWorksheetPP":[{"UUID":"U1","DependentPersonTypeNonePP":"true"},{"UUID":"U2"}]}""");
        assertEquals("[{\"UUID\":\"U2\"}]", answer.at("/data/returns/IRS1040/Return/ReturnData/IRS1040/DependentWorksheetPP").toString());
        // The current copy moves to U2, the only dependent left.
        assertEquals("U2", answer.at("/data/returns/IRS1040/ueData/clientState/currentCopyIDs").path(WORKSHEET).asText());
    }

    @Test
    void fromAppOnTheSummarySetsTheNextIncompleteDependentNavigationOrClearsIt() throws Exception {
        // The placeholder is errorCheck. "false" keeps the review loop going, and the second call
        // shows that an upper case "TRUE" clears it.
        String ueData = """
                "navigation":{"cursors":{"personalinfo":"personalinfo-summary"}},
                "topics":{"personalinfo":{"errorCheck":"%s","completeCheckModeWithoutErrorsOrWarnings":"true",
                 "checkmateforall":{"recipe":"B","hasMoreDependentsForReview":"true","currentDependentId":"U2"}}}""";
        JsonNode set = page("", ueData.formatted("false"), "\"x\":1").at("/data/returns/IRS1040/ueData");
        assertEquals("true", set.at("/topics/personalinfo/completeCheckModeWithoutErrorsOrWarnings").asText());
        // Instance navigation is pointed at the current dependent U2 and its worksheet path, so
        // the next page opens that copy.
        assertEquals("U2", set.at("/navigation/instanceNavigation/multicopyInstanceUuid").asText());
        assertEquals("Return/ReturnData/IRS1040/DependentWorksheetPP", set.at("/navigation/instanceNavigation/multicopyInstancePath").asText());
        // With errorCheck "TRUE", both the complete-check flag and currentDependentId are removed,
        // not set to false.
        JsonNode cleared = page("", ueData.formatted("TRUE"), "\"x\":1").at(PI);
        assertFalse(cleared.has("completeCheckModeWithoutErrorsOrWarnings"));
        assertFalse(cleared.path("checkmateforall").has("currentDependentId"));
    }

    @Test
    void fromTkeWritesRelevancyAndCompletenessFlagsOnACopy() throws Exception {
        // This is the request shape for the TKE path: a currentField plus lists of incomplete and
        // relevant field paths. Only the taxpayer's IsDeadPP is incomplete and only
        // DependentYouPaidHalfIndPP is relevant. The flags are written on calculatedUEData.
        JsonNode answer = run("""
                {"topic":"personalinfo","currentField":{"id":"x","pageId":"x"},
                 "incompleteFields":["/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/IsDeadPP"],
                 "relevantFields":["/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentYouPaidHalfIndPP"],
                 "data":{"returns":{"IRS1040":{"Return":{"ReturnData":{"PPPerson":{"TaxpayerFilerInfoPP":{"HasScheduleLEPInd":"false"}}}}}}}}""");
        JsonNode calculated = answer.at("/data/returns/IRS1040/calculatedUEData");
        assertEquals("true", calculated.path("TPOtherIncomplete").asText());
        assertEquals("false", calculated.path("TPOtherRelevant").asText());
        // The spouse and taxpayer LEP flags differ even though the data holds only the taxpayer's
        // HasScheduleLEPInd, set to "false".
        assertEquals("true", calculated.path("SPLEPIncomplete").asText());
        assertEquals("false", calculated.path("TPLEPIncomplete").asText());
        assertEquals("false", calculated.path("FilingStatusIncomplete").asText());
        // The two show flags follow relevantFields: the listed YouPaidHalf field shows and
        // PaidMoreThanHalf does not.
        assertEquals("true", calculated.at("/personalinfo/showDependentYouPaidHalf").asText());
        assertEquals("false", calculated.at("/personalinfo/showDependentPaidMoreThanHalf").asText());
    }

    @Test
    void persistCheckmateUeDataSetsTheYearOverYearFlowAndTheExceptionScreens() throws Exception {
        // The action copies recipe and experiment ids from personalinfo/checkmate into
        // checkmateirv. IsYearOverYearPP "true" drives the yoy flags and the flow id.
        JsonNode ueData = action("PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", """
                "topics":{"personalinfo":{"checkmate":{"recipe":"B","experiment":{"ids":"X"}},"checkmateforall":{"recipe":"B"}}}""",
                "\"ReturnHeader\":{\"IsYearOverYearPP\":\"true\"}").at("/data/returns/IRS1040/ueData");
        JsonNode checkmate = ueData.at("/topics/checkmateirv");
        assertEquals("B", checkmate.path("recipe").asText());
        assertEquals("X", checkmate.at("/experiment/ids").asText());
        assertEquals("personalinfo", checkmate.path("callingtopic").asText());
        // This flag is a JSON boolean rather than a string, so it is read with booleanValue.
        assertTrue(checkmate.at("/checkmateforall/isCheckmateTaxAppOnlyTrigger").booleanValue());
        assertEquals("true", checkmate.path("isYoYUser").asText());
        assertEquals("true", ueData.at("/topics/personalinfo/checkmate/isYoYUserOrUploadedPy1040").asText());
        assertEquals("checkmate-yoy", ueData.at("/topics/personalinfo/currentFlow/id").asText());
        // With recipe B the exception page list holds nine comma-joined ids.
        assertEquals(9, ueData.at("/topics/personalinfo/completeCheckModeExceptionPageIds").asText().split(",").length);
    }

    @Test
    void nextIncompleteExceptionScreensHaveFivePagesUnlessTheRecipeIsB() throws Exception {
        // Recipe A gives the five-page list asserted below. The action also clears the U1 instance
        // UUID.
        JsonNode ueData = action("SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS", """
                "topics":{"personalinfo":{"checkmateforall":{"recipe":"A"}}},
                "navigation":{"instanceNavigation":{"multicopyInstanceUuid":"U1"}}""", "\"x\":1").at("/data/returns/IRS1040/ueData");
        assertEquals("pi-clear-complete-check-mode-without-errors-or-warnings,personalinfo-registered-domestic-partnership-info,"
                + "personalinfo-sms-consent-widget,personalinfo-qualifying-surviving-spouse-qualifying-person-entry,personalinfo-summary",
                ueData.at("/topics/personalinfo/completeCheckModeExceptionPageIds").asText());
        // asText gives "" both for an empty string and for a missing node, so this assertion only
        // shows that U1 is gone.
        assertEquals("", ueData.at("/navigation/instanceNavigation/multicopyInstanceUuid").asText());
        assertEquals(9, action("SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS", "\"topics\":{\"personalinfo\":{\"checkmateforall\":{\"recipe\":\"B\"}}}",
                "\"x\":1").at(PI + "/completeCheckModeExceptionPageIds").asText().split(",").length);
    }

    @Test
    void checkForMoreDependentsContinuesTheYearOverYearFlowOrEndsTheLoopAtTheSummary() throws Exception {
        // The placeholder is hasMoreDependentsForReview. The recipe and the current dependent stay
        // fixed.
        String ueData = "\"topics\":{\"personalinfo\":{\"checkmateforall\":{\"recipe\":\"B\",\"hasMoreDependentsForReview\":\"%s\",\"currentDependentId\":\"U2\"}}}";
        // "true" continues the yoy flow, marks the incomplete-dependent flow as eligible and stops
        // skipping the clear page.
        JsonNode more = action("CHECK_FOR_MORE_DEPENDENTS", ueData.formatted("true"), "\"x\":1").at(PI);
        assertEquals("checkmate-yoy", more.at("/currentFlow/id").asText());
        assertEquals("true", more.at("/checkmateforall/isEligibleForCMIncompleteDepFlow").asText());
        assertEquals("false", more.at("/checkmateforall/skipPIClearCompleteCheckMode").asText());
        // "false" removes currentFlow and records in ReturnData that the summary was seen.
        JsonNode done = action("CHECK_FOR_MORE_DEPENDENTS", ueData.formatted("false"), "\"x\":1");
        assertTrue(done.at(PI + "/currentFlow").isMissingNode());
        assertEquals("true", done.at("/data/returns/IRS1040/Return/ReturnData/HasSeenPISummaryPP").asText());
    }

    @Test
    void reportCurrentMissingOnlyLogs() throws Exception {
        // Standard error is swapped for an in-memory stream so the log line can be checked. The
        // finally block restores it even if run throws, so later tests print normally.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush is on, so the logged text reaches the buffer before it is read.
        System.setErr(new PrintStream(log, true));
        JsonNode answer;
        try {
            answer = action("REPORT_CURRENT_MISSING", "\"x\":1", "\"y\":1");
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("ReportCurrentMissing - Current was missing while navigating instance pages"));
        // The data passes through unchanged: ueData and Return come back exactly as sent.
        assertEquals("{\"ueData\":{\"x\":1},\"Return\":{\"y\":1}}", answer.at("/data/returns/IRS1040").toString());
    }
}
