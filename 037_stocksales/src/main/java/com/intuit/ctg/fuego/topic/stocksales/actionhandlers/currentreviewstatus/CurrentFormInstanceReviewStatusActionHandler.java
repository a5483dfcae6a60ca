/*
 * Copies a form instance's reviewed flag from the topic node of the interview data to a path
 * chosen by the caller. handleAction reads the formPath and outputPath arguments from the
 * priority-list entry. getCurrentUUID then uses the formPath value as a key into the
 * currentCopyIDs object of the client state. The resolved ID fills the REVIEWED_PATH template, and
 * the value found there is written to outputPath. When the ID or the status is blank, nothing is
 * written and only log lines record the attempt.
 */
package com.intuit.ctg.fuego.topic.stocksales.actionhandlers.currentreviewstatus;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.model.ClientState;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Action handler class for CURRENT_FORM_INSTANCE_REVIEW_STATUS_HANDLER Action.
 * This copies the reviewed status of the current form instance in ue data to the output path.
 */
public class CurrentFormInstanceReviewStatusActionHandler extends TopicSpecificActionHandler {

    public static final String ID = "CURRENT_FORM_INSTANCE_REVIEW_STATUS_HANDLER";
    private static final Logger LOGGER = LoggerFactory.getLogger(CurrentFormInstanceReviewStatusActionHandler.class);

    private static final String CURRENT_COPY_IDS_PATH = "currentCopyIDs";
    /**
     * The %s is filled with the resolved form instance ID; for example, ID abc gives
     * formInstanceStatuses.abc.reviewed, read relative to the topic node.
     */
    private static final String REVIEWED_PATH = "formInstanceStatuses.%s.reviewed";

    private static final String ARG_FORM_PATH = "formPath";
    private static final String ARG_OUTPUT_PATH = "outputPath";

    private final TransactionContext tx;
    private final UeData ueData;
    private final ClientState clientState;

    /**
     * The transaction context, interview data and client state are captured once here, so
     * handleAction and getCurrentUUID work against the request that built this handler.
     */
    public CurrentFormInstanceReviewStatusActionHandler(TopicSpecificActionHandlerArgs args) {
        tx = args.getTransactionContext();
        ueData = args.getUeData();
        clientState = args.getRequestInfo().getClientState();
    }

    public void handleAction(PriorityListEntry priorityListEntry) {

        // The formPath argument is used as a key into currentCopyIDs, not as a data path; both
        // casts throw ClassCastException if an argument is not a string.
        String currentUUIDKey = (String) priorityListEntry.args().get(ARG_FORM_PATH);
        String outputPath = (String) priorityListEntry.args().get(ARG_OUTPUT_PATH);
        String currentUUID = getCurrentUUID(currentUUIDKey);

        EventLogger.info(LOGGER, tx, "CurrentFormInstanceReviewStatus: input args",
                new LogNameValuePair[]{com.intuit.sok.models.LogNameValuePair.of("currentUUID", currentUUID),
                com.intuit.sok.models.LogNameValuePair.of("outputPath", outputPath)});

        // getCurrentUUID returns an empty string on every failure path, so this guard turns a
        // missing ID into a no-op after its warning.
        if (StringUtils.isNotBlank(currentUUID)) {

            String formInstanceStatusesPath = String.format(REVIEWED_PATH, currentUUID);
            String reviewedStatus = DataUtils.getPathValueAsString(ueData.getTopicNode(), formInstanceStatusesPath);

            // A blank status leaves whatever is already at outputPath unchanged rather than
            // clearing it.
            if (StringUtils.isNotBlank(reviewedStatus)) {
                DataUtils.setPathValue(ueData.getTopicNode(), outputPath, reviewedStatus);

                EventLogger.info(LOGGER, tx, "CurrentFormInstanceReviewStatus: Set reviewed status",
                        new LogNameValuePair[]{com.intuit.sok.models.LogNameValuePair.of("outputPath", outputPath),
                        com.intuit.sok.models.LogNameValuePair.of("reviewedStatus", reviewedStatus)});
            }
        }
    }

    private String getCurrentUUID(String currentUUIDKey) {

        JsonNode currentCopyIDs = DataUtils.getPathValue(clientState, CURRENT_COPY_IDS_PATH);

        if (DataUtils.isEmpty(currentCopyIDs)) {
            EventLogger.warn(LOGGER, tx, "CurrentFormInstanceReviewStatus: currentCopyIDs not found in client state",
                    new LogNameValuePair[0]);
            return StringUtils.EMPTY;
        }

        JsonNode currentUUIDNode = currentCopyIDs.get(currentUUIDKey);
        // Only a textual node counts, so an ID stored as a number or object falls through to the
        // warning and is treated as absent.
        if (!DataUtils.isEmpty(currentUUIDNode) && currentUUIDNode.isTextual()) {
            return currentUUIDNode.asText();
        }

        EventLogger.warn(LOGGER, tx, "CurrentFormInstanceReviewStatus: Current UUID node not found",
                new LogNameValuePair[]{com.intuit.sok.models.LogNameValuePair.of("currentUUIDKey", currentUUIDKey)});

        return StringUtils.EMPTY;
    }
}
