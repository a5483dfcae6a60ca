/*
 * Prepares W-2 data in the response just before it goes back to the app, choosing tasks by the id
 * of the current navigation field. On the done-with-topic and gateway screens it drops W-2s that
 * hold no value in any key field. Each dropped W-2 is moved to trash, and then the W-2 list, the
 * nav status flags and the field attributes are rewritten. On the remove-yoy-shells screen it
 * drops carried-over shells, but only when the UE flag asks for it. On the gateway it also sorts
 * the W-2 list and computes tips and overtime counts for Schedule 1A, after the removals, so
 * removed W-2s never reach those steps.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistDataBeforeSendingToApp {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private final Logger logger;
    private final TransactionContext transactionContext;
    public static final String COMPLETENESS_STATUS_IND = "returns.IRS1040.Return.ReturnData.Purgatory.IRSW2CompletenessStatusInd";
    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_FIELD_ATTRIBUTES_IRSW_2 = "returns.IRS1040.Return.ReturnData.FieldAttributes.IRSW2";
    public static final String YES_TO_FORM = "returns.IRS1040.Return.ReturnData.Purgatory.Irsw2YesToForm";
    public static final String W_2_DONE_WITH_TOPIC = "w-2-done-with-topic";
    public static final String W_2_GATEWAY = "w-2-gateway";
    /**
     * A W-2 with a value at any of these paths counts as not empty; the state and local entries
     * check only the first group of each.
     */
    private static final Collection<String> FIELDS = Arrays.asList(
            "EmployerEIN",
            "EmployerName.BusinessNameLine1Txt",
            "WagesAmt",
            "WithholdingAmt",
            "RRTAWagesAmt",
            "TotalRRWitholdingsAmt",
            "W2StateTaxGrpPP[0].StateWagesAmt",
            "W2StateTaxGrpPP[0].StateIncomeTaxAmt",
            "W2LocalTaxGrpPP[0].LocalWagesAndTipsAmt",
            "W2LocalTaxGrpPP[0].LocalIncomeTaxAmt"
    );
    /**
     * Format template filled with the return UUID and the W-2 UUID to build the trash location for
     * a removed empty W-2.
     */
    private static final String TRASH_PATH_RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW_2 = "returns/IRS1040/%s/Return/ReturnData/IRSW2/%s";
    private static final String DELETING_EMPTY_W_2 = "deletingEmptyW2";
    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2 = "returns.IRS1040.Return.ReturnData.IRSW2";

    public static final String UEDATA_REMOVE_YOY_SHELLS = "returns.IRS1040.ueData.topics.irsw2.remove.yoy.shells";
    public static final String W_2_REMOVE_YOY_SHELLS = "w-2-remove-yoy-shells";
    public static final String YOY_SHELL = "IsTransferredIndPP";
    public static final String WAGES_AMT = "WagesAmt";

    /**
     * Builds the metadata path for a field's converted marker, e.g. "EmployerEIN" gives
     * "TKEMetaData.EmployerEIN.Attributes.Converted".
     */
    public static String getConvertedPath(String fieldId) {
        return String.format("TKEMetaData.%s.Attributes.Converted", fieldId);
    }

    /**
     * Read on each W-2 node during shell removal, where either marker being "true" qualifies a
     * transferred W-2.
     */
    public static final String EMPLOYER_EIN_CONVERTED = getConvertedPath("EmployerEIN");
    public static final String EMPLOYER_NAME_CONVERTED = getConvertedPath("BusinessNameLine1Txt");

    public static final String TRASH_PATH_RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2 = "returns/IRS1040/%s/Return/ReturnData/IRSW2/%s";
    public static final String DELETING_YOY_IRSW2 = "deletingYoYIRSW2";

    public TwistDataBeforeSendingToApp(Logger logger, TransactionContext transactionContext){
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    /**
     * The checks are independent, so the gateway id runs both the empty-W-2 removal and then the
     * sort and the tips and overtime steps.
     */
    public void twist(FuegoData responseData, NavigationField currentField) {
        if (W_2_DONE_WITH_TOPIC.equals(currentField.getId()) || W_2_GATEWAY.equals(currentField.getId())) {
            endOfTopicTasks(responseData, currentField);
        }

        if (W_2_REMOVE_YOY_SHELLS.equals(currentField.getId())) {
            postMCUITasks(responseData);
        }

        if (W_2_GATEWAY.equals(currentField.getId())) {
            logger.info("START - Sorting W2 instances");
            sortW2Instances(responseData);
            logger.info("END - Sorting W2 instances");

            logger.info("START - Filtering Tips and Overtime Data");
            filterTipsAndOvertimeData(responseData);
            logger.info("END - Filtering Tips and Overtime Date");
        }

        // Cleared to an empty string on every call, whatever the field id and whatever ran above.
        DataUtils.setPathValue(responseData, "returns.IRS1040.ueData.topics.irsw2.emptyCurrentCopyIds","");
    }

    private void endOfTopicTasks(FuegoData responseData, NavigationField currentField) {
        removedEmptyW2s(responseData, currentField);
    }
    private void postMCUITasks (FuegoData responseData) {removedYoYSells(responseData);}

    private void removedEmptyW2s(FuegoData responseData, NavigationField currentField) {
        List<JsonNode> w2s = JsonNodeUtil.asList(responseData, RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2);
        if (w2s == null || w2s.isEmpty()) {
            return;
        }

        // Walks from the end so that removing index i leaves the indices not yet visited
        // unchanged.
        for (int i = w2s.size() - 1; i >= 0; i--) {
            JsonNode w2 = w2s.get(i);
            // A W-2 escapes this check only when SeenEINImportInd is "true" and the current field
            // is the gateway; on done-with-topic every W-2 is checked.
            if ((!DataUtils.getPathValueAsString(w2,"SeenEINImportInd")
                    .equals("true")) || (!W_2_GATEWAY.equals(currentField.getId())) ) {
                // A single non-empty key field is enough to keep the W-2.
                if (FIELDS.stream().anyMatch(f -> W2Util.HasValue(w2,f))) {
                    continue;
                }
                String irs1040uuid = DataUtils.getPathValueAsString(responseData, "returns.IRS1040.UUID");
                String w2uuid = DataUtils.getPathValueAsString(w2, "UUID");
                // Records the W-2 in the trash under the return UUID and the W-2 UUID before it is
                // dropped from the local list.
                W2Util.updateTrash(responseData, irs1040uuid, w2uuid, TRASH_PATH_RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW_2, DELETING_EMPTY_W_2, logger, transactionContext);
                w2s.remove(i);
            }
        }

        // The pruned list is written back and then drives the nav status and field attribute
        // updates, so these calls must follow the loop.
        W2Util.updateMefData(responseData, w2s, RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2);
        updateNavStatusCode(responseData, w2s);
        W2Util.updateHaveAnyFieldAttributes(responseData, w2s, RETURNS_IRS_1040_RETURN_RETURN_DATA_FIELD_ATTRIBUTES_IRSW_2);
    }

    private void removedYoYSells(FuegoData responseData) {
        List<JsonNode> w2s = JsonNodeUtil.asList(responseData, RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2);
        if (w2s == null || w2s.isEmpty()) {
            return;
        }

        // Nothing is removed or rewritten unless this UE flag is true.
        boolean removeYoYShells = DataUtils.isTrueValue(responseData,UEDATA_REMOVE_YOY_SHELLS);

        if (removeYoYShells) {
            for (int i = w2s.size() - 1; i >= 0; i--) {
                JsonNode w2 = w2s.get(i);

                // Candidates are W-2s not seen by EIN import whose WagesAmt is blank; among them,
                // only those marked transferred with a converted EIN or employer name are trashed.
                if ((!DataUtils.getPathValueAsString(w2, "SeenEINImportInd")
                        .equals("true")) && !StringUtils.isNotBlank(DataUtils.getPathValueAsString(w2, WAGES_AMT))) {
                    if ((DataUtils.getPathValueAsString(w2, YOY_SHELL)
                            .equals("true")) && ((DataUtils.getPathValueAsString(w2, EMPLOYER_EIN_CONVERTED)
                            .equals("true")) || (DataUtils.getPathValueAsString(w2, EMPLOYER_NAME_CONVERTED)
                            .equals("true")))) {
                        String irs1040uuid = DataUtils.getPathValueAsString(responseData, "returns.IRS1040.UUID");
                        String f1098uuid = DataUtils.getPathValueAsString(w2, "UUID");
                        W2Util.updateTrash(responseData, irs1040uuid, f1098uuid, TRASH_PATH_RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2, DELETING_YOY_IRSW2, logger, transactionContext);
                        w2s.remove(i);
                    }
                }
            }
            // The list is rewritten whenever the flag is set, even if no shell matched.
            W2Util.updateMefData(responseData, w2s, RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2);
        }
    }

    /**
     * With every W-2 gone, answers no to the form and marks the topic complete; a non-empty list
     * leaves both values as they were.
     */
    private void updateNavStatusCode(FuegoData responseData, List<JsonNode> w2s) {
        if (w2s.isEmpty()) {
            DataUtils.setPathValue(responseData, YES_TO_FORM, false);
            DataUtils.setPathValue(responseData, COMPLETENESS_STATUS_IND, "true");
        }
    }

    /**
     * Orders W-2s by their instanceCompletenessStatus text, descending, with a missing status read
     * as an empty string, so those land last. For example, "incomplete", "complete" and a missing
     * status end up in that order. Equal keys keep their order because the stream sort is stable.
     * Any exception is logged and the stored list stays as it was, since the write comes only
     * after a successful sort.
     */
    private void sortW2Instances(FuegoData responseData) {
        try {
            List<JsonNode> sortedW2s = (List) DataUtils.getPathValueAsCollection(responseData.get(), RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2)
                    .stream()
                    .sorted(Comparator.comparing(
                            node -> ((JsonNode) node).path("instanceCompletenessStatus").asText(""))
                            .reversed()
                    )
                    .collect(Collectors.toList());

            DataUtils.setPathValue(responseData.get(), RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2, MAPPER.valueToTree(sortedW2s));
        } catch (Exception e) {
            logger.error("There was an error while sorting W2s - Error: {}", e.getMessage());
        }
    }

    /**
     * Stores OvertimeEligible on each W-2, set when hOvertimeHardstop and NotExemptEmployee are
     * both "true", then counts W-2s that have tips only, overtime only or both. For example, one
     * W-2 with tips, one overtime-eligible W-2 without tips and one with neither give counts 1, 1
     * and 0. The results flag turns on when any count is non-zero. It is turned off again when
     * every group with a non-zero count has all its Schedule 1A outcome values empty.
     */
    private void filterTipsAndOvertimeData(FuegoData responseData) {
        List<JsonNode> w2s = JsonNodeUtil.asList(responseData, RETURNS_IRS_1040_RETURN_RETURN_DATA_IRSW2);
        if (w2s == null || w2s.isEmpty()) {
            return;
        }

        boolean isTipsOvertimeApplicable = false;
        int tipsOnlyCount = 0;
        int overtimeOnlyCount = 0;
        int tipsAndOvertimeCount = 0;

        for (JsonNode w2 : w2s) {
            boolean hasTips = DataUtils.getPathValueAsString(w2, "ThisW2HasTips").equals("true");
            boolean hOvertimeHardstop = DataUtils.getPathValueAsString(w2, "hOvertimeHardstop").equals("true");
            boolean notExemptEmployee = DataUtils.getPathValueAsString(w2, "NotExemptEmployee").equals("true");
            boolean overtimeEligible = hOvertimeHardstop && notExemptEmployee;
            // Written before the skip below, so W-2s with neither tips nor overtime also get false
            // stored.
            DataUtils.setPathValue(w2, "OvertimeEligible", overtimeEligible);

            boolean hasOvertime = overtimeEligible;

            // if any W-2 is tips only, overtime only, or both, then we need to show the results page
            if (hasTips || hasOvertime) {
                isTipsOvertimeApplicable = true;
            } else {
                continue;
            }

            boolean tipsOnly = hasTips && !hasOvertime;
            boolean overtimeOnly = hasOvertime && !hasTips;
            boolean tipsAndOvertime = hasTips && hasOvertime;

            // count the number of W-2s that are tips only, overtime only, or both
            if (tipsOnly) {
                tipsOnlyCount++;
            }
            if (overtimeOnly) {
                overtimeOnlyCount++;
            }
            if (tipsAndOvertime) {
                tipsAndOvertimeCount++;
            }
        }

        // tips or overtime present: check whether any Schedule 1A outcome is set
        if (isTipsOvertimeApplicable) {
            // if we have tips only W-2s, and they all have empty outcome values, we don't need to show results
            boolean tipsOnlyOutcomesAllNull = tipsOnlyCount > 0
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.TipsOnly_NoLimit")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.TipsOnly_AGILimited")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.TipsOnly_MaxDed")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.TipsOnly_AGIDQ");

            // if we have overtime only W-2s, and they all have empty outcome values, we don't need to show results
            boolean otOnlyOutcomesAllNull = overtimeOnlyCount > 0
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.OTOnly_NoLimit")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.OTOnly_AGILimited")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.OTOnly_MaxDed")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.OTOnly_AGIDQ");

            // if we have tips and overtime W-2s, and they all have empty outcome values, we don't need to show results
            boolean bothOutcomesAllNull = tipsAndOvertimeCount > 0
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_NoLimit")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_AGILimited")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_MaxBothDed")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_MaxOTDed")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_MaxTipsDed")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_AGIDQ")
                    && isNullOrEmpty(responseData, "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.Both_AGILimitedOT0");

            // if all of the outcome values are empty, we don't need to show results
            // if there are no tips/overtime/tips+overtime W-2s, we don't need to show results
            boolean tipsOnlyAllNullOrNoW2s = tipsOnlyCount == 0 || tipsOnlyOutcomesAllNull;
            boolean otOnlyAllNullOrNoW2s = overtimeOnlyCount == 0 || otOnlyOutcomesAllNull;
            boolean bothAllNullOrNoW2s = tipsAndOvertimeCount == 0 || bothOutcomesAllNull;
            // With the example counts 1, 1 and 0, the flag turns off only if all four TipsOnly and
            // all four OTOnly outcomes are empty; the Both group passes because its count is zero.
            if (tipsOnlyAllNullOrNoW2s && otOnlyAllNullOrNoW2s && bothAllNullOrNoW2s) {
                isTipsOvertimeApplicable = false;
            }
        }

        // The flag and all three counts are written whenever the method gets past the empty-list
        // check, even after the flag was reset to false.
        DataUtils.setPathValue(responseData,"returns.IRS1040.ueData.topics.irsw2.tipsAndOvertime.isTipsOvertimeApplicable", isTipsOvertimeApplicable);
        DataUtils.setPathValue(responseData,"returns.IRS1040.ueData.topics.irsw2.tipsAndOvertime.tipsOnlyCount", tipsOnlyCount);
        DataUtils.setPathValue(responseData,"returns.IRS1040.ueData.topics.irsw2.tipsAndOvertime.overtimeOnlyCount", overtimeOnlyCount);
        DataUtils.setPathValue(responseData,"returns.IRS1040.ueData.topics.irsw2.tipsAndOvertime.tipsAndOvertimeCount", tipsAndOvertimeCount);
    }

    /**
     * Treats a missing value, an empty string and the literal text "null" alike as empty.
     */
    private boolean isNullOrEmpty(FuegoData responseData, String path) {
        String value = DataUtils.getPathValueAsString(responseData, path);
        return value == null || value.isEmpty() || value.equals("null");
    }
}
