// Stand-in for the host's UeData: a view of the return's ueData node (returns.<type>.ueData), written through.
package com.intuit.sok.interview.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.JsonData;
import com.intuit.sok.fuego.model.MefReturnType;

public class UeData extends JsonData {

    private final String topicId;

    private UeData(JsonNode node, String topicId) {
        super(node);
        this.topicId = topicId;
    }

    /** The ueData of the data's return of that type, created where it is missing. */
    public static UeData getFromFuegoData(FuegoData data, TopicId topicId, MefReturnType returnType) {
        return new UeData(((ObjectNode) data.get()).withObject("/returns/" + returnType + "/ueData"), topicId.toString());
    }

    /** This ueData: the stand-in knows no default properties to add. */
    public UeData getAndDefaultProperties() {
        return this;
    }

    /** The node topics.<topicId>, created where it is missing. */
    public JsonNode getTopicNode() {
        return ((ObjectNode) get()).withObject("/topics/" + topicId);
    }
}
