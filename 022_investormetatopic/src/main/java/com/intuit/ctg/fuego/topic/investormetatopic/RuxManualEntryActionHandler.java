/*
 * Sends the interview to the right form topic for a shell picked from RUX data. handleAction calls
 * setEditUUIDFromShellToAdd, which reads the chosen entity id from UeData and the shell list from
 * FuegoData. It then asks searchAndSetEditUUID to scan the interest results and, only if that
 * finds nothing, the dividend results. A match with a known documentType writes the form's adding
 * flag, its uuid and the jump topic name into UeData, then sets jump flags in both data objects.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Iterator;

import org.slf4j.Logger;

public class RuxManualEntryActionHandler extends TopicSpecificActionHandler {

    public static final String ACTION_ID = "RUX_MANUAL_ENTRY_ACTION";
    /**
     * Supplies the UeData and FuegoData that all reads and writes in this handler use.
     */
    private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;
    private final Logger LOGGER;

    // UeData paths
    public static final String SHELL_TO_ADD_PATH = "topics.investormetatopic.shellToAdd";
    public static final String IRS1099INT_SHELL_UUID_PATH = "topics.irs1099int.investorhub.yoyShellUUID";
    public static final String IRS1099DIV_SHELL_UUID_PATH = "topics.irs1099div.investorhub.yoyShellUUID";
    public static final String IRS1099INT_IS_ADDING_PATH = "topics.irs1099int.isAddingInvestorHubForm";
    public static final String IRS1099DIV_IS_ADDING_PATH = "topics.irs1099div.isAddingInvestorHubForm";
    public static final String JUMP_TOPIC_NAME_PATH = "topics.investormetatopic.jumpTopicName";
    public static final String IS_JUMPING_TOPICS_PATH = "topics.investormetatopic.isJumpingTopics";

    // FuegoData path
    public static final String IS_RUX_JUMPING_TOPICS = "local.isRUXJumpingTopics";

    // RUX data paths
    public static final String RUX_YOY_SHELLS_PATH = "local.ruxyoyshells";
    /**
     * Resolved against the node found at RUX_YOY_SHELLS_PATH, not against the FuegoData root.
     */
    public static final String PP1099INT_RESULTS_PATH = "pp1099int.results";
    public static final String PP1099DIV_RESULTS_PATH = "pp1099div.results";

    public RuxManualEntryActionHandler(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs, Logger LOGGER) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
        this.LOGGER = LOGGER;
    }

    /**
     * The priority entry is unused; all input comes from the handler args.
     */
    public void handleAction(PriorityListEntry priorityListEntry) {
        logInfo("ACTION START");
        setEditUUIDFromShellToAdd();
        logInfo("ACTION END");
    }

    private void setEditUUIDFromShellToAdd() {
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();

        String shellToAdd = DataUtils.getPathValueAsString(ueData, SHELL_TO_ADD_PATH);
        // A null or empty id ends the action before any data is written.
        if (shellToAdd == null || shellToAdd.isEmpty()) {
            logInfo("shellToAdd is empty, skipping");
            return;
        }

        JsonNode ruxShellsNode = DataUtils.getPathValue(fuegoData, RUX_YOY_SHELLS_PATH);
        // A missing path may come back as a MissingNode rather than null, so both cases are
        // checked.
        if (ruxShellsNode == null || ruxShellsNode.isMissingNode()) {
            logInfo("ruxyoyshells data is empty, skipping");
            return;
        }

        // Search in pp1099int.results first
        if (searchAndSetEditUUID(fuegoData, ueData, ruxShellsNode, PP1099INT_RESULTS_PATH, shellToAdd)) {
            // Stopping here means a dividend entry with the same entityId is never looked at.
            return;
        }

        // Search in pp1099div.results
        if (searchAndSetEditUUID(fuegoData, ueData, ruxShellsNode, PP1099DIV_RESULTS_PATH, shellToAdd)) {
            // The return is needed so the no-match log line below is reached only when neither
            // array matched.
            return;
        }

        logInfo("No matching document found for shellToAdd: " + shellToAdd);
    }

    /**
     * 检查指定路径下的 results 数组，找到 entityId 匹配的文档，
     * 设置对应的 editUUID。
     * @return true 如果找到匹配的文档并设置了 editUUID
     */
    private boolean searchAndSetEditUUID(FuegoData fuegoData, UeData ueData, JsonNode ruxShellsNode,
                                          String resultsPath, String shellToAdd) {
        // resultsPath must be relative to the shell node, for example "pp1099int.results" under
        // "local.ruxyoyshells".
        JsonNode resultsNode = DataUtils.getPathValue(ruxShellsNode, resultsPath);
        if (resultsNode == null || !resultsNode.isArray()) {
            return false;
        }

        Iterator<JsonNode> iterator = resultsNode.iterator();
        while (iterator.hasNext()) {
            JsonNode doc = iterator.next();
            // An entry without entityId yields "", which never equals the non-empty shellToAdd, so
            // it is skipped.
            String docEntityId = doc.has("entityId") ? doc.get("entityId").asText() : "";
            // The first matching entry decides the result; if its type is unknown the method
            // returns false without checking later entries.
            if (shellToAdd.equals(docEntityId)) {
                // A missing uuid is stored as "" and is still written to the shell UUID path.
                String uuid = doc.has("uuid") ? doc.get("uuid").asText() : "";
                String documentType = doc.has("documentType") ? doc.get("documentType").asText() : "";
                logInfo(String.format("Found matching document - entityId: %s, uuid: %s, documentType: %s",
                        docEntityId, uuid, documentType));

                // 根据 documentType 设置对应的 editUUID
                if ("PP1099Int".equals(documentType)) {
                    // The branch depends only on documentType, so a PP1099Div entry found in the
                    // interest array still sets the dividend paths.
                    DataUtils.setPathValue(ueData, IRS1099INT_IS_ADDING_PATH, "true");
                    DataUtils.setPathValue(ueData, IRS1099INT_SHELL_UUID_PATH, uuid);
                    DataUtils.setPathValue(ueData, JUMP_TOPIC_NAME_PATH, "irs1099int");
                    logInfo("Set editUUID for irs1099int: " + uuid);
                } else if ("PP1099Div".equals(documentType)) {
                    DataUtils.setPathValue(ueData, IRS1099DIV_IS_ADDING_PATH, "true");
                    DataUtils.setPathValue(ueData, IRS1099DIV_SHELL_UUID_PATH, uuid);
                    DataUtils.setPathValue(ueData, JUMP_TOPIC_NAME_PATH, "irs1099div");
                    logInfo("Set editUUID for irs1099div: " + uuid);
                } else {
                    logInfo("Unknown documentType: " + documentType + ", skipping editUUID assignment");
                    return false;
                }

                // Reached only after one of the two known types, so the jump flags are never set
                // without a uuid path.
                DataUtils.setPathValue(ueData, IS_JUMPING_TOPICS_PATH, "true");
                DataUtils.setPathValue(fuegoData, IS_RUX_JUMPING_TOPICS, "true");
                return true;
            }
        }
        return false;
    }

    private void logInfo(String message) {
        // For example, "ACTION START" is logged as "Topic Action RUX_MANUAL_ENTRY_ACTION call -
        // ACTION START".
        LOGGER.info(String.format("Topic Action %s call - %s", ACTION_ID, message));
    }
}
