// Stand-in for the host's shared-content JsonNodeUtil: list helpers over the data document.
package com.intuit.servicespatterns.sharedcontent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public final class JsonNodeUtil {

    private JsonNodeUtil() {
    }

    /** The root "_Trash" array; empty when there is none (it is not created). */
    public static Optional<ArrayNode> getTrash(FuegoData data) {
        return asArrayNode(data, "_Trash");
    }

    /** The array at the path; empty when the node there is not an array. */
    public static Optional<ArrayNode> asArrayNode(FuegoData data, String path) {
        JsonNode node = DataUtils.getPathValue(data, path);
        return node.isArray() ? Optional.of((ArrayNode) node) : Optional.empty();
    }

    /** A new list of the array's live elements; empty for a missing path. */
    public static List<JsonNode> asList(FuegoData data, String path) {
        return asList(data.get(), path);
    }

    public static List<JsonNode> asList(JsonNode node, String path) {
        List<JsonNode> list = new ArrayList<>();
        JsonNode array = DataUtils.getPathValue(node, path);
        if (array.isArray()) {
            array.forEach(list::add);
        }
        return list;
    }

    /** The items in order, each dropped when it equals an earlier kept item outside the excluded fields. */
    public static Collection<JsonNode> removeDuplicate(Collection<JsonNode> items, Collection<String> excludeFields) {
        List<JsonNode> kept = new ArrayList<>();
        List<JsonNode> keys = new ArrayList<>();
        for (JsonNode item : items) {
            JsonNode key = item.deepCopy();
            if (key.isObject()) {
                ((ObjectNode) key).remove(excludeFields);
            }
            if (!keys.contains(key)) {
                keys.add(key);
                kept.add(item);
            }
        }
        return kept;
    }

    /** The items of a that are not (the same node) in b, in order. */
    public static Collection<JsonNode> difference(Collection<JsonNode> a, Collection<JsonNode> b) {
        List<JsonNode> rest = new ArrayList<>();
        for (JsonNode item : a) {
            if (b.stream().noneMatch(other -> other == item)) {
                rest.add(item);
            }
        }
        return rest;
    }
}
