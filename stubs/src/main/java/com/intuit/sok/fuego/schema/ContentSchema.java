// Stand-in for the host's ContentSchema: the schema of a topic's content, as the topic's schema resource holds it.
package com.intuit.sok.fuego.schema;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.JsonData;

public class ContentSchema extends JsonData {

    public ContentSchema(JsonNode node) {
        super(node);
    }
}
