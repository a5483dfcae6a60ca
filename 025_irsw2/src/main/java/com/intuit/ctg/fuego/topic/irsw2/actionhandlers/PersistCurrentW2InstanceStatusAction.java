/*
 * Records which W2 copy the client is on and whether that copy was reviewed. It reads the current
 * copy ID from the client state, stores it at topics.irsw2.currentW2InstanceId, and copies that
 * copy's reviewed status from topics.irsw2.formInstanceStatuses into isCurrentW2InstanceReviewed
 * on the topic node.
 */
package com.intuit.ctg.fuego.topic.irsw2.actionhandlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.model.ClientState;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

public class PersistCurrentW2InstanceStatusAction extends TopicSpecificActionHandler {

    private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;
    public static final String W2_INSTANCE_STATUS_REVIEWED_PATH = "reviewed";
    public static final String W2_INSTANCE_STATUSES_UEDATA_PATH = "formInstanceStatuses";
    public static final String IS_CURRENT_W2_INSTANCE_REVIEWED = "isCurrentW2InstanceReviewed";
    public static final String CURRENT_COPY_IDS_PATH = "currentCopyIDs";
    public static final String TOPICS_W2_UEDATA_PATH = "topics.irsw2.";

    public PersistCurrentW2InstanceStatusAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        persistCurrentW2InstanceStatusToUeData();
    }

    private void persistCurrentW2InstanceStatusToUeData() {
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        ClientState clientStateData = topicSpecificActionHandlerArgs.getRequestInfo().getClientState();

        // Both values are cleared first, so when the client state has no usable copy ID they stay
        // empty instead of keeping the previous W2's values.
        DataUtils.setPathValue(ueData, TOPICS_W2_UEDATA_PATH + "currentW2InstanceId", "");
        DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_W2_INSTANCE_REVIEWED, "");

        JsonNode w2InstanceStatusesUeDataNode = ueData.getPathValue(TOPICS_W2_UEDATA_PATH + W2_INSTANCE_STATUSES_UEDATA_PATH);

        // currentCopyIDs is keyed by the whole dotted string as a single field name, so get is
        // used rather than a path lookup. The ID must be a non-empty text node.
        JsonNode currentCopyIDs = DataUtils.getPathValue(clientStateData, CURRENT_COPY_IDS_PATH);
        if (null != currentCopyIDs && !currentCopyIDs.isMissingNode() && null != currentCopyIDs.get("returns.IRS1040.Return.ReturnData.IRSW2")
                && currentCopyIDs.get("returns.IRS1040.Return.ReturnData.IRSW2").isTextual() && !currentCopyIDs.get("returns.IRS1040.Return.ReturnData.IRSW2").asText().isEmpty()) {
            String currentCopyId = currentCopyIDs.get("returns.IRS1040.Return.ReturnData.IRSW2").asText();

            DataUtils.setPathValue(ueData, TOPICS_W2_UEDATA_PATH + "currentW2InstanceId", currentCopyId);
            // The reviewed flag is set only when the status map has a non-null entry for this copy
            // ID; otherwise it stays empty from the reset above. The stored value is that entry's
            // reviewed child node as it stands.
            if (!w2InstanceStatusesUeDataNode.isEmpty()
                    && null != w2InstanceStatusesUeDataNode.get(currentCopyId)
                    && !w2InstanceStatusesUeDataNode.get(currentCopyId).isMissingNode()
                    && !w2InstanceStatusesUeDataNode.get(currentCopyId).isNull()) {
                DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_W2_INSTANCE_REVIEWED, w2InstanceStatusesUeDataNode.get(currentCopyId).get(W2_INSTANCE_STATUS_REVIEWED_PATH));
            }
        }
    }
}
