/*
 * Walks the elderlyordisabledcredit topic with page, varying which retirement and
 * disability-income field paths are passed so the walk follows either the taxpayer-only or the
 * married screen sequence. A stored Schedule R credit amount then picks the closing screen. A raw
 * request listing an incomplete spouse birth date field, run through TwistOnlyTopicsTest.run,
 * reaches the missing-birthday screen.
 */
package topichost;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static topichost.NavListTopicsTest.page;

/** The elderly or disabled credit nav list (011), walked from TopicHost. */
class ElderlyCreditTopicTest {

    private static final String TOPIC = "elderlyordisabledcredit";
    private static final String TP_RETIRED = "/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/RetiredOnPermanentAndTotalDisabilityInd";
    private static final String SP_RETIRED = "/Return/ReturnData/PPPerson/SpouseFilerInfoPP/RetiredOnPermanentAndTotalDisabilityInd";
    private static final String TP_INCOME = "/Return/ReturnData/IRS1040ScheduleR/TaxpayerHasTaxableDisabilityIncomeInd";
    private static final String SP_INCOME = "/Return/ReturnData/IRS1040ScheduleR/SpouseHasTaxableDisabilityIncomeInd";

    @Test
    void aMarriedReturnWalksThroughTheSpouseScreens() throws Exception {
        // With both taxpayer and spouse paths, each taxpayer screen leads to its spouse
        // counterpart before the walk moves on.
        String[] married = {TP_RETIRED, SP_RETIRED, TP_INCOME, SP_INCOME};
        assertEquals("edc-retired-because-of-disability-taxpayer", page(TOPIC, "edc-gateway", "", married));
        assertEquals("edc-retired-because-of-disability-spouse",
                page(TOPIC, "edc-retired-because-of-disability-taxpayer", "", married));
        assertEquals("edc-disability-income-taxpayer", page(TOPIC, "edc-retired-because-of-disability-spouse", "", married));
        assertEquals("edc-disability-income-spouse", page(TOPIC, "edc-disability-income-taxpayer", "", married));
    }

    @Test
    void aSingleReturnSkipsTheSpouseScreensAndAMissingBirthdayIsAsked() throws Exception {
        // With only taxpayer paths the spouse retirement screen is skipped, and after the income
        // screen the walk falls to edc-empathy because no credit amount is given.
        assertEquals("edc-disability-income-taxpayer",
                page(TOPIC, "edc-retired-because-of-disability-taxpayer", "", TP_RETIRED, TP_INCOME));
        assertEquals("edc-empathy", page(TOPIC, "edc-disability-income-taxpayer", "", TP_RETIRED, TP_INCOME));
        // The cursor sits at the gateway, yet listing the spouse birth date as an incomplete field
        // routes the step to edc-missing-birthday.
        assertEquals("edc-missing-birthday", TwistOnlyTopicsTest.run("""
                {"topic":"elderlyordisabledcredit","cursor":"edc-gateway",
                 "incompleteFields":["/Return/ReturnData/PPPerson/SpouseFilerInfoPP/DateOfBirthPP"]}""")
                .at("/entry/id").asText());
    }

    @Test
    void aStoredCreditEndsOnTheCelebrationAndNoCreditOnTheEmpathy() throws Exception {
        String credit = "\"IRS1040ScheduleR\":{\"CreditForElderlyOrDisabledAmt\":\"150\"}";
        // From the gateway a stored amount of 150 goes straight to the celebration, while an
        // amount of 0 leads to the empathy screen, so zero counts as no credit.
        assertEquals("edc-celebration", page(TOPIC, "edc-gateway", credit));
        assertEquals("edc-empathy", page(TOPIC, "edc-gateway", "\"IRS1040ScheduleR\":{\"CreditForElderlyOrDisabledAmt\":\"0\"}"));
    }
}
