// Host stand-in: loads one topic by its package name and does the host's part for one request.
package topichost;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.navigator.core.NavData;
import com.intuit.navigator.core.navlist.EntryResult;
import com.intuit.navigator.core.navlist.NavList;
import com.intuit.navigator.core.operation.NavOperation;
import com.intuit.navigator.core.operation.NavOperationDirection;
import com.intuit.navigator.interview.Provider;
import com.intuit.navigator.interview.dsl.InterviewNavConfig;
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.fuego.model.MefReturnType;
import com.intuit.sok.fuego.schema.ContentSchema;
import com.intuit.sok.interview.mapper.TopicConfigManager;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.ClientState;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.Direction;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.TopicId;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.AbstractTopicController;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.interview.topic.TopicContext;
import com.intuit.sok.interview.topic.ImmutableTopicContext;
import com.intuit.sok.navalgorithm.DataStore;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.sok.navalgorithm.InMemoryDataStore;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableNavList;
import org.springframework.web.reactive.function.client.WebClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: TopicHost request.json. Prints one JSON answer: the entry reached, the data, the frf and
 * the history.
 */
public final class TopicHost {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String TOPIC_PACKAGE = "com.intuit.ctg.fuego.topic.";
    private static final Pattern APPLY = Pattern.compile("@dataStore\\[CONTROL_LOGIC]\\.apply\\('(\\w+)'\\)");

    private TopicHost() {
    }

    public static void main(String[] args) throws IOException {
        JsonNode request = MAPPER.readTree(new File(args[0]));
        System.out.println(MAPPER.writerWithDefaultPrettyPrinter().writeValueAsString(run(request)));
    }

    /** Runs the topic's hooks in the host's order on the request and answers what goes to the app. */
    public static ObjectNode run(JsonNode request) {
        String topic = request.path("topic").asText();
        AbstractTopicController controller = controller(topic);
        FuegoData data = new FuegoData(object(request, "data"));
        ClientContext clientContext = new ClientContext(object(request, "clientContext"));
        controller.setContext(clientContext);
        if (request.hasNonNull("action")) {
            return runAction(controller, topic, data, request);
        }
        data = controller.twistDataFromApp(data, mefPaths(request.path("modifiedFields")), clientContext).orElse(data);

        ObjectNode answer = MAPPER.createObjectNode().putNull("entry");
        answer.set("completenessTopics", MAPPER.valueToTree(controller.getCompletenessTopics(new TopicId(topic), data, ueData(data, topic))));
        // Tax engine stand-in: it answers with the data it was sent and calculates nothing.
        MefData mef = new MefData(data.get());
        CompletenessInfo completenessInfo = new CompletenessInfo(mefPaths(request.path("relevantFields")),
                mefPaths(request.path("incompleteFields")));
        data = controller.twistDataFromTKE(mef, completenessInfo).orElse(mef);

        ArrayNode history = request.path("history").isArray() ? request.get("history").deepCopy() : MAPPER.createArrayNode();
        JsonNode entry = request.path("currentField");
        FuegoData navigated = data;
        DataStoreProvider stores = stores(controller, data, topic, request);
        List<String> shown = new ArrayList<>();
        history.forEach(page -> shown.add(page.asText()));
        NavList<TopicContext> navList = navList(topic, new InterviewNavConfig(false, stores, new Provider(shown,
                action -> runEntryAction(controller, topic, navigated, stores, request, action))));
        if (navList != null) {
            EntryResult<TopicContext> result = navList.navigate(new NavData<>(context(controller, topic, navigated, stores, request),
                    new NavOperation(NavOperationDirection.valueOf(request.path("direction").asText("Forward"))),
                    request.path("cursor").asText("")));
            entry = entry(result);
            ArrayNode trace = MAPPER.createArrayNode();
            answer.set("trace", trace);
            result.getPassed().forEach(passed -> {
                ObjectNode step = trace.addObject().put("kind", passed.getKind()).put("id", passed.getId());
                if (passed instanceof InterviewNavEntryDSL<?, ?> action && action.getActionId() != null) {
                    step.put("action", action.getActionId()).set("args", MAPPER.valueToTree(action.getArgs()));
                }
            });
            if (result.getEntry() != null) {
                history.add(result.getId());
            }
        }
        NavigationField field = entry.isObject() ? new NavigationField(entry.path("id").asText(null),
                entry.path("pageId").asText(null), entry.path("type").asText(null)) : null;
        data = controller.twistDataBeforeSendingToApp(data, field).orElse(data);

        answer.set("entry", entry.isObject() ? entry : null);
        answer.set("data", data.get());
        answer.set("frf", controller.twistFrfBeforeSendingToApp(object(request, "frf")));
        answer.set("history", history);
        ContentSchema schema = controller.getSchema();
        if (schema != null) {
            answer.set("schema", schema.get());
        }
        return answer;
    }

    /**
     * Runs the handler the controller registers under the request's action id, with the request's
     * args; an action no handler is registered for is fired at the controller's handleAction.
     */
    private static ObjectNode runAction(AbstractTopicController controller, String topic, FuegoData data, JsonNode request) {
        String action = request.get("action").asText();
        DataStoreProvider stores = stores(controller, data, topic, request);
        TopicSpecificActionHandler handler = handler(controller, topic, data, stores, request, action);
        if (handler != null) {
            handler.handleAction(new PriorityListEntry(MAPPER.convertValue(object(request, "args"), new TypeReference<Map<String, Object>>() {
            })));
        } else {
            controller.handleAction(action, controller.getTransactionContext(), stores, data, ueData(data, topic), requestInfo(controller, topic, data));
        }
        ObjectNode answer = MAPPER.createObjectNode();
        answer.set("data", data.get());
        return answer;
    }

    /**
     * Runs the host action of an action entry navigation passes: the handler the controller
     * registers under its id, with its args, the ZIP lookup or the entitlement call; other host actions
     * only go in the trace.
     */
    private static void runEntryAction(AbstractTopicController controller, String topic, FuegoData data, DataStoreProvider stores,
                                       JsonNode request, InterviewNavEntryDSL<?, ?> action) {
        TopicSpecificActionHandler handler = handler(controller, topic, data, stores, request, action.getActionId());
        if (handler != null) {
            handler.handleAction(new PriorityListEntry(new HashMap<>(action.getArgs())));
        } else if ("ZIP_CODE_LOOKUP".equals(action.getActionId())) {
            // ZIP service stand-in: it answers the city and state the request's config maps the ZIP to.
            String zip = stores.resolveValue(String.valueOf(action.getArgs().get("input"))).orElse("");
            JsonNode place = request.path("config").path("zipCodes").path(zip);
            Matcher output = APPLY.matcher(String.valueOf(action.getArgs().get("output")));
            if (place.isObject() && output.matches()) {
                controlLogic(controller, output.group(1), new Class<?>[]{DataStoreProvider.class, ObjectNode.class}, stores, place.deepCopy());
            }
        } else if ("CSM".equals(action.getActionId()) && "getEntitlements".equals(action.getArgs().get("file"))) {
            // Entitlement service stand-in (CSM getEntitlements): the user has paid for nothing.
            stores.get("DATA_STORE_READ").setValue("entitlementNECStatus", "false");
        }
    }

    /** The handler the controller registers under the action id, or null. */
    private static TopicSpecificActionHandler handler(AbstractTopicController controller, String topic, FuegoData data,
                                                      DataStoreProvider stores, JsonNode request, String action) {
        Map<String, String> config = new HashMap<>();
        request.path("config").properties().forEach(setting -> config.put(setting.getKey(),
                setting.getValue().isValueNode() ? setting.getValue().asText() : setting.getValue().toString()));
        return controller.getTopicSpecificActionHandlers(new TopicSpecificActionHandlerArgs(data, ueData(data, topic),
                requestInfo(controller, topic, data), controller.getTransactionContext(), stores, WebClient.create(),
                new TopicConfigManager(config), controller)).get(action);
    }

    private static RequestInfo requestInfo(AbstractTopicController controller, String topic, FuegoData data) {
        return new RequestInfo(new ClientState(data.getPathValue("_ClientState")), controller.getContext(), data, Direction.NONE,
                new TopicId(topic));
    }

    /** Calls the controller's public method of that name: the CONTROL_LOGIC store's logic. */
    private static Object controlLogic(AbstractTopicController controller, String method, Class<?>[] types, Object... args) {
        try {
            return controller.getClass().getMethod(method, types).invoke(controller, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no control logic " + method + " in topic controller " + controller.getClass().getName(), e);
        }
    }

    /** The topic's ueData in the data's 1040 return. */
    private static UeData ueData(FuegoData data, String topic) {
        return UeData.getFromFuegoData(data, new TopicId(topic), new MefReturnType("IRS1040"));
    }

    /**
     * The request's data stores: DATA_STORE_READ reads and writes the data, UEDATA_STORE_READ the
     * topic's ueData node (topics.<topic>), TOPIC_UEDATA_STORE_READ the ueData topics by topic name,
     * CONTROL_LOGIC answers getValue(name) with the controller's name(DataStoreProvider); every other
     * store is the request's "stores" entry under its key.
     */
    private static DataStoreProvider stores(AbstractTopicController controller, FuegoData data, String topic, JsonNode request) {
        DataStoreProvider stores = new DataStoreProvider();
        request.path("stores").properties().forEach(store -> stores.put(store.getKey(), new InMemoryDataStore(store.getValue().deepCopy())));
        stores.put("CONTROL_LOGIC", new DataStore() {
            @Override
            public String getValue(String name) {
                return String.valueOf(controlLogic(controller, name, new Class<?>[]{DataStoreProvider.class}, stores));
            }

            @Override
            public void setValue(String path, String value) {
                throw new UnsupportedOperationException("CONTROL_LOGIC is read through the topic controller's methods");
            }
        });
        stores.put("DATA_STORE_READ", currentCopyStore(data.get(), stores));
        stores.put("UEDATA_STORE_READ", store(data, "/returns/IRS1040/ueData/topics/" + topic));
        stores.put("TOPIC_UEDATA_STORE_READ", store(data, "/returns/IRS1040/ueData/topics"));
        return stores;
    }

    /**
     * A store over the data where a path that steps into a form's copies (an array) by a field name
     * goes to the current copy: the element whose UUID is the form's current copy id in the return's
     * ueData.clientState.currentCopyIDs, else in the request's _ClientState (DATA_STORE_REQUEST_DATA).
     * Without such a copy the path reads and writes nothing.
     */
    private static DataStore currentCopyStore(JsonNode data, DataStoreProvider stores) {
        InMemoryDataStore store = new InMemoryDataStore(data);
        return new DataStore() {
            @Override
            public String getValue(String path) {
                String resolved = currentCopyPath(data, stores, path);
                return resolved == null ? null : store.getValue(resolved);
            }

            @Override
            public void setValue(String path, String value) {
                String resolved = currentCopyPath(data, stores, path);
                if (resolved != null) {
                    store.setValue(resolved, value);
                }
            }
        };
    }

    /** The path with the current copy's index before a field of an array; null where there is no current copy. */
    private static String currentCopyPath(JsonNode data, DataStoreProvider stores, String path) {
        StringBuilder resolved = new StringBuilder();
        List<String> names = new ArrayList<>();
        JsonNode node = data;
        for (Object segment : DataUtils.segments(path)) {
            if (node.isArray() && segment instanceof String) {
                String key = "currentCopyIDs['" + String.join(".", names) + "']";
                String copyId = names.size() > 1 && "returns".equals(names.get(0))
                        ? DataUtils.getPathValue(data, "returns." + names.get(1) + ".ueData.clientState." + key).asText() : "";
                DataStore request = stores.get("DATA_STORE_REQUEST_DATA");
                if (copyId.isEmpty() && request != null) {
                    copyId = request.getValue("_ClientState." + key);
                }
                int index = copyId == null || copyId.isEmpty() ? node.size() : 0;
                while (index < node.size() && !copyId.equals(node.get(index).path("UUID").asText())) {
                    index++;
                }
                if (index == node.size()) {
                    return null;
                }
                resolved.append('[').append(index).append(']');
                node = node.get(index);
            }
            resolved.append(segment instanceof Integer ? "[" + segment + "]" : "['" + segment + "']");
            node = segment instanceof Integer ? node.path((Integer) segment) : node.path((String) segment);
            if (segment instanceof String) {
                names.add((String) segment);
            }
        }
        return resolved.toString();
    }

    /** A store over the data's node at the pointer; the node is created when a value is written. */
    private static DataStore store(FuegoData data, String pointer) {
        return new DataStore() {
            @Override
            public String getValue(String path) {
                return new InMemoryDataStore(data.get().at(pointer)).getValue(path);
            }

            @Override
            public void setValue(String path, String value) {
                new InMemoryDataStore(((ObjectNode) data.get()).withObject(pointer)).setValue(path, value);
            }
        };
    }

    /**
     * The topic's InterviewTopicNavList built over the request's data stores, or a landing-table
     * topic's LandingTableNavList; null where the topic has neither.
     */
    @SuppressWarnings("unchecked")
    static NavList<TopicContext> navList(String topic, InterviewNavConfig config) {
        try {
            Object navList = Class.forName(TOPIC_PACKAGE + topic + ".InterviewTopicNavList").getDeclaredConstructor().newInstance();
            return (NavList<TopicContext>) navList.getClass().getMethod("getNavList", InterviewNavConfig.class).invoke(navList, config);
        } catch (ClassNotFoundException e) {
            LandingTableNavList landingTable = landingTableNavList(topic);
            return landingTable == null ? null : landingTable.getLtNavList(config);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build the nav list of topic " + topic, e);
        }
    }

    /** The LandingTableNavList subclass among the topic package's classes (in the build's classes folder), or null. */
    private static LandingTableNavList landingTableNavList(String topic) {
        URL folder = TopicHost.class.getClassLoader().getResource((TOPIC_PACKAGE + topic).replace('.', '/'));
        String[] names = folder == null || !"file".equals(folder.getProtocol()) ? null : new File(folder.getPath()).list();
        for (String name : names == null ? new String[0] : names) {
            try {
                Class<?> type = name.endsWith(".class") ? Class.forName(TOPIC_PACKAGE + topic + "." + name.replace(".class", "")) : Object.class;
                if (LandingTableNavList.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                    return (LandingTableNavList) type.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not a class of the topic's own, or not one to build
            }
        }
        return null;
    }

    private static TopicContext context(AbstractTopicController controller, String topic, FuegoData data,
                                        DataStoreProvider stores, JsonNode request) {
        Set<String> relevantFields = new HashSet<>();
        request.path("relevantFields").forEach(path -> relevantFields.add(path.asText()));
        Set<String> incompleteFields = new HashSet<>();
        request.path("incompleteFields").forEach(path -> incompleteFields.add(path.asText()));
        return ImmutableTopicContext.builder().fuegoData(data).ueData(ueData(data, topic)).requestInfo(requestInfo(controller, topic, data))
                .topicController(controller).transactionContext(controller.getTransactionContext()).dataStoreProvider(stores)
                .relevantFields(relevantFields).incompleteFields(incompleteFields).build();
    }

    /** The entry reached: its type (VIEW, MCUI, CALL_TOPIC or a boundary), id, pageId, bindings and args. */
    private static ObjectNode entry(EntryResult<TopicContext> result) {
        ObjectNode entry = MAPPER.createObjectNode().put("type", result.getKind()).put("id", result.getId());
        if (result.getEntry() instanceof InterviewNavEntryDSL<?, ?> view) {
            entry.put("pageId", view.getPageId() == null ? view.getId() : view.getPageId());
            view.getBindings().forEach(entry.putArray("bindings")::add);
            if (!view.getArgs().isEmpty()) {
                entry.set("args", MAPPER.valueToTree(view.getArgs()));
            }
        }
        return entry;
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
