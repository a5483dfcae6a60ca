// Stand-in for the host's JsonData: the base of the wrappers around one request's JSON documents.
package com.intuit.sok.fuego.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.util.DataUtils;

public abstract class JsonData {

    private final JsonNode node;

    protected JsonData(JsonNode node) {
        this.node = node;
    }

    public JsonNode get() {
        return node;
    }

    /** Never null: a missing path answers a missing node. */
    public JsonNode getPathValue(String path) {
        return DataUtils.getPathValue(get(), path);
    }
}
