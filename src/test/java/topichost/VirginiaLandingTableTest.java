package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.ctg.fuego.topic.va_landingtables.TopicControllerImpl;
import com.intuit.ctg.fuego.topic.va_landingtables.VirginiaStateLandingTableNavList;
import com.intuit.ctg.fuego.topic.va_landingtables.model.VirginiaLandingTable;
import com.intuit.navigator.core.navlist.EntryResult;
import com.intuit.sok.interview.topic.TopicContext;
import com.intuit.sok.navalgorithm.InMemoryDataStore;
import com.intuit.tax.taxdev.landingtable.starter.core.test.LandingTableTestBase;
import com.intuit.tax.taxdev.landingtable.starter.core.util.LandingTableHelper;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.StreamSupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The Virginia landing table (044, 045) on the landing-table library (046). */
class VirginiaLandingTableTest extends LandingTableTestBase {

    private static final String TOPIC = "va_landingtables";

    private static JsonNode walk(String ueData) throws Exception {
        return TwistOnlyTopicsTest.run("""
                {"topic":"va_landingtables","cursor":"","data":{"returns":{"IRS1040":{"ueData":{%s}}}}}""".formatted(ueData));
    }

    @Test
    void theNavListLoadsCallsTheTaxEngineBuildsTheTableAndShowsIt() throws Exception {
        JsonNode answer = walk("\"GENERALINFO\":{\"navStatus\":\"2\"}");
        assertEquals("landing-table-view", answer.at("/entry/id").asText());
        assertEquals("TKE_READ", answer.at("/trace/1/action").asText());
        JsonNode table = answer.at("/data/returns/landingTable");
        assertEquals("VA_I_title", table.path("titleKey").asText());
        assertEquals(17, table.path("sectionList").size());
        assertEquals("complete", table.at("/sectionList/0/topicList/0/landingTableStatus/tag").asText());
        assertEquals("Virginia", table.at("/nls/VA_I_table_label").asText());
        assertTrue(answer.at("/data/LT_TKE_DATA_RESPONSE").isMissingNode());
        assertEquals("offramp-topic-view", walk("\"inOffRampFlow\":true").at("/entry/id").asText());
    }

    @Test
    void tkeReadRunsTheStoredRequestThroughTheTaxEngineAndNeedsItsKeys() throws Exception {
        String request = """
                {"topic":"va_landingtables","action":"TKE_READ","args":{%s},
                 "data":{"IN":"{\\"returns\\":{\\"VAI\\":{\\"GENINFTS\\":\\"1\\"}}}"}}""";
        JsonNode answer = TwistOnlyTopicsTest.run(request.formatted("\"dataStoreKey\":\"DATA_STORE_READ\",\"readKey\":\"IN\",\"writeKey\":\"OUT\""));
        assertEquals("1", TwistOnlyTopicsTest.MAPPER.readTree(answer.at("/data/OUT").asText()).at("/returns/VAI/GENINFTS").asText());
        assertThrows(IllegalArgumentException.class,
                () -> TwistOnlyTopicsTest.run(request.formatted("\"dataStoreKey\":\"DATA_STORE_READ\",\"writeKey\":\"OUT\"")));
        assertThrows(IllegalArgumentException.class,
                () -> TwistOnlyTopicsTest.run(request.formatted("\"dataStoreKey\":\"DATA_STORE_READ\",\"readKey\":\"IN\"")));
    }

    @Test
    void theTableTakesItsStatusesFromTheTaxEngineAnswerAndOffersTheRequiredOnrampTopics() throws Exception {
        InMemoryDataStore read = new InMemoryDataStore();
        read.setValue("LT_TKE_DATA_RESPONSE", """
                {"returns":{"VAI":{"Return":{"VAI":{"HNGI":{"GENINFTS":"1","GENINFNS":"0","EXTENDTS":"1","CHCARETS":"-1"}}}}}}""");
        TopicContext context = Companion.createTopicContext(read, Set.of(), Set.of(), Companion.createLandingTableTopicContext("I", null).getRequestInfo(),
                new TopicControllerImpl());
        ((ObjectNode) context.getUeData().get()).putObject("GENERALINFO").put("navStatus", "2");
        LandingTableHelper.INSTANCE.setLandingTableData(context, "VA", List.of(VirginiaLandingTable.INCOME),
                LandingTableHelper.DEFAULT_STATIC_DATA_FILE, true);
        JsonNode table = context.getFuegoData().get().at("/returns/landingTable");
        assertEquals(1, table.path("onrampTopicList").size());
        assertEquals("EXT_REGULAR", table.at("/onrampTopicList/0/topicId").asText());
        assertFalse(StreamSupport.stream(table.at("/sectionList/1/topicList").spliterator(), false)
                .anyMatch(topic -> topic.path("topicId").asText().equals("DEPCARE")));

        JsonNode request = LandingTableHelper.INSTANCE.buildTkeRequest(context, List.of(VirginiaLandingTable.INCOME));
        assertEquals(208, request.at("/returns/VAI/Return/VAI/HNGI").size());

        EntryResult<TopicContext> walked = getNextEntry(new VirginiaStateLandingTableNavList(),
                Companion.createLandingTableTopicContext("I", new TopicControllerImpl()), "").getResult();
        assertEquals("landing-table-view", walked.getId());
        assertEquals(3, walked.getPassed().size());
    }
}
