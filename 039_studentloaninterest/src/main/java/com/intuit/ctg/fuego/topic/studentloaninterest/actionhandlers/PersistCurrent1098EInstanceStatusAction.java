package com.intuit.ctg.fuego.topic.studentloaninterest.actionhandlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.model.ClientState;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

/*
*. Action Handler to persist if current running 1098-E instance has been reviewed by the user as the value of "isCurrent1098EInstanceReviewed" path in UeData
*
*. Current running 1098-E instance is derived with the "currentCopyIDs.returns.IRS1040.Return.ReturnData.IRS1098E" entry of the request's ClientState
*
*. 1098-E instance review status is picked from "topics.studentloaninterest.formInstanceStatuses.{currentrunning 1098-E Instance ID}.reviewed" path in UeData
*/

public class PersistCurrent1098EInstanceStatusAction extends TopicSpecificActionHandler{

	public static final String FORM_1098E_INSTANCE_STATUS_REVIEWED_PATH = "reviewed";
	public static final String FORM_1098E_INSTANCE_STATUSES_UEDATA_PATH = "formInstanceStatuses";
	public static final String IS_CURRENT_1098E_INSTANCE_REVIEWED = "isCurrent1098EInstanceReviewed";
	public static final String CURRENT_COPY_IDS_PATH = "currentCopyIDs";
	public static final String TOPICS_1098E_UEDATA_PATH = "topics.studentloaninterest.";
	public static final String UEDATA_CURRENT_1098E_PATH = TOPICS_1098E_UEDATA_PATH + "current1098EInstanceId";
	public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1098E= "returns.IRS1040.Return.ReturnData.IRS1098E";

	private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

	public PersistCurrent1098EInstanceStatusAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
		this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
	}

	/**
	 * The priority list entry is not used; the result depends only on the args given at
	 * construction.
	 */
	@Override
	public void handleAction(PriorityListEntry priorityListEntry) {

		persistCurrent1098EInstanceStatusToUeData();
	}

	private void persistCurrent1098EInstanceStatusToUeData(){
		final UeData ueData = topicSpecificActionHandlerArgs.getUeData();
		final ClientState clientStateData = topicSpecificActionHandlerArgs.getRequestInfo().getClientState();

		// Both values are blanked first. If there is no usable copy ID or status entry, they stay
		// "" rather than keeping a previous instance's values.
		DataUtils.setPathValue(ueData, UEDATA_CURRENT_1098E_PATH, "");
		// This is written on the topic node under a bare key, unlike line 70, which uses the full
		// path from ueData.
		DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_1098E_INSTANCE_REVIEWED, "");

		final JsonNode form1098EInstanceStatusesUeDataNode = ueData.getPathValue(TOPICS_1098E_UEDATA_PATH + FORM_1098E_INSTANCE_STATUSES_UEDATA_PATH);
		//get "currentCopyIDs" node from the request's ClientState
		final JsonNode currentCopyIDs = DataUtils.getPathValue(clientStateData, CURRENT_COPY_IDS_PATH);
		// The lookup key is one literal field name with dots in it, not a nested path.
		// JsonNode.get("returns.IRS1040.Return.ReturnData.IRS1098E") matches only a field spelled
		// exactly so.
		if(null != currentCopyIDs
				&& !currentCopyIDs.isMissingNode()
				&& null != currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1098E)
				&& currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1098E).isTextual()
				&& !currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1098E).asText().isEmpty()){
			// The checks above ensure this is a non-empty text value. Numeric, object or blank
			// entries never get here, so both fields stay "".
			String currentCopyId = currentCopyIDs.get(RETURNS_IRS_1040_RETURN_RETURN_DATA_IRS1098E).asText();
			DataUtils.setPathValue(ueData, UEDATA_CURRENT_1098E_PATH, currentCopyId);
			//if a status entry for the current instance exists in the UeData
			if(!form1098EInstanceStatusesUeDataNode.isEmpty()
					&& null != form1098EInstanceStatusesUeDataNode.get(currentCopyId)
					&& !form1098EInstanceStatusesUeDataNode.get(currentCopyId).isMissingNode()
					&& !form1098EInstanceStatusesUeDataNode.get(currentCopyId).isNull()){

				// The "reviewed" child node itself is stored, not its text.
				DataUtils.setPathValue(ueData.getTopicNode(), IS_CURRENT_1098E_INSTANCE_REVIEWED, form1098EInstanceStatusesUeDataNode.get(currentCopyId).get(FORM_1098E_INSTANCE_STATUS_REVIEWED_PATH));
			}
		}
	}

}
