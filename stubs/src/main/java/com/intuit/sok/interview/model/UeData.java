// Stand-in for the host's UeData: a view of the return's ueData node (returns.<type>.ueData), written through.
package com.intuit.sok.interview.model;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.JsonData;
import com.intuit.sok.fuego.model.MefReturnType;

public class UeData extends JsonData {

    private final FuegoData data;
    private final String returnType;
    private final String topicId;

    private UeData(FuegoData data, String returnType, String topicId) {
        super(null);
        this.data = data;
        this.returnType = returnType;
        this.topicId = topicId;
    }

    /** The ueData of a topic on its own, in data of its own. */
    public UeData(TopicId topicId, MefReturnType returnType) {
        this(new FuegoData(), returnType.toString(), topicId.toString());
    }

    /** A view of the ueData of the data's return of that type. */
    public static UeData getFromFuegoData(FuegoData data, TopicId topicId, MefReturnType returnType) {
        return new UeData(data, returnType.toString(), topicId.toString());
    }

    /** The ueData node, created in the data where it is missing. */
    @Override
    public JsonNode get() {
        return ((ObjectNode) data.get()).withObject("/returns/" + returnType + "/ueData");
    }

    /** This ueData: the stand-in knows no default properties to add. */
    public UeData getAndDefaultProperties() {
        return this;
    }

    /** The node navigation, created where it is missing. */
    public JsonNode getNavigationNode() {
        return ((ObjectNode) get()).withObject("/navigation");
    }

    /** The topic's current flow: topics.<topicId>.currentFlow.id. */
    public void setCurrentFlowId(String flowId) {
        ((ObjectNode) getTopicNode()).withObject("/currentFlow").put("id", flowId);
    }

    /** The page the topic's navigation stands on: navigation.cursors.<topicId> ("" when none). */
    public String getCursor() {
        return get().path("navigation").path("cursors").path(topicId).asText();
    }

    /** The node topics.<topicId>, created where it is missing. */
    public JsonNode getTopicNode() {
        return ((ObjectNode) get()).withObject("/topics/" + topicId);
    }
}
