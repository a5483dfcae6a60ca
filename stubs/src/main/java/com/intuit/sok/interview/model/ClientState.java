// Stand-in for the host's ClientState: the app's client state of the request ({"currentCopyIDs": {...}}).
package com.intuit.sok.interview.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.JsonData;

public class ClientState extends JsonData {

    public ClientState(JsonNode node) {
        super(node);
    }
}
