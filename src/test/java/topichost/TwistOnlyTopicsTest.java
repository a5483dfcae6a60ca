/*
 * Runs topics through TopicHost.run as JSON requests and checks the JSON it answers, with one test
 * per kind of twist a topic performs. Each request is text parsed by the shared MAPPER. run and
 * MAPPER are package-visible because VirginiaLandingTableTest drives TopicHost through them too.
 * The IRA tests splice the FORMS copies into an allaboutiras return and read back the
 * currentCopyIDs map. The parameterized tests send the same request to several topics and return
 * types and expect the same result from each.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The topics whose only jobs are twists, each run from TopicHost on a request. */
class TwistOnlyTopicsTest {

    static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * A JSON fragment without its own braces, spliced into ReturnData. IRS5329 and IRS8606 use
     * different flag names, and the flags mix booleans with the string "true". The taxpayer-page
     * test expects e for IRS8606: e's string "true" counts as flagged, and e comes before f, so e
     * wins.
     */
    private static final String FORMS = """
            "IRS5329":[{"UUID":"a","LegacyTaxpayerCopyInd":false,"LegacySpouseCopyInd":true},
                       {"UUID":"b","LegacyTaxpayerCopyInd":true},{"UUID":"c","LegacyTaxpayerCopyInd":"true"}],
            "IRS8606":[{"UUID":"d","SpouseFormInd":true},{"UUID":"e","TaxpayerFormInd":"true"},{"UUID":"f","TaxpayerFormInd":true}]""";

    /**
     * Throws on text that is not JSON, before TopicHost sees it.
     */
    static JsonNode run(String request) throws Exception {
        return TopicHost.run(MAPPER.readTree(request));
    }

    /**
     * The request carries an empty currentCopyIDs map, so any entry in the answer's map was put
     * there by the topic for the page that type and id name.
     */
    private static JsonNode iraPage(String type, String id) throws Exception {
        JsonNode answer = run("""
                {"topic":"allaboutiras","currentField":{"type":"%s","id":"%s"},
                 "data":{"returns":{"IRS1040":{"ueData":{"clientState":{"currentCopyIDs":{}}},
                   "Return":{"ReturnData":{%s}}}}}}""".formatted(type, id, FORMS));
        return answer.at("/data/returns/IRS1040/ueData/clientState/currentCopyIDs");
    }

    @Test
    void allAboutIrasPointsTaxpayerPagesAtTheFirstFlaggedCopies() throws Exception {
        JsonNode ids = iraPage("VIEW", "ira-taxpayer-spouse-basis");
        // The map's keys are whole dotted paths such as returns.IRS1040.Return.ReturnData.IRS5329,
        // and each is read with path() as one key.
        assertEquals("b", ids.path("returns.IRS1040.Return.ReturnData.IRS5329").asText());
        assertEquals("e", ids.path("returns.IRS1040.Return.ReturnData.IRS8606").asText());
    }

    @Test
    void allAboutIrasPicksSpouseCopiesOnSpousePagesAndLeavesOtherPages() throws Exception {
        JsonNode spouse = iraPage("VIEW", "ira-spouse-basis");
        assertEquals("a", spouse.path("returns.IRS1040.Return.ReturnData.IRS5329").asText());
        assertEquals("d", spouse.path("returns.IRS1040.Return.ReturnData.IRS8606").asText());
        // size() is 0 both for an empty map and for a missing node, so these checks hold either
        // way. A summary page and a MOVE field get no copy IDs, even when the MOVE field's id
        // names the taxpayer.
        assertEquals(0, iraPage("VIEW", "ira-summary").size());
        assertEquals(0, iraPage("MOVE", "ira-taxpayer-move").size());
    }

    @ParameterizedTest
    @CsvSource({"ca_farm_adjustment,CAI", "ca_partnershipk1,CAI", "ca_scorpk1,CAI",
            "casualties,IRS1040", "donationstocharities,IRS1040", "jobexpenseswks,IRS1040"})
    void clientStateTwistsPruneOrphanCopyIds(String topic, String returnType) throws Exception {
        // Expected trace: F stays. F[UUID='u1'].Child stays because F is u1. F[UUID='u0'].Child
        // goes because F points at u1. G[UUID='g1'].Child goes because there is no G entry. The
        // Leaf under Child c1 stays because the whole chain matches. The Leaf under Child c9 goes
        // because Child is c1.
        JsonNode answer = run("""
                {"topic":"%s","data":{"returns":{"%s":{"ueData":{"clientState":{"other":1,"currentCopyIDs":{
                  "F":"u1", "F[UUID='u1'].Child":"c1", "F[UUID='u0'].Child":"c0", "G[UUID='g1'].Child":"c2",
                  "F[UUID='u1'].Child[UUID='c1'].Leaf":"l1", "F[UUID='u1'].Child[UUID='c9'].Leaf":"l9"}}}}}}}
                """.formatted(topic, returnType));
        // The sibling key other must come back unchanged, so only currentCopyIDs may change.
        JsonNode clientState = answer.at("/data/returns/" + returnType + "/ueData/clientState");
        assertEquals(1, clientState.path("other").asInt());
        assertEquals(MAPPER.readTree("""
                {"F":"u1","F[UUID='u1'].Child":"c1","F[UUID='u1'].Child[UUID='c1'].Leaf":"l1"}"""),
                clientState.path("currentCopyIDs"));
    }

    @ParameterizedTest
    @CsvSource({"ca_farm_adjustment,CAI", "casualties,IRS1040"})
    void clientStateTwistsLeaveAReturnWithoutClientStateUnharmed(String topic, String returnType) throws Exception {
        // The return has ueData but no clientState. The whole data section must come back equal,
        // so the twist may not add clientState or currentCopyIDs.
        String data = """
                {"returns":{"%s":{"ueData":{"topics":{}},"Return":{}}}}""".formatted(returnType);
        // JsonNode equality is structural, so key order in the answer does not matter.
        assertEquals(MAPPER.readTree(data), run("{\"topic\":\"" + topic + "\",\"data\":" + data + "}").path("data"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"f1099sa", "kiddie_tax"})
    void frfTwistsDropThePriorClientState(String topic) throws Exception {
        // The request has only an frf section. The test expects _PriorClientState to be dropped
        // from frf.data, while its sibling y and frf's errorsAndWarnings stay.
        JsonNode frf = run("""
                {"topic":"%s","frf":{"data":{"_PriorClientState":{"x":1},"y":2},"errorsAndWarnings":{}}}
                """.formatted(topic)).path("frf");
        assertFalse(frf.path("data").has("_PriorClientState"));
        assertEquals(2, frf.at("/data/y").asInt());
        assertTrue(frf.has("errorsAndWarnings"));
    }

    @ParameterizedTest
    @CsvSource({"getspirabasis,b", "getsprothbasis,b", "gettpirabasis,c", "gettprothbasis,c"})
    void basisTopicsPointIrs5329AtTheLastCopyOfTheirPerson(String topic, String uuid) throws Exception {
        // Copy a has the taxpayer flag, b the spouse flag, c the taxpayer flag as a string, and d
        // no flag. The first two topics expect b, the only spouse copy. The last two expect c over
        // a, which is the last taxpayer copy, with the string counted and the flagless d skipped.
        JsonNode answer = run("""
                {"topic":"%s","data":{"returns":{"IRS1040":{"ueData":{"clientState":{"currentCopyIDs":{}}},
                  "Return":{"ReturnData":{"IRS5329":[
                    {"UUID":"a","LegacyTaxpayerCopyInd":true},{"UUID":"b","LegacySpouseCopyInd":true},
                    {"UUID":"c","LegacyTaxpayerCopyInd":"true"},{"UUID":"d"}]}}}}}}""".formatted(topic));
        assertEquals(uuid, answer.at("/data/returns/IRS1040/ueData/clientState/currentCopyIDs")
                .path("returns.IRS1040.Return.ReturnData.IRS5329").asText());
    }
}
