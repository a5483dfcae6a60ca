/*
 * Runs the form1099nec topic through a local step helper and the shared page and walk helpers. It
 * checks the start actions, the tips, dedupe and W-2 branches, and how caller information is
 * stored. step sends one forward request built from a 1040 body and client context supplied by the
 * test. Each assertion then reads the entry id, entry type or data from the answer.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.NavListTopicsTest.page;
import static topichost.NavListTopicsTest.walk;

/** The 1099-NEC topic (017): its twists and its nav list, run from TopicHost. */
class Form1099NecTopicTest {

    private static final String TOPIC = "form1099nec";
    private static final String UE = "/data/returns/IRS1040/ueData/topics/";

    /** One forward step from the cursor over the data's 1040 (a JSON object body). */
    private static JsonNode step(String cursor, String irs1040, String clientContext) throws Exception {
        return TwistOnlyTopicsTest.run("""
                {"topic":"form1099nec","cursor":"%s","clientContext":{%s},
                 "data":{"returns":{"IRS1040":{%s}}}}""".formatted(cursor, clientContext, irs1040));
    }

    @Test
    void theTopicStartRunsItsActionsAndMovesAndTheEntryScreenGetsTheStateChoices() throws Exception {
        // The start data has one NEC copy and an experimentation value. Checking for CSM at trace
        // index 3 ties this test to the order of the start actions.
        JsonNode start = step("", """
                "Return":{"ReturnData":{"F1099NEC":[{"UUID":"n1","NonemployeeComp":"1200"}]}},
                "application":{"currentSession":{"context":{"experimentation":{"EEXPALIGN":"C"}}}}""", "");
        assertEquals("1099-nec-gateway", start.at("/entry/id").asText());
        assertEquals("CSM", start.at("/trace/3/action").asText());
        assertEquals("true", start.at(UE + "form1099nec/showViolations").asText());
        // The start writes entitlementNECStatus as false at the top of data and leaves no
        // entitlements under the topic's ue data.
        assertEquals("false", start.at("/data/entitlementNECStatus").asText());
        assertTrue(start.at(UE + "form1099nec/entitlements").isMissingNode());
        JsonNode entry = walk(TOPIC, "1099-nec-gateway", "Forward", "");
        assertEquals("1099-nec-entry", entry.at("/entry/id").asText());
        // The entry screen must carry exactly fourteen bindings, so changing its fields changes
        // this count.
        assertEquals(14, entry.at("/entry/bindings").size());
        assertTrue(entry.at("/data/returns/IRS1040/calculatedUEData/assetStateChoices").size() > 50);
    }

    @Test
    void goingBackFromTheGatewayWithoutAnEntitlementValueReachesTheStart() throws Exception {
        // With no entitlement value in the data, a backward step from the gateway goes to the left
        // boundary.
        assertEquals("left-boundary", walk(TOPIC, "1099-nec-gateway", "Backward", "").at("/entry/id").asText());
    }

    @Test
    void tipsLeadThroughTheTipsScreensToTheOutcomeOrToTheDisqualifiedScreen() throws Exception {
        // A Schedule C link, a positive payment, tips and a job code together carry the walk
        // through all four tips screens and back to the gateway.
        String tips = "\"F1099NEC\":{\"LinkToScheduleC_C7N1\":\"sc1\",\"NonemployeeComp\":\"1200\",\"HasTips\":\"true\",\"JobCode\":\"101\"}";
        assertEquals("1099-nec-tips-eligibility-question", page(TOPIC, "1099-nec-entry", tips));
        assertEquals("1099-nec-tips-work-details", page(TOPIC, "1099-nec-tips-eligibility-question", tips));
        assertEquals("1099-nec-tips-uncommon-situations", page(TOPIC, "1099-nec-tips-work-details", tips));
        assertEquals("1099-nec-tips-outcome-confirmation", page(TOPIC, "1099-nec-tips-uncommon-situations", tips));
        assertEquals("1099-nec-gateway", page(TOPIC, "1099-nec-tips-outcome-confirmation", tips));
        // The tips data sits under Return/ReturnData and the disqualified flag under ueData, both
        // inside the 1040 body. With that flag, the work-details screen leads to the disqualified
        // screen.
        JsonNode disqualified = step("1099-nec-tips-work-details", "\"Return\":{\"ReturnData\":{" + tips + "}},"
                + "\"ueData\":{\"topics\":{\"form1099nec\":{\"currentTipsDisqualified\":\"true\"}}}", "");
        assertEquals("1099-nec-tips-disqualified", disqualified.at("/entry/id").asText());
    }

    @Test
    void theDedupeBranchWritesTheDedupeDataAndCallsTheDedupeTopic() throws Exception {
        // A calling topic of incomeLandingTable, useDedupe true and the offering in the session
        // context make the gateway answer with a CALL_TOPIC entry to taxprepdedupe. The same step
        // writes F1099NEC as that topic's taxFormName.
        JsonNode call = TwistOnlyTopicsTest.run("""
                {"topic":"form1099nec","cursor":"1099-nec-gateway","data":{"returns":{
                 "IRS1040":{"ueData":{"topics":{"form1099nec":{"callingTopic":"incomeLandingTable","useDedupe":"true"}}}},
                 "application":{"currentSession":{"context":{"offering":"intuit.ctg.tto.tto"}}}}}}""");
        assertEquals("CALL_TOPIC", call.at("/entry/type").asText());
        assertEquals("taxprepdedupe", call.at("/entry/args/topicId").asText());
        assertEquals("F1099NEC", call.at(UE + "taxprepdedupe/taxFormName").asText());
        // Stepping from jump-to-dedupe with the same ue data returns 1099-nec-dedupe-end-topic.
        assertEquals("1099-nec-dedupe-end-topic", step("jump-to-dedupe", """
                "ueData":{"topics":{"form1099nec":{"callingTopic":"incomeLandingTable","useDedupe":"true"}}}""", "")
                .at("/entry/id").asText());
    }

    @Test
    void aReportedOnW2AnswerLeadsThroughTheLawsuitW2AndSs8Screens() throws Exception {
        // Every answer on the lawsuit, W-2 and SS-8 path is filled in, so the loop below can check
        // each screen's successor in turn.
        String w2 = "\"F1099NEC\":{\"isLawsuit\":\"true\",\"isReportedW2\":\"true\",\"haveW2\":\"false\",\"filedSS8\":\"true\","
                + "\"haveSS8Response\":\"true\",\"reportedToIRS\":\"true\",\"Box7WagesLinkInd\":\"false\"}";
        String[] screens = {"1099-nec-entry", "1099-nec-lawsuit-backwages", "form1099nec-w2", "form1099nec-irs-worker-status",
                "form1099nec-date-of-determination", "form1099nec-mail-form-ss8", "1099-nec-work-type-after-w2"};
        // Starts at 1 so each pass compares screens[i-1] with screens[i]. For example, i = 1
        // checks that 1099-nec-entry leads to 1099-nec-lawsuit-backwages.
        for (int i = 1; i < screens.length; i++) {
            assertEquals(screens[i], page(TOPIC, screens[i - 1], w2));
        }
        // The last screen's id is 1099-nec-work-type-after-w2 but its pageId is
        // 1099-nec-work-type, so the pageId is checked separately.
        assertEquals("1099-nec-work-type", walk(TOPIC, "form1099nec-mail-form-ss8", "Forward", w2).at("/entry/pageId").asText());
        // With only the W-2 and reported-to-IRS answers, the worker-status screen skips the date
        // of determination and goes straight to the mail-form screen.
        assertEquals("form1099nec-mail-form-ss8", page(TOPIC, "form1099nec-irs-worker-status",
                "\"F1099NEC\":{\"isReportedW2\":\"true\",\"haveW2\":\"false\",\"reportedToIRS\":\"true\"}"));
    }

    @Test
    void theCallingTopicAndFormIdAreRecordedAndAStoredFarmTopicKeepsTheFormId() throws Exception {
        // This client context uses fromTopic rather than topic, and both FarmTopic and the form id
        // n1 are recorded.
        JsonNode farm = step("1099-nec-entry", "", "\"fromTopic\":\"FarmTopic\",\"curuuid\":\"n1\"");
        assertEquals("FarmTopic", farm.at(UE + "form1099nec/callingTopic").asText());
        assertEquals("n1", farm.at(UE + "form1099nec/currentFormId").asText());
        // With FarmTopic already stored, a later call from another topic with form id n3 leaves
        // currentFormId at n1.
        JsonNode kept = step("1099-nec-entry", """
                "ueData":{"topics":{"form1099nec":{"callingTopic":"FarmTopic","currentFormId":"n1"}}}""",
                "\"topic\":\"other\",\"curuuid\":\"n3\"");
        assertEquals("n1", kept.at(UE + "form1099nec/currentFormId").asText());
    }
}
