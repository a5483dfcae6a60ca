/*
 * Tests drive the va_landingtables topic end to end through TwistOnlyTopicsTest.run and inspect
 * the JSON answer: the entry view, the trace, and the landing table it builds, with its onramp
 * list, my-stuff topics, sections and labels. Further tests check the TKE_READ action and a direct
 * data store write. The walk helper assembles each request from HNGI values and ueData, and
 * topicIds flattens a topic array for comparison.
 */
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.tax.taxdev.landingtable.starter.core.util.GlobalExtensions;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.StreamSupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Virginia landing table (044, 045) on the landing-table library (046), walked from TopicHost. */
class VirginiaLandingTableTest {

    /**
     * Key/value pairs spliced unbraced into the HNGI object by walk; the final \" is needed so the
     * text block can close directly after the value's quote.
     */
    private static final String VALUES = """
            "GENINFTS":"1","GENINFNS":"2","CHCARETS":"-1","FSTRCRTS":"2","FSTRCRNS":"0","SCHDONTS":"3","TCHREDTS":"1",
            "TCHREDNS":"1","USETAXTS":"1","USETAXNS":"3","EXTENDTS":"1","EXTENDNS":"0","AMENDTS":"-1","HEALTHTS":"4","HEALTHNS":"2\"""";

    /** A walk from the start; fields are the request's other fields, values the return's HNGI values. */
    private static JsonNode walk(String fields, String values, String ueData) throws Exception {
        // The fields argument sits just before "data", so it must be empty or end with a comma, as
        // in the locale test.
        return TwistOnlyTopicsTest.run("""
                {"topic":"va_landingtables","cursor":"",%s"data":{"returns":{"VAI":{"Return":{"VAI":{"HNGI":{%s}}}},
                 "IRS1040":{"ueData":{%s}}}}}""".formatted(fields, values, ueData));
    }

    /**
     * Missing topicId members read as "" through path and asText, so list order and length still
     * match the array.
     */
    private static List<String> topicIds(JsonNode topics) {
        return StreamSupport.stream(topics.spliterator(), false).map(topic -> topic.path("topicId").asText()).toList();
    }

    @Test
    void theNavListReadsTheReturnThroughTheTaxEngineBuildsTheTableAndOffersTheRequiredOnrampTopics() throws Exception {
        // The FOSTERCARE navStatus goes into IRS1040 ueData rather than the HNGI values, and the
        // test expects FOSTERCARE among the my-stuff topics.
        JsonNode answer = walk("", VALUES, "\"FOSTERCARE\":{\"navStatus\":\"2\"}");
        assertEquals("onramp-topic-view", answer.at("/entry/id").asText());
        // Trace index 1 must be the tax engine read, so the read runs as the walk's second step.
        assertEquals("TKE_READ", answer.at("/trace/1/action").asText());
        JsonNode table = answer.at("/data/returns/landingTable");
        assertEquals("VA_I_title", table.path("titleKey").asText());
        assertEquals(List.of("EXT_REGULAR", "USETAX"), topicIds(table.path("onrampTopicList")));
        assertEquals(List.of("HCCCONTACTINFORMATION", "USETAX", "GENERALINFO", "EXT_REGULAR", "FOSTERCARE", "va_pubschool"),
                topicIds(table.path("myStuffTopics")));
        List<String> shown = table.path("sectionList").findValuesAsText("topicId");
        // With CHCARETS and AMENDTS at -1 in VALUES, the expected sections leave out DEPCARE and
        // OTHERAMENDED.
        assertFalse(shown.contains("DEPCARE") || shown.contains("OTHERAMENDED"));
        assertEquals("Virginia", table.at("/nls/VA_I_table_label").asText());
        assertTrue(answer.at("/data/LT_TKE_DATA_RESPONSE").isMissingNode());
        // No HNGI values plus inOffRampFlow true must land on the offramp view instead.
        assertEquals("offramp-topic-view", walk("", "", "\"inOffRampFlow\":true").at("/entry/id").asText());
    }

    @Test
    void missingOrOddValuesKeepTheDefaultsAndALocaleWithoutItsOwnFileReadsTheDefaultNls() throws Exception {
        JsonNode table = walk("\"clientContext\":{\"locale\":\"en-us\"},", "\"GENINFTS\":\"1\",\"EXTENDTS\":\"\",\"USETAXTS\":\"x\"", "")
                .at("/data/returns/landingTable");
        // An empty EXTENDTS and a non-numeric USETAXTS both leave their topics off the onramp
        // list.
        assertEquals(List.of("GENERALINFO"), topicIds(table.path("onrampTopicList")));
        assertTrue(table.path("sectionList").findValuesAsText("topicId").contains("DEPCARE"));
        assertEquals("Virginia", table.at("/nls/VA_I_table_label").asText());
    }

    @Test
    void tkeReadRunsTheStoredRequestThroughTheTaxEngineAndNeedsItsKeys() throws Exception {
        String request = """
                {"topic":"va_landingtables","action":"TKE_READ","args":{%s},
                 "data":{"IN":"{\\"returns\\":{\\"VAI\\":{\\"GENINFTS\\":{}}}}","returns":{"VAI":{"GENINFTS":"1"}}}}""";
        JsonNode answer = TwistOnlyTopicsTest.run(request.formatted("\"dataStoreKey\":\"DATA_STORE_READ\",\"readKey\":\"IN\",\"writeKey\":\"OUT\""));
        // OUT is likewise a JSON string, so it is parsed a second time before reading GENINFTS.
        assertEquals("1", TwistOnlyTopicsTest.MAPPER.readTree(answer.at("/data/OUT").asText()).at("/returns/VAI/GENINFTS").asText());
        // Omitting readKey must fail, and the next check does the same for writeKey.
        assertThrows(IllegalArgumentException.class,
                () -> TwistOnlyTopicsTest.run(request.formatted("\"dataStoreKey\":\"DATA_STORE_READ\",\"writeKey\":\"OUT\"")));
        assertThrows(IllegalArgumentException.class,
                () -> TwistOnlyTopicsTest.run(request.formatted("\"dataStoreKey\":\"DATA_STORE_READ\",\"readKey\":\"IN\"")));
    }

    @Test
    void aWriteToADataStoreNotYetInTheProviderAddsThatStore() {
        DataStoreProvider provider = new DataStoreProvider();
        GlobalExtensions.INSTANCE.writeToDataStore(provider, "LT_STORE", "OUT", "1");
        // The stored value reads back JSON-quoted, so "1" becomes "\"1\"".
        assertEquals("\"1\"", provider.get("LT_STORE").getValue("OUT"));
    }
}
