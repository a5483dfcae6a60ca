/*
 * Holds one immutable, builder-made TBM row and renders it as a Jackson JSON object with its name,
 * a templated label, a numeric value and a visibility flag.
 */
package com.intuit.ctg.fuego.topic.svirecommendation.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Getter;

/**
 * Tbm Row item schema
 */
@Builder
@Getter
public class TbmRowItem {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final String name;
    private final String label;
    private final double value;

    /**
     * Builder leaves rows shown unless isShown(false) is set.
     */
    @Default
    private final boolean isShown = true;

    public JsonNode toJsonNode() {
        ObjectNode tbmRowItemNode = MAPPER.createObjectNode();

        tbmRowItemNode.put("name", name);
        // The label becomes a placeholder, e.g. "total" gives "{{expressions.total}}"; a null
        // label yields "{{expressions.null}}".
        tbmRowItemNode.put("label", String.format("{{expressions.%s}}", label));
        tbmRowItemNode.put("value", value);
        tbmRowItemNode.put("isShown", isShown);

        return tbmRowItemNode;
    }
}
