/*
 * Rewrites mortgage interest response data in place before it goes back to the app. On the
 * remove-yoy-shells navigation step, and only when the ueData flag is true, it drops
 * year-over-year shell worksheet entries, adds a trash path for each one and writes the remaining
 * entries back. On every call it then clears the ueData current pointer if no worksheet entry's
 * UUID matches it. Removal runs before the pointer check, so a pointer to a shell removed in this
 * pass is cleared in the same pass.
 */
package com.intuit.ctg.fuego.topic.mortgageinterest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistDataBeforeSendingToApp {

    private final Logger logger;
    private final TransactionContext transactionContext;

    /**
     * ueData flag; shell removal runs only when DataUtils.isTrueValue reports it true.
     */
    public static final String UEDATA_REMOVE_YOY_SHELLS = "returns.IRS1040.ueData.topics.mortgageinterest.remove.yoy.shells";
    /**
     * Navigation field id that triggers the end-of-topic shell removal.
     */
    public static final String MORT_REMOVE_YOY_SHELLS = "mort-remove-yoy-shells";
    public static final String YOY_SHELL = "IsYearOverYearTransferredInd";
    public static final String SEEN_IMPORT = "SeenImportInd";
    public static final String MORTGAGE_INTEREST_PAID = "MortgageInterestPaidPP";
    public static final String F1098_UUID = "UUID";
    public static final String RETURNS_IRS_1040 = "returns.IRS1040";
    public static final String RETURNS_IRS_1040_UUID = RETURNS_IRS_1040 + "." + F1098_UUID;
    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA = RETURNS_IRS_1040 + ".Return.ReturnData";
    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_F1098 = RETURNS_IRS_1040_RETURN_RETURN_DATA + ".HomeMortgageInterestWorksheetPP";
    public static final String UEDATA_CURRENT_PATH = "returns.IRS1040.ueData.topics.mortgageinterest.current";
    /**
     * Takes two %s values in order: the IRS1040 UUID, then the worksheet entry UUID. For example,
     * "A" and "B" give "returns/IRS1040/A/Return/ReturnData/HomeMortgageInterestWorksheetPP/B".
     */
    public static final String TRASH_PATH_RETURNS_IRS_1040_RETURN_RETURN_DATA_F1098 = "returns/IRS1040/%s/Return/ReturnData/HomeMortgageInterestWorksheetPP/%s";
    public static final String DELETING_YOY_F1098 = "deletingYoYF1098";
    public static final String F1098_UPDATE_TRASH = "f1098 updateTrash";

    public TwistDataBeforeSendingToApp (Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    public void twist(FuegoData responseData, NavigationField currentField) {
        // The constant is on the left, so a null id simply fails the match. currentField itself
        // must not be null.
        if (MORT_REMOVE_YOY_SHELLS.equals(currentField.getId())) {
            endOfTopicTasks(responseData, currentField);
        }
        
        // Runs after any shell removal, so the match is checked against the entries that remain.
        clearUeDataCurrentIfNotMatchingAnyExisting1098s(responseData);
    }

    private void endOfTopicTasks(FuegoData responseData, NavigationField currentField) {
        removedYoYSells(responseData);
    }

    private void removedYoYSells(FuegoData responseData) {
        // only cleans up shell f1098s when topics.mortgageinterest.remove.yoy.shells == true
            // clean up any year over year shells if they weren't actually used

            List<JsonNode> f1098s = JsonNodeUtil.asList(responseData, RETURNS_IRS_1040_RETURN_RETURN_DATA_F1098);
            if (f1098s == null || f1098s.isEmpty()) {
                return; //nothing to remove
            }

            // With the flag unset or false, the worksheet array is left exactly as it was.
            if (DataUtils.isTrueValue(responseData, UEDATA_REMOVE_YOY_SHELLS)) {
                // Walks backwards so that remove(i) only shifts entries already visited. With
                // three entries, removing index 2 and then index 1 leaves index 0 in place.
                for (int i = f1098s.size() - 1; i >= 0; i--) {
                    JsonNode f1098 = f1098s.get(i);
                    //removing all YoY entries if they don't have seenimportInd == true && no amount entered

                    if (!(DataUtils.getPathValueAsString(f1098, SEEN_IMPORT).equals("true")) &&
                            !(StringUtils.isNotBlank((DataUtils.getPathValueAsString(f1098, MORTGAGE_INTEREST_PAID)))) &&
                            (DataUtils.getPathValueAsString(f1098, YOY_SHELL)).equals("true")) {

                        // The trash path is recorded before the entry leaves the list, using the
                        // return's UUID and this entry's UUID.
                        String irs1040uuid = DataUtils.getPathValueAsString(responseData, RETURNS_IRS_1040_UUID);
                        String f1098uuid = DataUtils.getPathValueAsString(f1098, F1098_UUID);
                        updateTrash(responseData, irs1040uuid, f1098uuid, TRASH_PATH_RETURNS_IRS_1040_RETURN_RETURN_DATA_F1098, DELETING_YOY_F1098, logger, transactionContext);
                        f1098s.remove(i);
                    }

                }

                // Runs whenever the flag is true, even if nothing was removed. The worksheet array
                // is replaced by a fresh one that keeps the surviving entries in their original
                // order.
                updateMefData(responseData, f1098s, RETURNS_IRS_1040_RETURN_RETURN_DATA_F1098);

            }

    }

    private void clearUeDataCurrentIfNotMatchingAnyExisting1098s(FuegoData responseData) {
//userdata has a property.. returns.IRS1040.ueData.topics.mortgageinterest.current: <UUID>
        //it is cleared when it no longer points at an existing f1098

        List<JsonNode> f1098s = JsonNodeUtil.asList(responseData, RETURNS_IRS_1040_RETURN_RETURN_DATA_F1098);
        JsonNode current = DataUtils.getPathValue(responseData, UEDATA_CURRENT_PATH);
        // Compares the UUID nodes by JsonNode equality, so node type and value must both match.
        // With no entries, anyMatch is false.
        Boolean anyMatchingf1098s = f1098s.stream().anyMatch(f1098 -> f1098.get(F1098_UUID).equals(current));
        if(!anyMatchingf1098s) {
            // The pointer is set to an empty string rather than removed.
            DataUtils.setPathValue(responseData, UEDATA_CURRENT_PATH, "");
        }
    }

    private static void updateMefData(FuegoData responseData, List<JsonNode> list, String path) {
        ArrayNode arrayNode = DataUtils.newArrayNode();
        arrayNode.addAll(list);
        DataUtils.setPathValue(responseData, path, arrayNode);
    }

    private static void updateTrash(FuegoData responseData, String irs1040uuid, String f1098uuid, String trashPath, String logMsg,
                             Logger logger, TransactionContext transactionContext) {
        Optional<ArrayNode> trashOptional = JsonNodeUtil.getTrash(responseData);
        // Without a trash array, nothing is logged or recorded, yet the caller still drops the
        // entry.
        if (trashOptional.isPresent()) {
            ArrayNode trash = trashOptional.get();
            // Logs under the given message name with the entry's UUID as its value.
            EventLogger.info(logger, transactionContext, F1098_UPDATE_TRASH,
                    new LogNameValuePair[]{com.intuit.sok.models.LogNameValuePair.of(logMsg, f1098uuid)});
            String format = String.format(trashPath, irs1040uuid, f1098uuid);
            trash.add(format);
        }
    }
}
