// Stand-in for the host's shared-content JsonNodeUtil: list helpers over the data document.
package com.intuit.servicespatterns.sharedcontent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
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
        List<JsonNode> list = new ArrayList<>();
        asArrayNode(data, path).ifPresent(array -> array.forEach(list::add));
        return list;
    }
}
