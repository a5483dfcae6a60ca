/*
 * Checks the form1099k topic on four paths. The first is the forward path from the gateway to the
 * entry screen and its filled choice lists. The others are the hard stop and its visited flag, the
 * tips branch keyed on the current form copy, and how a complete-check caller is recorded. Plain
 * steps go through NavListTopicsTest's page and walk. Steps that need client state or client
 * context send a full request to TwistOnlyTopicsTest.run.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.NavListTopicsTest.page;
import static topichost.NavListTopicsTest.walk;

/** The 1099-K topic (015): its twists and its nav list, run from TopicHost. */
class Form1099KTopicTest {

    private static final String TOPIC = "form1099k";
    /**
     * Prefix of the calculated data where the entry screen's choice lists are written. The size
     * floors below only check that the lists were filled, not their contents.
     */
    private static final String CHOICES = "/data/returns/IRS1040/calculatedUEData/";

    @Test
    void aForwardWalkReachesTheEntryScreenWithItsStateAndCountryChoices() throws Exception {
        // An empty cursor and empty data start the topic and land on the gateway.
        assertEquals("form1099-k-gateway", page(TOPIC, "", ""));
        assertEquals("form1099-k-work-type", page(TOPIC, "form1099-k-gateway", "", "/Return/ReturnData/Form1099K/isScheduleC"));
        JsonNode entry = walk(TOPIC, "form1099-k-gateway", "Forward", "");
        assertEquals("form1099-k-entry", entry.at("/entry/id").asText());
        // The entry screen must carry exactly ten bindings, so adding or removing a field on it
        // changes this count.
        assertEquals(10, entry.at("/entry/bindings").size());
        assertTrue(entry.at(CHOICES + "assetStateChoices").size() > 50);
        assertTrue(entry.at(CHOICES + "assetCountryChoices").size() > 200);
    }

    @Test
    void theHardStopShowsAndOnceLiftedItsVisitedFlagIsCleared() throws Exception {
        assertEquals("form1099k-hardstop", page(TOPIC, "", "\"Configuration\":{\"HardStopF1099K\":\"true\"}"));
        // Without the hard-stop flag but with the visited flag set, a fresh start reaches the
        // gateway and the answer holds the visited flag rewritten to false.
        JsonNode lifted = walk(TOPIC, "", "Forward", "\"Configuration\":{\"VisitedWhileHardStoppedF1099K\":\"true\"}");
        assertEquals("form1099-k-gateway", lifted.at("/entry/id").asText());
        assertEquals("false", lifted.at("/data/returns/IRS1040/Return/ReturnData/Configuration/VisitedWhileHardStoppedF1099K").asText());
    }

    @Test
    void tipsLeadToTheOutcomeUnlessDisqualifiedAndTheFlowEndJumpsBackToTheGateway() throws Exception {
        String tips = "\"Form1099K\":{\"LinkToScheduleC\":\"sc1\",\"GrossPayments\":\"500\",\"HasTips\":\"true\"}";
        // Two copies of the form: k1 has zero payments and no tips, and k2 has tips. With the
        // current-copy id set to k2 in the client state, the entry screen advances to the tips
        // outcome.
        String copies = "\"Form1099K\":[{\"UUID\":\"k1\",\"GrossPayments\":\"0\"},{\"UUID\":\"k2\",\"LinkToScheduleC\":\"sc1\",\"GrossPayments\":\"500\",\"HasTips\":\"true\"}]";
        assertEquals("form1099k-tips-outcome-confirmation", TwistOnlyTopicsTest.run("""
                {"topic":"form1099k","cursor":"form1099-k-entry","data":{"returns":{"IRS1040":{"Return":{"ReturnData":{%s}}}}},
                 "stores":{"DATA_STORE_REQUEST_DATA":{"_ClientState":{"currentCopyIDs":{
                   "returns.IRS1040.Return.ReturnData.Form1099K":"k2"}}}}}""".formatted(copies)).at("/entry/id").asText());
        // The same tips data plus the topic's currentTipsDisqualified flag sends the entry screen
        // to the disqualified screen instead.
        assertEquals("form1099k-tips-disqualified", TwistOnlyTopicsTest.run("""
                {"topic":"form1099k","cursor":"form1099-k-entry","data":{"returns":{"IRS1040":{
                 "Return":{"ReturnData":{%s}},
                 "ueData":{"topics":{"form1099k":{"currentTipsDisqualified":"true"}}}}}}}""".formatted(tips))
                .at("/entry/id").asText());
        JsonNode end = walk(TOPIC, "form1099k-tips-outcome-confirmation", "Forward", tips);
        assertEquals("form1099-k-gateway", end.at("/entry/id").asText());
        // The first trace entry is the flow-end step, which the forward walk passes through before
        // landing back on the gateway.
        assertEquals("form1099-k-gateway-end", end.at("/trace/0/id").asText());
    }

    @Test
    void aCompleteCheckCallerIsRecordedAndWithACopyLeavesNoGatewayNorJump() throws Exception {
        // The client context names CompleteCheckFinal and form id k1. The answer stores
        // callingTopic completecheck and currentFormId k1, and with k1 as the current copy the
        // step ends on a right-boundary entry rather than the gateway.
        JsonNode answer = TwistOnlyTopicsTest.run("""
                {"topic":"form1099k","cursor":"form1099k-tips-outcome-confirmation",
                 "clientContext":{"topic":"CompleteCheckFinal","curuuid":"k1"},
                 "stores":{"DATA_STORE_REQUEST_DATA":{"_ClientState":{"currentCopyIDs":{
                   "returns.IRS1040.Return.ReturnData.Form1099K":"k1"}}}}}""");
        JsonNode recorded = answer.at("/data/returns/IRS1040/ueData/topics/form1099k");
        assertEquals("completecheck", recorded.path("callingTopic").asText());
        assertEquals("k1", recorded.path("currentFormId").asText());
        assertEquals("RIGHT_BOUNDARY", answer.at("/entry/type").asText());
    }
}
