/*
 * Drives the childtaxcredit topic through NavListTopicsTest's page and walk helpers and through
 * TwistOnlyTopicsTest.run, checking which screen each cursor leads to for the given return data.
 * The data strings are JSON object bodies without their outer braces, such as a CreditsSummary
 * amount. The trailing path arguments are handed to page along with that data. The third test
 * sends a full request and reads the returned trace and data tree, then walks backward into the
 * hard stop.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static topichost.NavListTopicsTest.page;
import static topichost.NavListTopicsTest.walk;

/** The child tax credit nav list (008), walked from TopicHost. */
class ChildTaxCreditTopicTest {

    private static final String TOPIC = "childtaxcredit";
    /**
     * Passed as the only extra field path on every step of the positive-credit walk, so each step
     * sees the same field set.
     */
    private static final String PR_RESIDENT = "/Return/ReturnData/IRS1040Schedule8812/PuertoRicoResidentInd";

    @Test
    void aPositiveCreditWalksFromTheGatewayToTheCelebration() throws Exception {
        // A nonzero aggregate amount (250) keeps the walk on the gateway-to-celebration path. The
        // next test shows that data without it turns off to the second empathy screen.
        String credit = "\"CreditsSummary\":{\"AggregateCTCAnd8812AmtPP\":\"250\"}";
        assertEquals("codc-gateway", page(TOPIC, "codc-empathy-1", credit, PR_RESIDENT));
        assertEquals("codc-rctc-eligibility", page(TOPIC, "codc-gateway", credit, PR_RESIDENT));
        assertEquals("codc-celebration", page(TOPIC, "codc-rctc-eligibility", credit, PR_RESIDENT));
        assertEquals("right-boundary", page(TOPIC, "codc-celebration", credit, PR_RESIDENT));
    }

    @Test
    void noCreditShowsTheSecondEmpathyUnlessAChildQualifies() throws Exception {
        // An empty data body means no credit amount, so the forward step lands on the entry whose
        // id is codc-empathy-2 while its pageId is codc-empathy; the two differ, so both are
        // checked.
        JsonNode empathy = walk(TOPIC, "codc-gateway", "Forward", "").get("entry");
        assertEquals("codc-empathy-2", empathy.path("id").asText());
        assertEquals("codc-empathy", empathy.path("pageId").asText());
        // A qualifying child count of 1 skips the empathy screen and goes straight to the right
        // boundary.
        assertEquals("right-boundary", page(TOPIC, "codc-gateway",
                "\"ChildTaxCreditWorksheet\":{\"NumberOfQualChildrenPP\":\"1\"}"));
    }

    @Test
    void theTopicStartSetsTheFlagsRunsTheIxpRecipeAndCopiesTheExperimentation() throws Exception {
        JsonNode answer = TwistOnlyTopicsTest.run("""
                {"topic":"childtaxcredit","cursor":"","direction":"Forward","data":{"returns":{"IRS1040":{
                 "Return":{"ReturnData":{"Configuration":{"HardStopFWCHTXCR":"TRUE"}}},
                 "application":{"currentSession":{"context":{"experimentation":{"dynamicPons":"dp","EA":"ea"},
                  "experimentationBeacon":{"IXP2_507390":"beacon"}}}}}}}}""");
        assertEquals("codc-empathy-1", answer.at("/entry/id").asText());
        assertEquals("open", answer.at("/data/returns/IRS1040/Return/ReturnData/IRS1040Schedule8812/Open8812Form").asText());
        // Trace positions are fixed here: the second entry must be the IXP_ABTEST action and the
        // third the set-experimentation-IACTC step, so adding or reordering start actions breaks
        // these indexes.
        assertEquals("IXP_ABTEST", answer.at("/trace/1/action").asText());
        assertEquals("dynamicPons|explanations_agent_oe_topics", answer.at("/trace/1/args/ixpLabel").asText());
        assertEquals("set-experimentation-IACTC", answer.at("/trace/2/id").asText());
        JsonNode copied = answer.at("/data/returns/IRS1040/ueData/topics/childtaxcredit");
        assertEquals("dp", copied.at("/experimentation/dynamicPons").asText());
        assertEquals("ea", copied.at("/experimentation/EA").asText());
        // The beacon value is read under experimentationBeacon/EA although the request stored it
        // under IXP2_507390, so the copy does not keep the original key.
        assertEquals("beacon", copied.at("/experimentationBeacon/EA").asText());

        // The hard-stop flag is lowercase true here, while the start request used TRUE. Going
        // backward from the first empathy screen reaches codc-hardstop, and Open8812Form is absent
        // from the answer.
        JsonNode back = walk(TOPIC, "codc-empathy-1", "Backward", "\"Configuration\":{\"HardStopFWCHTXCR\":\"true\"}");
        assertEquals("codc-hardstop", back.at("/entry/id").asText());
        assertTrue(back.at("/data/returns/IRS1040/Return/ReturnData/IRS1040Schedule8812/Open8812Form").isMissingNode());
    }
}
