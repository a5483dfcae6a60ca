/*
 * Records in the topic's UeData which 1095-A copy is current and whether that copy was reviewed.
 * Each action first blanks the stored id and reviewed flag. It then reads the client state's
 * currentCopyIDs entry for the IRS1095A return path. If that entry is non-empty text, it becomes
 * the stored id, and the flag is copied from that id's entry under formInstanceStatuses.
 */
package com.intuit.ctg.fuego.topic.form1095a.actionhandlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.model.ClientState;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

public class PersistCurrent1095AInstanceStatusAction extends TopicSpecificActionHandler {

    /**
     * Supplies both the UeData that is written and the request client state that is read.
     */
    private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public static final String FORM_1095A_INSTANCE_STATUS_REVIEWED_PATH = "reviewed";
    public static final String FORM_1095A_INSTANCE_STATUSES_UEDATA_PATH = "formInstanceStatuses";
    public static final String IS_CURRENT_1095A_INSTANCE_REVIEWED = "isCurrent1095AInstanceReviewed";
    public static final String CURRENT_COPY_IDS_PATH = "currentCopyIDs";
    /**
     * The trailing dot lets the names below be appended to build full UeData paths.
     */
    public static final String TOPICS_1095A_UEDATA_PATH = "topics.form1095a.";
    public static final String UEDATA_CURRENT_1095A_PATH = TOPICS_1095A_UEDATA_PATH + "current1095AInstanceId";
    /**
     * Used as one field name inside currentCopyIDs, because JsonNode.get takes the whole dotted
     * string as a single key.
     */
    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1095A = "returns.IRS1040.Return.ReturnData.IRS1095A";

    public PersistCurrent1095AInstanceStatusAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    /**
     * The priority list entry is not read; each run recomputes both values.
     */
    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        persistCurrent1095AInstanceStatusToUeData();
    }

    private void persistCurrent1095AInstanceStatusToUeData() {
        final UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        final ClientState clientStateData = topicSpecificActionHandlerArgs.getRequestInfo().getClientState();
        // Clear the current instance id and reviewed flag before recomputing them
        DataUtils.setPathValue(ueData, UEDATA_CURRENT_1095A_PATH, "");
        // The flag is written under a relative key on the topic node, while the id goes through
        // the full topics.form1095a path on UeData.
        DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_1095A_INSTANCE_REVIEWED, "");

        JsonNode form1095AInstanceStatusesUeDataNode = ueData.getPathValue(TOPICS_1095A_UEDATA_PATH + FORM_1095A_INSTANCE_STATUSES_UEDATA_PATH);

        JsonNode currentCopyIDs = DataUtils.getPathValue(clientStateData, CURRENT_COPY_IDS_PATH);

        // Blanking first means a missing, non-text or empty copy id leaves both values blank
        // instead of keeping an earlier copy's values.
        if (null != currentCopyIDs && !currentCopyIDs.isMissingNode() && null != currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1095A)
            && currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1095A).isTextual() && !currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1095A).asText().isEmpty()) {

            // For a currentCopyIDs entry with value "2", the stored id is "2". The flag then takes
            // formInstanceStatuses."2".reviewed, but only when that status entry exists and is not
            // null.
            String currentCopyId = currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1095A).asText();
            // set current1095AInstanceId in UeData
            DataUtils.setPathValue(ueData, UEDATA_CURRENT_1095A_PATH, currentCopyId);

            // now set reviewed attribute to isCurrent1095AInstanceReviewed
            if(!form1095AInstanceStatusesUeDataNode.isEmpty() && null != form1095AInstanceStatusesUeDataNode.get(currentCopyId) &&
            		!form1095AInstanceStatusesUeDataNode.get(currentCopyId).isMissingNode() && !form1095AInstanceStatusesUeDataNode.get(currentCopyId).isNull())
            DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_1095A_INSTANCE_REVIEWED,
            		form1095AInstanceStatusesUeDataNode.get(currentCopyId).get(FORM_1095A_INSTANCE_STATUS_REVIEWED_PATH));
        }
    }
}
