/*
 * Tests nav-list topics by taking one navigation step at a time. walk builds a request with these
 * parts: the topic, a cursor (the current page id, empty to start), a direction, the relevant
 * fields and a ReturnData body. It runs the request through TwistOnlyTopicsTest.run, and the
 * answer's entry is the page reached. Tests chain steps by passing one step's page id back as the
 * next cursor. Along the way they check boundaries, views skipped for irrelevant bindings, and
 * Purgatory visit flags written while moving.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The nav-list topics, each walked from TopicHost on a request. */
class NavListTopicsTest {

    /**
     * Ends in a slash so a flag name can be appended directly.
     */
    private static final String PURGATORY = "/data/returns/IRS1040/Return/ReturnData/Purgatory/";

    /** One navigation step from the cursor over ReturnData (a JSON object body) and the relevant fields. */
    static JsonNode walk(String topic, String cursor, String direction, String returnData, String... relevant)
            throws Exception {
        // The relevant fields are joined with "," inside one quoted array, so two fields a and b
        // give ["a","b"]. returnData is an object body without braces.
        return TwistOnlyTopicsTest.run("""
                {"topic":"%s","cursor":"%s","direction":"%s","relevantFields":["%s"],
                 "data":{"returns":{"IRS1040":{"Return":{"ReturnData":{%s}}}}}}"""
                .formatted(topic, cursor, direction, String.join("\",\"", relevant), returnData));
    }

    /**
     * Forward-only shortcut that keeps just the id of the page reached.
     */
    static String page(String topic, String cursor, String returnData, String... relevant) throws Exception {
        return walk(topic, cursor, "Forward", returnData, relevant).at("/entry/id").asText();
    }

    @Test
    void alimonyReceivedWalksGatewayMcuiAndEntryBetweenTheBoundaries() throws Exception {
        // An empty cursor starts the list at the gateway, and each returned id is fed back as the
        // next cursor.
        assertEquals("alr-gateway", page("alimonyreceived", "", ""));
        assertEquals("alr-mcui", page("alimonyreceived", "alr-gateway", ""));
        JsonNode entry = walk("alimonyreceived", "alr-mcui", "Forward", "").get("entry");
        assertEquals("alr-entry", entry.path("pageId").asText());
        // The entry page carries four bindings, the first being the taxpayer alimony amount.
        assertEquals(4, entry.path("bindings").size());
        assertEquals("/Return/ReturnData/IRS1040/AlimonyReceivedInfo/TPAlimonyReceivedAmt", entry.at("/bindings/0").asText());
        // Stepping forward past the entry page reaches the right boundary, and stepping backward
        // from the gateway reaches the left boundary.
        assertEquals("RIGHT_BOUNDARY", walk("alimonyreceived", "alr-entry", "Forward", "").at("/entry/type").asText());
        JsonNode back = walk("alimonyreceived", "alr-gateway", "Backward", "").get("entry");
        assertEquals("LEFT_BOUNDARY", back.path("type").asText());
        assertEquals("left-boundary", back.path("id").asText());
    }

    @Test
    void movingExpensesShowsViewsWhoseBindingsAreRelevantAndSkipsTheOthers() throws Exception {
        // Both moving-expense flags are set, so both empathy views could apply; the city view is
        // what varies.
        String data = """
                "IRS3903":{"NeitherGovQualificationInd":"true","OldNewWorkMilesLessOldOldWorkMiles":"60"}""";
        String city = "/Return/ReturnData/IRS3903/NewWorkPlaceCityNamePP";
        assertEquals("mov-gateway", page("movingexpenses", "", data, city));
        assertEquals("mov-city", page("movingexpenses", "mov-gateway", data, city));
        // With the city field relevant the walk goes gateway, city, pcs-empathy. Without it, the
        // gateway jumps straight to pcs-empathy.
        assertEquals("mov-pcs-empathy", page("movingexpenses", "mov-city", data, city));
        assertEquals("mov-pcs-empathy", page("movingexpenses", "mov-gateway", data));
    }

    @Test
    void movingExpensesShowsTheNoneEmpathyOnlyWhenNoneOfTheAboveIsChosen() throws Exception {
        // NoneOfTheAboveInd true selects the none view. Set to false with
        // NeitherGovQualificationInd true, the walk moves on to the distance-test view instead.
        assertEquals("mov-none-empathy", page("movingexpenses", "mov-pcs-empathy", "\"IRS3903\":{\"NoneOfTheAboveInd\":\"true\"}"));
        assertEquals("mov-distance-test-empathy", page("movingexpenses", "mov-pcs-empathy", """
                "IRS3903":{"NeitherGovQualificationInd":"true","NoneOfTheAboveInd":"false"}"""));
    }

    @Test
    void overtimeDeductionMarksTheVisitGoingForwardAndShowsTheCelebration() throws Exception {
        // Starting forward with OTOnly_MaxDed reaches the celebration page. The first trace step
        // writes the visited flag as the text "true".
        JsonNode answer = walk("overtimededuction", "", "Forward", "\"IRS1040Schedule1A\":{\"OTOnly_MaxDed\":\"true\"}");
        assertEquals("overtimededuction-celebration", answer.at("/entry/id").asText());
        assertEquals("true", answer.at(PURGATORY + "OvertimeDeductionTopicVisited").asText());
        assertEquals("set-visited-flag-binding", answer.at("/trace/0/id").asText());
    }

    @Test
    void overtimeDeductionGoingBackwardSkipsTheMoveAndWritesNoFlag() throws Exception {
        // Going backward from the celebration page reaches the left boundary and leaves the
        // visited flag absent.
        JsonNode answer = walk("overtimededuction", "overtimededuction-celebration", "Backward",
                "\"IRS1040Schedule1A\":{\"OTOnly_MaxDed\":\"true\"}");
        assertEquals("left-boundary", answer.at("/entry/id").asText());
        assertTrue(answer.at(PURGATORY + "OvertimeDeductionTopicVisited").isMissingNode());
    }

    @Test
    void overtimeDeductionExclusionWinsOverTheNegativeOutcomesInclusion() throws Exception {
        // Both flags are set, yet only the no-overtime page shows. The step after it is the right
        // boundary, so the AGI outcome is never reached.
        String flags = "\"IRS1040Schedule1A\":{\"NoOvertimeEntered\":\"true\",\"AGIOverOTLimit\":\"true\"}";
        assertEquals("overtimededuction-no-overtime-entered", page("overtimededuction", "", flags));
        assertEquals("right-boundary", page("overtimededuction", "overtimededuction-no-overtime-entered", flags));
    }

    @Test
    void tipsDeductionShowsOnlyTheHighestRankedOutcome() throws Exception {
        // Both tips outcome flags are true, but only the max-deduction page is shown before the
        // right boundary.
        String flags = "\"IRS1040Schedule1A\":{\"TipsOnly_MaxDed\":\"true\",\"TipsOnly_NoLimit\":\"true\"}";
        JsonNode answer = walk("tipsdeduction", "", "Forward", flags);
        assertEquals("tipsdeduction-positive-outcome-max-ded", answer.at("/entry/id").asText());
        assertEquals("true", answer.at(PURGATORY + "TipsDeductionTopicVisited").asText());
        assertEquals("right-boundary", page("tipsdeduction", "tipsdeduction-positive-outcome-max-ded", flags));
    }

    @Test
    void trumpAccountShowsDetailsForRelevantFieldsThenTheInfoScreen() throws Exception {
        // The details page is shown only when the child indicator is relevant. Otherwise the
        // gateway goes to the info page that InfoScreen2Ind selects.
        String info = "\"TrumpAccountContributionWorksheet\":{\"InfoScreen2Ind\":\"true\"}";
        assertEquals("trumpaccountcontributions-gateway", page("trumpaccountcontributions", "", info));
        assertEquals("trumpaccountcontributions-details", page("trumpaccountcontributions",
                "trumpaccountcontributions-gateway", info,
                "/Return/ReturnData/TrumpAccountContributionWorksheet/ChildWhoHadTrumpAccountInd"));
        assertEquals("trumpaccountcontributions-info-not-req-to-file",
                page("trumpaccountcontributions", "trumpaccountcontributions-gateway", info));
    }

    @Test
    void trumpAccountHardStopNeedsForm5329AndAnAnswerOrAnAgeUnder15() throws Exception {
        // The first placeholder is the taxpayer's age and the second is the Form 5329 indicator.
        String hardStop = "\"Configuration\":{\"HardStopTrumpAccountContributions\":\"true\"},"
                + "\"PPPerson\":{\"TaxpayerFilerInfoPP\":{\"PersonAgePP\":\"%s\"}},"
                + "\"TrumpAccountContributionWorksheet\":{\"Form5329RequiredInd\":\"%s\"}";
        String cursor = "trumpaccountcontributions-gateway";
        // Age 14 with the indicator true reaches the hard stop. Age 40 with true, or age 14 with
        // false, goes straight to the right boundary.
        assertEquals("trumpaccountcontributions-5329-hardstop", page("trumpaccountcontributions", cursor,
                hardStop.formatted("14", "true")));
        assertEquals("right-boundary", page("trumpaccountcontributions", cursor, hardStop.formatted("40", "true")));
        assertEquals("right-boundary", page("trumpaccountcontributions", cursor, hardStop.formatted("14", "false")));
    }

    @Test
    void seniorDeductionMarksTheVisitAndShowsOneOutcomeByTheDisqualificationFlag() throws Exception {
        // With no data the positive outcome is shown and the visit is flagged. SeniorDedDQ true
        // switches it to the negative outcome.
        JsonNode answer = walk("enhancedseniordeduction", "", "Forward", "");
        assertEquals("enhancedseniordeduction-positive-outcome", answer.at("/entry/id").asText());
        assertEquals("true", answer.at(PURGATORY + "SeniorDeductionTopicVisited").asText());
        assertEquals("enhancedseniordeduction-negative-outcome", page("enhancedseniordeduction", "",
                "\"IRS1040Schedule1A\":{\"SeniorDedDQ\":\"true\"}"));
    }
}
