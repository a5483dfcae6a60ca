// Host stand-in: loads one topic by its package name and does the host's part for one request.
package topichost;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.MefPath;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.AbstractTopicController;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Usage: TopicHost request.json. Prints one JSON answer: the entry reached, the data, the frf and
 * the history.
 */
public final class TopicHost {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String TOPIC_PACKAGE = "com.intuit.ctg.fuego.topic.";

    private TopicHost() {
    }

    public static void main(String[] args) throws IOException {
        JsonNode request = MAPPER.readTree(new File(args[0]));
        System.out.println(MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(run(request)));
    }

    /** Runs the topic's hooks in the host's order on the request and answers what goes to the app. */
    public static ObjectNode run(JsonNode request) {
        AbstractTopicController controller = controller(request.path("topic").asText());
        FuegoData data = new FuegoData(object(request, "data"));
        data = controller.twistDataFromApp(data, mefPaths(request.path("modifiedFields")),
                new ClientContext(object(request, "clientContext"))).orElse(data);

        // Tax engine stand-in: it answers with the data it was sent and calculates nothing.
        MefData mef = new MefData(data.get());
        CompletenessInfo completenessInfo = new CompletenessInfo(mefPaths(request.path("relevantFields")),
                mefPaths(request.path("incompleteFields")));
        data = controller.twistDataFromTKE(mef, completenessInfo).orElse(mef);

        JsonNode entry = request.path("currentField");
        NavigationField field = entry.isObject() ? new NavigationField(entry.path("id").asText(null),
                entry.path("pageId").asText(null), entry.path("type").asText(null)) : null;
        data = controller.twistDataBeforeSendingToApp(data, field).orElse(data);

        ObjectNode answer = MAPPER.createObjectNode();
        answer.set("entry", entry.isObject() ? entry : null);
        answer.set("data", data.get());
        answer.set("frf", controller.twistFrfBeforeSendingToApp(object(request, "frf")));
        answer.set("history", request.path("history").isArray() ? request.get("history") : MAPPER.createArrayNode());
        return answer;
    }

    /** The topic's TopicControllerImpl, or the host's ConfigurableTopicController where it has none. */
    static AbstractTopicController controller(String topic) {
        try {
            return (AbstractTopicController) Class.forName(TOPIC_PACKAGE + topic + ".TopicControllerImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return new ConfigurableTopicController();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the controller of topic " + topic, e);
        }
    }

    private static ObjectNode object(JsonNode request, String field) {
        JsonNode node = request.path(field);
        return node.isObject() ? node.deepCopy() : MAPPER.createObjectNode();
    }

    private static List<MefPath> mefPaths(JsonNode paths) {
        List<MefPath> list = new ArrayList<>();
        paths.forEach(path -> list.add(new MefPath(path.asText())));
        return list;
    }
}
