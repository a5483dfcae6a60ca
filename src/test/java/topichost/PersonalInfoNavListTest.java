/*
 * Tests the personal-info nav list by sending forward navigation requests to TopicHost. nav wraps
 * a list of request fields; data builds the data block from ReturnData and personalinfo ueData;
 * flow sets ueData's currentFlow id, which picks the page sequence the list follows. Tests check
 * three things: the entry reached, the trace of actions run on the way, and the values written
 * back under the personalinfo ueData.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

/** The personal-info nav list (031), walked from TopicHost. */
class PersonalInfoNavListTest {

    /**
     * Ends in a slash so ueData field paths can be appended.
     */
    private static final String PI = "/data/returns/IRS1040/ueData/topics/personalinfo/";
    /**
     * A stores member with a client-context offering value. Tests whose expected pages depend on
     * that context include it.
     */
    private static final String TTO = "\"CLIENT_CONTEXT\":{\"offering\":\"intuit.ctg.tto.tto\"}";

    /** One navigation of the personal-info list; fields are the request's other fields. */
    private static JsonNode nav(String fields) throws Exception {
        // fields must be comma-separated JSON members with no leading comma, since they follow the
        // fixed topic and direction members.
        return TwistOnlyTopicsTest.run("{\"topic\":\"personalinfo\",\"direction\":\"Forward\"," + fields + "}");
    }

    /** Data whose 1040 holds the return data and the personal-info ueData given (JSON object bodies). */
    private static String data(String returnData, String personalInfo) {
        // Both arguments are object bodies without braces, and empty strings give empty objects.
        // data produces the exact "ueData":{ text that a later test replaces.
        return "\"data\":{\"returns\":{\"IRS1040\":{\"Return\":{\"ReturnData\":{" + returnData + "}},"
                + "\"ueData\":{\"topics\":{\"personalinfo\":{" + personalInfo + "}}}}}}";
    }

    private static String flow(String id) {
        // Yields a member meant to be placed inside the personalInfo body passed to data.
        return "\"currentFlow\":{\"id\":\"" + id + "\"}";
    }

    private static String id(JsonNode answer) {
        return answer.at("/entry/id").asText();
    }

    @Test
    void theTopicLoadClearsAndSavesTheRecipesAndStartsTheFirstVisitFlow() throws Exception {
        // Built by hand to add the session experimentation context that data does not produce.
        JsonNode answer = nav("""
                "cursor":"","data":{"returns":{"IRS1040":{"Return":{"ReturnData":{}},
                 "ueData":{"topics":{"personalinfo":{"spiv2":{"recipe":"A"}}}},
                 "application":{"currentSession":{"context":{"experimentation":{"EEXPALIGN":"C"}}}}}}}""");
        assertEquals("personalinfo-taxpayer-entry-simplified", id(answer));
        // On load the saved spiv2 recipe is cleared, and the errorsExp recipe is taken from the
        // EEXPALIGN value C.
        assertEquals("", answer.at(PI + "spiv2/recipe").asText());
        assertEquals("C", answer.at(PI + "errorsExp/recipe").asText());
        assertEquals("true", answer.at(PI + "showViolations").asText());
        assertEquals("true", answer.at(PI + "AddressValidationEnabled").asText());
        // No flow was stored, so the load starts the first-visit flow.
        assertEquals("first-visit-flow", answer.at(PI + "currentFlow/id").asText());
        assertEquals("true", answer.at("/data/returns/IRS1040/Return/ReturnData/FOnline/ForceDisqualificationTTExpress").asText());
        // The action at trace index 3, the fourth step, is the A/B test lookup.
        assertEquals("IXP_ABTEST", answer.at("/trace/3/action").asText());
    }

    @Test
    void thePriorYearImportIsOfferedOnceAndItsFlowClearsTheReturnBeforeTheImport() throws Exception {
        String gtkm = "\"PPReturnInformation\":{\"GTKMTTD\":\"true\"}";
        // With GTKMTTD set, the first load offers the import page. Once that page is in history,
        // the load skips it and goes to the simplified taxpayer entry.
        assertEquals("personalinfo-py-ttd-import", id(nav("\"cursor\":\"\"," + data(gtkm, "") + ",\"stores\":{" + TTO + "}")));
        assertEquals("personalinfo-taxpayer-entry-simplified", id(nav("\"cursor\":\"\"," + data(gtkm, "")
                + ",\"stores\":{" + TTO + "},\"history\":[\"personalinfo-py-ttd-import\"]")));
        // From the import page in the import flow, the next page launches the import. Its first
        // trace step runs with the clearReturnData file, clearing the data beforehand.
        JsonNode launch = nav("\"cursor\":\"personalinfo-py-ttd-import\"," + data("", flow("py-ttd-import")));
        assertEquals("personalinfo-launch-ttd-import", id(launch));
        assertEquals("clearReturnData", launch.at("/trace/0/args/file").asText());
    }

    @Test
    void checkmateForAllPersistsTheReviewDataAndShowsTheCheckmateCallTopic() throws Exception {
        // This request combines three settings: the eligibility flag at the top of data, a
        // year-over-year header and the CM4ALL value B. It starts in the YOY add flow.
        JsonNode answer = nav("""
                "cursor":"","data":{"isEligibleForCheckmateTaxAppDataExperience":"true","returns":{"IRS1040":{
                 "Return":{"ReturnHeader":{"IsYearOverYearPP":"true"},"ReturnData":{}},
                 "ueData":{"topics":{"personalinfo":{"currentFlow":{"id":"YOY-flow-add"}}}},
                 "application":{"currentSession":{"context":{"experimentation":{"CM4ALL":"B"}}}}}}}""");
        // The entry id differs from its pageId. The page calls the checkmateirv topic after naming
        // personalinfo as the caller, and the flow switches to checkmate-yoy.
        assertEquals("call_topic_checkmateirv_checkmateforall_trigger", id(answer));
        assertEquals("personalinfo-call-topic-checkmateirv", answer.at("/entry/pageId").asText());
        assertEquals("checkmateirv", answer.at("/entry/args/topicId").asText());
        assertEquals("personalinfo", answer.at("/data/returns/IRS1040/ueData/topics/checkmateirv/callingtopic").asText());
        assertEquals("checkmate-yoy", answer.at(PI + "currentFlow/id").asText());
    }

    @Test
    void aTtuAppUserIsMarkedAndJumpedToTheSummary() throws Exception {
        // The app capability makes the load jump to the summary, an MCUI page, and records the
        // user flag.
        JsonNode answer = nav("\"cursor\":\"\"," + data("", "") + ",\"stores\":{\"CLIENT_CONTEXT\":{"
                + "\"capabilities\":{\"isTTUApp\":\"true\"},\"appName\":\"TurboTax\"}}");
        assertEquals("MCUI", answer.at("/entry/type").asText());
        assertEquals("personalinfo-summary", id(answer));
        assertEquals("true", answer.at(PI + "isTTUAppNonCKUser").asText());
    }

    @Test
    void theFirstVisitFlowAsksTheSpouseMilitaryScreenThatTheReductiveFlowSkipsWhenComplete() throws Exception {
        // Both the spouse military field and the marital status field are marked relevant for all
        // steps.
        String relevant = ",\"relevantFields\":[\"/Return/ReturnData/PPPerson/SpouseFilerInfoPP/InMilitaryEverPP\","
                + "\"/Return/ReturnData/PPReturnInformation/MaritalStatusPP\"]";
        // In the first-visit flow the walk goes taxpayer entry, household, spouse entry, then
        // spouse military.
        assertEquals("personalinfo-reductive-household-entry",
                id(nav("\"cursor\":\"personalinfo-taxpayer-entry-simplified\"," + data("", flow("first-visit-flow")) + relevant)));
        assertEquals("personalinfo-spouse-entry-simplified",
                id(nav("\"cursor\":\"personalinfo-reductive-household-entry\"," + data("", flow("first-visit-flow")) + relevant)));
        assertEquals("personalinfo-spouse-military-simplified",
                id(nav("\"cursor\":\"personalinfo-spouse-entry-simplified\"," + data("", flow("first-visit-flow")) + relevant)));
        // The same step in the reductive flow shows the military screen only while that field is
        // listed as incomplete, and skips it otherwise.
        String reductive = "\"cursor\":\"personalinfo-spouse-entry-simplified\"," + data("", flow("reductive-taxpayer-flow")) + relevant;
        assertEquals("personalinfo-spouse-military-simplified", id(nav(reductive
                + ",\"incompleteFields\":[\"/Return/ReturnData/PPPerson/SpouseFilerInfoPP/InMilitaryEverPP\"]")));
        assertNotEquals("personalinfo-spouse-military-simplified", id(nav(reductive)));
    }

    @Test
    void theFilingStatusRecommendationShowsOnlyWhenTheStatusChangedSinceTheSnapshot() throws Exception {
        // The first load runs with status 1. The answer's data is copied so the next requests
        // carry whatever the load stored.
        JsonNode load = nav("\"cursor\":\"\"," + data("\"IRS1040\":{\"IndividualReturnFilingStatusCd\":\"1\"}", ""));
        ObjectNode changed = load.get("data").deepCopy();
        String relevant = ",\"relevantFields\":[\"/Return/ReturnData/IRS1040/IndividualReturnFilingStatusCd\"]";
        String cursor = "\"cursor\":\"personalinfo-head-of-household-maintain-home-entry\",\"data\":";
        // With the status unchanged, the step past the head-of-household page reaches the right
        // boundary.
        assertEquals("right-boundary", id(nav(cursor + changed + relevant)));
        ((ObjectNode) changed.at("/returns/IRS1040/Return/ReturnData/IRS1040")).put("IndividualReturnFilingStatusCd", "2");
        // Changing the status to 2 in the copied data makes the recommendation result appear.
        assertEquals("personalinfo-filing-status-recommend-result", id(nav(cursor + changed + relevant)));
    }

    @Test
    void theSmsConsentWidgetShowsOnceUnlessTheAppFlagShowsItAlways() throws Exception {
        // The placeholder adds an optional second feature flag after the required sms-consent
        // flag.
        String flags = ",\"stores\":{" + TTO + ",\"IXP_FEATURE_FLAG_DATA\":{\"featureFlags\":{"
                + "\"CG-INTERS-personalinfo-sms-consent-ty25-flag\":\"true\"%s}}}";
        String at = "\"cursor\":\"personalinfo-filing-status-recommend-result\"," + data("", flow("first-visit-flow"));
        // The widget's entry id differs from its pageId, so both are checked.
        JsonNode widget = nav(at + flags.formatted(""));
        assertEquals("personalinfo-sms-consent-widget-e2e-excellence", id(widget));
        assertEquals("personalinfo-sms-consent-widget", widget.at("/entry/pageId").asText());
        // Once the widget id is in history it is skipped, reaching the right boundary. The extra
        // app flag brings back the always variant despite that history.
        assertEquals("right-boundary", id(nav(at + flags.formatted("") + ",\"history\":[\"personalinfo-sms-consent-widget-e2e-excellence\"]")));
        assertEquals("personalinfo-sms-consent-widget-e2e-excellence-always", id(nav(at
                + flags.formatted(",\"CG-TT_App-personalinfo-sms-email-consent-ty25-flag\":\"true\"")
                + ",\"history\":[\"personalinfo-sms-consent-widget-e2e-excellence\"]")));
    }

    @Test
    void theTaxpayerSsnIsAskedInItsRevisitFlowWhenRelevant() throws Exception {
        // In the SSN revisit flow with the SSN field relevant, the step from the consent widget
        // asks for the taxpayer SSN.
        assertEquals("personalinfo-reductive-taxpayer-ssn-entry", id(nav("\"cursor\":\"personalinfo-sms-consent-widget-e2e-excellence-always\","
                + data("", flow("reductive-taxpayer-ssn-revisit-flow"))
                + ",\"relevantFields\":[\"/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/SSNPP\"]")));
    }

    @Test
    void theSummaryLoopsThroughTheCurrentDependentAndChecksForMore() throws Exception {
        // Two dependents, U1 and U2, with the child-type field relevant.
        String dependents = "\"IRS1040\":{\"DependentWorksheetPP\":[{\"UUID\":\"U1\"},{\"UUID\":\"U2\"}]}";
        String child = ",\"relevantFields\":[\"/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPersonTypeMyChildPP\"]";
        // The replace inserts a clientState holding U2 as the current copy of the dependent array.
        // It works by targeting the "ueData":{ opening that data writes.
        assertEquals("dep-common-who-support", id(nav("\"cursor\":\"personalinfo-summary\","
                + data(dependents, flow("reductive-dependent-flow")).replace("\"ueData\":{", "\"ueData\":{\"clientState\":{\"currentCopyIDs\":"
                + "{\"returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP\":\"U2\"}},") + child)));
        // No current copy is given here, but checkmateforall says more dependents remain with U2
        // current, under recipe B.
        JsonNode next = nav("\"cursor\":\"personalinfo-summary\"," + data("", flow("reductive-dependent-flow")
                + ",\"checkmateforall\":{\"recipe\":\"B\",\"hasMoreDependentsForReview\":\"true\",\"currentDependentId\":\"U2\"}") + child);
        // The trace first reports the missing current copy and then checks for more dependents.
        // The list then lands on the clear-complete-check page and the flow switches to
        // checkmate-yoy.
        assertEquals("REPORT_CURRENT_MISSING", next.at("/trace/0/action").asText());
        assertEquals("CHECK_FOR_MORE_DEPENDENTS", next.at("/trace/1/action").asText());
        assertEquals("pi-clear-complete-check-mode-without-errors-or-warnings", id(next));
        assertEquals("checkmate-yoy", next.at(PI + "currentFlow/id").asText());
    }

    @Test
    void afterTheSummaryAForeignAddressThatLooksUsIsCheckedAndTheLaunchConsentAsked() throws Exception {
        // The post-summary flow carries the ueData flag saying the foreign address looks domestic.
        String postSummary = data("", flow("reductive-post-summary-flow") + ",\"foreignAddressLooksLikeUS\":\"true\"");
        JsonNode foreign = nav("\"cursor\":\"personalinfo-post-summary-mailing-address-validation\"," + postSummary + ",\"stores\":{" + TTO + "}");
        assertEquals("personalinfo-foreign-address-looks-like-us", id(foreign));
        // After the foreign-address page, the same data leads on to the launch consent page.
        assertEquals("personalinfo-reductive-launch-consent", id(nav("\"cursor\":\"personalinfo-foreign-address-looks-like-us\","
                + postSummary + ",\"stores\":{" + TTO + "}")));
    }

    @Test
    void theGlobalZipLookupFillsTheCityAndStateThroughTheController() throws Exception {
        // The config supplies a ZIP-to-city-and-state table that the lookup reads from.
        JsonNode answer = nav("\"cursor\":\"personalinfo-summary\"," + data("\"PPReturnInformation\":{\"USAddressPP\":{\"ZIPCd\":\"94043\"}}", "")
                + ",\"config\":{\"zipCodes\":{\"94043\":{\"city\":\"Mountain View\",\"state\":\"CA\"}}}");
        // The first trace step is the ZIP lookup. It writes the city into the address and the
        // state into the taxpayer's state of residence.
        assertEquals("ZIP_CODE_LOOKUP", answer.at("/trace/0/action").asText());
        JsonNode returnData = answer.at("/data/returns/IRS1040/Return/ReturnData");
        assertEquals("Mountain View", returnData.at("/PPReturnInformation/USAddressPP/CityNm").asText());
        assertEquals("CA", returnData.at("/PPPerson/TaxpayerFilerInfoPP/StateOfResidencePP").asText());
    }
}
