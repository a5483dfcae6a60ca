// Stand-in for the host's FuegoData: the whole interview data document of one request, edited in place.
package com.intuit.sok.fuego.model;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.JsonNode;

public class FuegoData extends JsonData {

    /** Empty data. */
    public FuegoData() {
        this(JsonNodeFactory.instance.objectNode());
    }

    public FuegoData(JsonNode node) {
        super(node);
    }

    /** A deep copy: changes to it leave this data as it is. */
    public FuegoData copy() {
        return new FuegoData(get().deepCopy());
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public boolean isEmpty() {
        return get() == null || get().isEmpty();
    }
}
