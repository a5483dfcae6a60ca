// Stand-in for the host's ClientContext: the request's client context JSON.
package com.intuit.sok.interview.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.JsonData;

public class ClientContext extends JsonData {

    public ClientContext(JsonNode node) {
        super(node);
    }

    /** The context's "locale" text, such as en-us; null when it has none. */
    public String getLocale() {
        return get().path("locale").asText(null);
    }

    /** The id of the screen the app was on; "" when it sent none. */
    public String getScreenId() {
        return get().path("screenId").asText("");
    }
}
