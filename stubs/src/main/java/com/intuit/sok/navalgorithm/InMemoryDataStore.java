// Stand-in for the host's InMemoryDataStore: a data store over a JSON document, read and written in place.
package com.intuit.sok.navalgorithm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.intuit.sok.util.DataUtils;

/** Paths follow DataUtils: dotted or slash-separated. */
public class InMemoryDataStore implements DataStore {

    private final JsonNode root;

    /** A store over a new, empty document. */
    public InMemoryDataStore() {
        this(JsonNodeFactory.instance.objectNode());
    }

    public InMemoryDataStore(JsonNode root) {
        this.root = root;
    }

    @Override
    public String getValue(String path) {
        JsonNode node = DataUtils.getPathValue(root, path);
        if (node.isMissingNode() || node.isNull()) {
            return null;
        }
        return node.isValueNode() ? node.asText() : node.toString();
    }

    @Override
    public void setValue(String path, String value) {
        DataUtils.setPathValue(root, path, JsonNodeFactory.instance.textNode(value));
    }
}
