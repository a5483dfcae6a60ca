/*
 * Records which 1099-R copy is current and whether it has been reviewed. It reads the copy id from
 * the request's client state `currentCopyIDs` and writes it to ueData at
 * `topics.retirementincome.current1099RInstanceId`. It then copies that copy's `reviewed` value
 * from `formInstanceStatuses` into the topic node as `isCurrent1099RInstanceReviewed`. Both values
 * are blanked before anything is read, so a missing id or a missing status entry leaves them empty
 * rather than holding the previous copy's values.
 */
package com.intuit.ctg.fuego.topic.retirementincome.actionhandlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.model.ClientState;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

public class PersistCurrent1099RInstanceStatusAction extends TopicSpecificActionHandler {

    //object reference to handler args
    private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public static final String FORM_1099R_INSTANCE_STATUS_REVIEWED_PATH = "reviewed";

    public static final String FORM_1099R_INSTANCE_STATUSES_UEDATA_PATH =
            "formInstanceStatuses";

    public static final String IS_CURRENT_1099R_INSTANCE_REVIEWED = "isCurrent1099RInstanceReviewed";

    public static final String CURRENT_COPY_IDS_PATH = "currentCopyIDs";

    public static final String TOPICS_1099R_UEDATA_PATH = "topics.retirementincome.";

    public static final String UEDATA_CURRENT_1099R_PATH =
            TOPICS_1099R_UEDATA_PATH + "current1099RInstanceId";

    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1099R =
            "returns.IRS1040.Return.ReturnData.IRS1099R";

    public PersistCurrent1099RInstanceStatusAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    @Override
    public void handleAction(final PriorityListEntry priorityListEntry) {
        // The priority list entry is not used; the action depends only on the handler args given
        // to the constructor.
        persistCurrent1099RInstanceStatusToUeData();
    }

    /**
     * Persist the current 1099R instance id and its reviewed status.
     */
    private void persistCurrent1099RInstanceStatusToUeData() {
        final UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        final ClientState clientStateData = topicSpecificActionHandlerArgs.getRequestInfo().getClientState();

        // These resets must come first: if the id check below fails, both fields end up as empty
        // strings instead of stale data.
        DataUtils.setPathValue(ueData, UEDATA_CURRENT_1099R_PATH, "");
        DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_1099R_INSTANCE_REVIEWED, "");

        final JsonNode form1099RInstanceStatusesUeDataNode =
                ueData.getPathValue(TOPICS_1099R_UEDATA_PATH + FORM_1099R_INSTANCE_STATUSES_UEDATA_PATH);

        //Getting the UUID from currentCopyIDs
        JsonNode currentCopyIDs = DataUtils.getPathValue(clientStateData, CURRENT_COPY_IDS_PATH);

        // The IRS1099R key is read with `get`, so the whole dotted string is a single field name
        // inside `currentCopyIDs`, not a nested path. A missing, non-text or empty value skips
        // both writes below.
        if (null != currentCopyIDs && !currentCopyIDs.isMissingNode() && null != currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1099R) &&
                currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1099R).isTextual() && !currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1099R).asText().isEmpty()) {
            String currentCopyId = currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1099R).asText();

            //Setting the current 1099R from currentCopyIDs
            DataUtils.setPathValue(ueData, UEDATA_CURRENT_1099R_PATH, currentCopyId);

            //Setting the formInstanceStatuses value to isCurrent1099RInstanceReviewed for current 1099R
            if (!form1099RInstanceStatusesUeDataNode.isEmpty() && null != form1099RInstanceStatusesUeDataNode.get(currentCopyId) && !form1099RInstanceStatusesUeDataNode.get(currentCopyId).isMissingNode() && !form1099RInstanceStatusesUeDataNode.get(currentCopyId).isNull()) {
                // This copies the child node itself, so its JSON type carries over. For example,
                // `formInstanceStatuses` of `{"abc":{"reviewed":true}}` with current id `"abc"`
                // sets `isCurrent1099RInstanceReviewed` to `true`. An entry without `reviewed`
                // passes a missing child.
                DataUtils.setPathValue(ueData.getTopicNode(),IS_CURRENT_1099R_INSTANCE_REVIEWED,
                        form1099RInstanceStatusesUeDataNode.get(currentCopyId).get(FORM_1099R_INSTANCE_STATUS_REVIEWED_PATH));
            }
        }
    }
}
