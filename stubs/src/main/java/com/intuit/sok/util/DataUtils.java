// Stand-in for the host's DataUtils: the path rules the topics read and write their JSON data with.
package com.intuit.sok.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.JsonData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Paths are dotted or slash-separated (a leading slash is ignored), with [n] indexes and
 * ['key'] segments for keys that hold dots. "" is the node itself.
 */
public final class DataUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private DataUtils() {
    }

    /** Never null: a missing path answers a MissingNode. */
    public static JsonNode getPathValue(JsonNode node, String path) {
        return walk(node, segments(path));
    }

    public static JsonNode getPathValue(JsonData data, String path) {
        return getPathValue(data == null ? null : data.get(), path);
    }

    /** The value as text: "" when the path is missing or holds an object or array; a JSON null reads "null". */
    public static String getPathValueAsString(JsonNode node, String path) {
        return getPathValue(node, path).asText();
    }

    public static String getPathValueAsString(JsonData data, String path) {
        return getPathValueAsString(data == null ? null : data.get(), path);
    }

    /** The elements of the array at the path; empty when it is missing. */
    public static Collection<JsonNode> getPathValueAsCollection(JsonNode node, String path) {
        List<JsonNode> elements = new ArrayList<>();
        getPathValue(node, path).forEach(elements::add);
        return elements;
    }

    public static void setPathValue(JsonNode node, String path, String value) {
        setPathValue(node, path, JsonNodeFactory.instance.textNode(value));
    }

    public static void setPathValue(JsonNode node, String path, int value) {
        setPathValue(node, path, JsonNodeFactory.instance.numberNode(value));
    }

    public static void setPathValue(JsonNode node, String path, boolean value) {
        setPathValue(node, path, JsonNodeFactory.instance.booleanNode(value));
    }

    public static void setPathValue(JsonData data, String path, boolean value) {
        setPathValue(data.get(), path, value);
    }

    public static void setPathValue(JsonData data, String path, int value) {
        setPathValue(data.get(), path, value);
    }

    /** A wrapper as the value stores the node it wraps. */
    public static void setPathValue(JsonNode node, String path, JsonData value) {
        setPathValue(node, path, value.get());
    }

    public static void setPathValue(JsonData data, String path, JsonData value) {
        setPathValue(data.get(), path, value.get());
    }

    public static void setPathValue(JsonData data, String path, String value) {
        setPathValue(data.get(), path, value);
    }

    public static void setPathValue(JsonData data, String path, JsonNode value) {
        setPathValue(data.get(), path, value);
    }

    /**
     * Writes in place, creating missing objects (arrays for index segments) on the way. A missing node
     * (or null) has nothing to write, and a receiver that is not a container takes nothing.
     */
    public static void setPathValue(JsonNode node, String path, JsonNode value) {
        if (value == null || value.isMissingNode()) {
            return;
        }
        List<Object> segments = segments(path);
        JsonNode parent = node;
        for (int i = 0; i < segments.size() - 1; i++) {
            Object segment = segments.get(i);
            JsonNode child = step(parent, segment);
            if (!child.isContainerNode()) {
                child = segments.get(i + 1) instanceof Integer
                        ? JsonNodeFactory.instance.arrayNode() : JsonNodeFactory.instance.objectNode();
                put(parent, segment, child);
            }
            parent = child;
        }
        put(parent, segments.get(segments.size() - 1), value);
    }

    /** Writes the default where the path holds nothing yet. */
    public static void ensurePathExists(JsonNode root, String path, JsonNode defaultValue) {
        if (!existsPath(root, path)) {
            setPathValue(root, path, defaultValue);
        }
    }

    /** Removes the key or array element at the path; a missing path is a no-op. */
    public static void deletePath(JsonNode node, String path) {
        List<Object> segments = segments(path);
        if (segments.isEmpty()) {
            return;
        }
        Object last = segments.remove(segments.size() - 1);
        JsonNode parent = walk(node, segments);
        if (last instanceof Integer && parent instanceof ArrayNode && (Integer) last < parent.size()) {
            ((ArrayNode) parent).remove((Integer) last);
        } else if (last instanceof String && parent instanceof ObjectNode) {
            ((ObjectNode) parent).remove((String) last);
        }
    }

    public static boolean exists(JsonNode node) {
        return node != null && !node.isMissingNode();
    }

    public static boolean notExists(JsonNode node) {
        return !exists(node);
    }

    public static boolean existsPath(JsonNode node, String path) {
        return exists(getPathValue(node, path));
    }

    public static boolean existsPath(JsonData data, String path) {
        return exists(getPathValue(data, path));
    }

    public static boolean notExistsPath(JsonData data, String path) {
        return !exists(getPathValue(data, path));
    }

    /** Null, a missing node, a JSON null, "" and an empty object or array are empty. */
    public static boolean isEmpty(JsonNode node) {
        return node == null || node.isMissingNode() || node.isNull() || (node.isTextual() ? node.asText().isEmpty() : node.isContainerNode() && node.isEmpty());
    }

    public static boolean isEmpty(JsonNode node, String path) {
        return isEmpty(getPathValue(node, path));
    }

    public static boolean isEmpty(JsonData data, String path) {
        return isEmpty(getPathValue(data, path));
    }

    public static boolean isNotEmpty(JsonData data, String path) {
        return !isEmpty(getPathValue(data, path));
    }

    public static boolean isNotEmpty(JsonNode node) {
        return !isEmpty(node);
    }

    public static boolean isNotEmpty(JsonNode node, String path) {
        return !isEmpty(getPathValue(node, path));
    }

    public static boolean hasNonEmptyStringValue(JsonNode node, String path) {
        JsonNode value = getPathValue(node, path);
        return value.isTextual() && !value.asText().isEmpty();
    }

    /** A boolean true or the text "true". */
    public static boolean isTrueValue(JsonData data, String path) {
        return isTrueValue(getPathValue(data, path));
    }

    public static boolean isTrueValue(JsonNode node, String path) {
        return isTrueValue(getPathValue(node, path));
    }

    public static boolean isTrueValue(JsonNode value) {
        return value.isBoolean() ? value.booleanValue() : "true".equals(value.asText());
    }

    /** The value as an integer; empty when it is missing or not an integer. */
    public static Optional<Integer> getPathValueAsInteger(JsonNode node, String path) {
        JsonNode value = getPathValue(node, path);
        if (value.canConvertToInt() && value.isIntegralNumber()) {
            return Optional.of(value.intValue());
        }
        try {
            return value.isTextual() ? Optional.of(Integer.valueOf(value.asText().trim())) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    public static Optional<Integer> getPathValueAsInteger(JsonData data, String path) {
        return getPathValueAsInteger(data == null ? null : data.get(), path);
    }

    /** Converts a value such as a Map into JSON. */
    public static JsonNode toJsonNode(Object value) {
        return MAPPER.valueToTree(value);
    }

    /** Parses JSON text. */
    public static JsonNode toJsonNode(String json) {
        try {
            return MAPPER.readTree(json);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("not JSON: " + json, e);
        }
    }

    /** A new array of the elements the predicate keeps. */
    public static JsonNode filter(JsonNode array, Predicate<JsonNode> predicate) {
        ArrayNode kept = newArrayNode();
        array.forEach(element -> {
            if (predicate.test(element)) {
                kept.add(element);
            }
        });
        return kept;
    }

    public static ObjectNode newObjectNode() {
        return JsonNodeFactory.instance.objectNode();
    }

    public static ArrayNode newArrayNode() {
        return JsonNodeFactory.instance.arrayNode();
    }

    private static void put(JsonNode container, Object segment, JsonNode value) {
        if (container instanceof ObjectNode) {
            ((ObjectNode) container).set(segment.toString(), value);
        } else if (container instanceof ArrayNode) {
            ArrayNode array = (ArrayNode) container;
            int index = segment instanceof Integer ? (Integer) segment : array.size();
            if (index < array.size()) {
                array.set(index, value);
            } else {
                array.add(value);
            }
        }
    }

    private static JsonNode walk(JsonNode node, List<Object> segments) {
        JsonNode current = node == null ? MissingNode.getInstance() : node;
        for (Object segment : segments) {
            current = step(current, segment);
        }
        return current;
    }

    private static JsonNode step(JsonNode node, Object segment) {
        return segment instanceof Integer ? node.path((Integer) segment) : node.path((String) segment);
    }

    /** Splits a path into key (String) and index (Integer) segments. */
    public static List<Object> segments(String path) {
        List<Object> segments = new ArrayList<>();
        StringBuilder name = new StringBuilder();
        int i = 0;
        while (i < path.length()) {
            char c = path.charAt(i);
            if (c == '.' || c == '/') {
                addName(segments, name);
                i++;
            } else if (c == '[') {
                addName(segments, name);
                int end = path.indexOf(']', i);
                String inside = path.substring(i + 1, end).trim();
                segments.add(inside.startsWith("'") ? inside.substring(1, inside.length() - 1) : (Object) Integer.valueOf(inside));
                i = end + 1;
            } else {
                name.append(c);
                i++;
            }
        }
        addName(segments, name);
        return segments;
    }

    private static void addName(List<Object> segments, StringBuilder name) {
        if (name.length() > 0) {
            segments.add(name.toString());
            name.setLength(0);
        }
    }
}
