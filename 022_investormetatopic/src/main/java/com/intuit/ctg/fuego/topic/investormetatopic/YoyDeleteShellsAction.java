/*
 * Deletes carried-over 1099-INT and 1099-DIV forms from the return data and marks entries of the
 * yoy shells table as processed. processShells is the entry point. It first marks table entries
 * whose stored form UUIDs no longer exist among the PP1099Int and PP1099Div forms. It then picks
 * at most one of three branches (manual entry, import or upload, table delete) from values stored
 * in FuegoData. The deletion branches gather UUIDs, remove the matching forms while recording
 * trash paths, may mark table entries, and finally reset the navigation and current-shell values.
 * All methods read and write the shared fuegoData tree, and the delete counters set during
 * deletion are read later by the table-entry log.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class YoyDeleteShellsAction {

    private static final Logger LOGGER = LoggerFactory.getLogger(YoyDeleteShellsAction.class);

    /**
     * Dot-separated FuegoData paths read through DataUtils. The yoyShellsCurrent values describe
     * the shell being acted on. Each table entry carries providerName, intUUIDs, divUUIDs and
     * formTypes, and this class sets a processed field on it.
     */
    private static final String YOY_SHELLS_TABLE_PATH = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsTable";
    private static final String YOY_SHELLS_CURRENT_PROVIDER_NAME = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsCurrentProviderName";
    private static final String YOY_SHELLS_CURRENT_BUSINESS_NAME_LINE_1 = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsCurrentBusinessNameLine1";
    private static final String YOY_SHELLS_DELETED_TABLE_ENTRY = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsDeletedTableEntry";
    private static final String YOY_SHELLS_CURRENT_INT_UUIDS = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsCurrentIntUUIDs";
    private static final String YOY_SHELLS_CURRENT_DIV_UUIDS = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsCurrentDivUUIDs";

    private static final String NAV_IMPORT_FROM_TOPIC = "returns.IRS1040.ueData.topics.investormetatopic.importFromTopic";
    private static final String NAV_IMPORT_SUCCESS = "returns.IRS1040.ueData.topics.investormetatopic.importIsSuccessful";
    private static final String NAV_IMPORT_MANUALLY_ENTERED = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsCurrentManuallyEntered";

    private static final String NAV_IMPORT_FORM_TYPE = "returns.IRS1040.ueData.topics.investormetatopic.importFormTypeChoice";
    private static final String NAV_IMPORT_UUID = "returns.IRS1040.ueData.topics.investormetatopic.importUUID";

    /**
     * Both flags are read with asBoolean. The first decides whether getUUIDsToDelete matches forms
     * by payer name or takes all current UUIDs. The second gates UUID-based handling of manually
     * entered forms.
     */
    public static final String YOY_FORM_DELETION_FEATURE_FLAG = "returns.IRS1040.ueData.topics.investormetatopic.experimentation.featureFlags.CG-TT_App-YoY_Shells_Deletion";
    public static final String YOY_MANUAL_ENTRY_FORM_DELETION_FEATURE_FLAG = "returns.IRS1040.ueData.topics.investormetatopic.experimentation.featureFlags.CG-TT_App-YoY_Shells_Manual_Entry_Deletion";

    /**
     * Cursor values for which processShells first marks entries whose forms no longer exist; the
     * list is static and shared by all instances.
     */
    private static List<String> yoyShellRoutes = new ArrayList<>();
    static {
        yoyShellRoutes.add("investormetatopic-manual-entry-router");
        yoyShellRoutes.add("investormetatopic-crypto-stex-baseline");
    }

    /**
     * Trash path formats are filled with the return's UUID and then the form's UUID, e.g. return
     * R1 and form F9 give returns/IRS1040/R1/Return/ReturnData/PP1099Int/F9.
     */
    private static final String TRASH_PATH_INT = "returns/IRS1040/%s/Return/ReturnData/PP1099Int/%s";
    private static final String TRASH_PATH_DIV = "returns/IRS1040/%s/Return/ReturnData/PP1099Div/%s";

    /**
     * Delete path formats take the form's array index, not its UUID, so they only point at the
     * right form while the array is unchanged below that index.
     */
    private static final String DELETE_PATH_INT = "returns/IRS1040/Return/ReturnData/PP1099Int[%s]";
    private static final String DELETE_PATH_DIV = "returns/IRS1040/Return/ReturnData/PP1099Div[%s]";

    private static final String VALUE_CLEAR = "";
    /**
     * Either value counts as an import for importedFromShell, but only import109x can trigger the
     * manual-entry branch.
     */
    private static final String VALUE_NAV_DATA_IMPORT = "import109x";
    private static final String VALUE_NAV_DATA_UPLOAD = "taxFormUpload";

    private static final String INT_UUIDS = "intUUIDs";
    private static final String DIV_UUIDS = "divUUIDs";
    private static final String PAYER_NAME_PP = "PayerNamePP";
    private static final String UUID = "UUID";
    private static final String BUSINESS_NAME_LINE_1_TXT = "BusinessNameLine1Txt";

    /**
     * Used only in the log line of processShellTableEntry. originOfAction is set by the branch
     * processShells picks, and the counts by processUUIDsDeletion. On the manual-entry branch the
     * counts are never set, so on a fresh instance they log as 0.
     */
    private String originOfAction = "";
    private long intDeleteCount = 0;
    private long divDeleteCount = 0;

    private final TransactionContext transactionContext;
    private final FuegoData fuegoData;

    public YoyDeleteShellsAction(TransactionContext transactionContext, FuegoData fuegoData) {
        this.transactionContext = transactionContext;
        this.fuegoData = fuegoData;
    }

    /**
     * Reads the manual-entry deletion flag once; it only chooses which deletion routine the
     * table-delete branch uses.
     */
    public void processShells(String cursor) {
        // Get feature flag when processing shells.
        boolean isYoYFormManualEntryDeletionFeatureFlagOn = DataUtils.getPathValue(fuegoData,
                YOY_MANUAL_ENTRY_FORM_DELETION_FEATURE_FLAG).asBoolean();


        // Runs apart from the branch chain below, so on a listed route stale entries are marked
        // before any branch reads the table.
        if (syncYoyShell(cursor)) {
                processDeletedForms();
        }

        // do not move order of if else statement
        if (shouldProcessManuallyEntered()) {
            // Checked first because a manual entry also has importFromTopic set to import109x and
            // can satisfy the import test too; reordering would send it through form deletion
            // instead of only marking table entries.
            originOfAction = "import manual entry";
            EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoyDeleteShellsAction - processShellTableEntry for manual entry route");
            processShellTableEntry();
        } else if (shouldProcessDeletionFromImport()) {
            originOfAction = "import";
            EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoyDeleteShellsAction - processShellDeletion for imports or uploads");
            processShellDeletion();
        } else if (shouldProcessDeletionFromTableDelete()) {
            originOfAction = "table delete";
            // Flag on: forms are deleted and values reset, but no table entry is marked. Flag off:
            // processShellDeletion also marks entries whose providerName equals the current
            // provider name.
            if (isYoYFormManualEntryDeletionFeatureFlagOn) {
                EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoyDeleteShellsAction - processTableShellDeletion for delete icon");
                processTableShellDeletion();
            } else {
                EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoyDeleteShellsAction - processShellDeletion for delete icon");
                processShellDeletion();
            }
        }
    }
    /**
     * True only when the cursor is one of yoyShellRoutes and the shells table holds data; the
     * route check comes first, so the data lookup is skipped for other cursors.
     */
    private boolean syncYoyShell(String cursor){
        return yoyShellRoutes.contains(cursor) &&
                DataUtils.isNotEmpty(DataUtils.getPathValue(fuegoData, YOY_SHELLS_TABLE_PATH));
    }
    private void processDeletedForms() {
        // findValuesAsText collects every field named UUID at any depth of the combined form
        // array, so nested UUID fields also count as existing forms.
        List<String> existingINTAndDIVFormsUUIDs = getAllExistingForms().findValuesAsText(UUID);
        JsonNode yoyShellsTable = getArrayNodeFromPath(YOY_SHELLS_TABLE_PATH);

        EventLogger.info(LOGGER, transactionContext,
                "investormetatopic:: YoyDeleteShellsAction: processDeletedForms",
                LogNameValuePair.of("existingINTAndDIVFormsUUIDs", existingINTAndDIVFormsUUIDs.size()),
                LogNameValuePair.of("yoyShellsTable", yoyShellsTable.size())
        );
        // Each entry is checked against both its intUUIDs and divUUIDs, and it is marked as soon
        // as one UUID is missing. Example: intUUIDs [a, b] with existing forms [a] marks the entry
        // because b is gone.
        yoyShellsTable.forEach(shell -> {
            processNonExistingUUIDs(shell, DataUtils.getPathValue(shell, INT_UUIDS), existingINTAndDIVFormsUUIDs);
            processNonExistingUUIDs(shell, DataUtils.getPathValue(shell, DIV_UUIDS), existingINTAndDIVFormsUUIDs);
        });
    }

    /**
     * Exact, case-sensitive comparisons: the topic must be import109x and the manual-entry value
     * the text true.
     */
    private boolean shouldProcessManuallyEntered() {
        String navDataFromTopic = DataUtils.getPathValueAsString(fuegoData, NAV_IMPORT_FROM_TOPIC);
        String manuallyEntered = DataUtils.getPathValueAsString(fuegoData, NAV_IMPORT_MANUALLY_ENTERED);

        return navDataFromTopic.equals(VALUE_NAV_DATA_IMPORT) && manuallyEntered.equals("true");
    }

    /**
     * Both deletion tests also require that the imported form's UUID, if one is stored, is not
     * among the current shell's UUIDs of the same form type.
     */
    private boolean shouldProcessDeletionFromImport() {
        return importedFromShell() && !uuidPresentInIntOrDivForms();
    }

    private boolean shouldProcessDeletionFromTableDelete() {
        return yoyShellTableEntryDeleted() && !uuidPresentInIntOrDivForms();
    }

    /**
     * All three must hold: the topic is import109x or taxFormUpload, importIsSuccessful is the
     * text true, and a current provider name is set.
     */
    private boolean importedFromShell() {
        String navDataFromTopic = DataUtils.getPathValueAsString(fuegoData, NAV_IMPORT_FROM_TOPIC);
        String navDataStatus = DataUtils.getPathValueAsString(fuegoData, NAV_IMPORT_SUCCESS);
        String yoyShellsCurrentProviderName = DataUtils.getPathValueAsString(fuegoData, YOY_SHELLS_CURRENT_PROVIDER_NAME);
        return (navDataFromTopic.equals(VALUE_NAV_DATA_IMPORT) || navDataFromTopic.equals(VALUE_NAV_DATA_UPLOAD))
                && navDataStatus.equals("true") && !yoyShellsCurrentProviderName.isEmpty();
    }

    /**
     * Requires the text true and a non-empty current provider name. cleanUp writes false back, so
     * the value does not stay set after a deletion.
     */
    private boolean yoyShellTableEntryDeleted() {
        String deletedTableEntry = DataUtils.getPathValueAsString(fuegoData, YOY_SHELLS_DELETED_TABLE_ENTRY);
        String yoyShellsCurrentProviderName = DataUtils.getPathValueAsString(fuegoData, YOY_SHELLS_CURRENT_PROVIDER_NAME);

        return deletedTableEntry.equals("true") && !yoyShellsCurrentProviderName.isEmpty();
    }

    /**
     * Returns false when no import UUID is stored, or when the form type is neither 1099int nor
     * 1099div. Otherwise it looks the UUID up only in the current list for that type, e.g. type
     * 1099div checks yoyShellsCurrentDivUUIDs alone.
     */
    private boolean uuidPresentInIntOrDivForms() {
        String navDataImportUUID = DataUtils.getPathValueAsString(fuegoData, NAV_IMPORT_UUID);
        String navDataFormType = DataUtils.getPathValueAsString(fuegoData, NAV_IMPORT_FORM_TYPE);

        if(navDataImportUUID.isEmpty()) {
            return false;
        }

        // In case import was of an int form
        if (navDataFormType.equals("1099int")) {
            JsonNode intForms = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_INT_UUIDS);
            return containsUUID(intForms, navDataImportUUID);
        }
        // In case import was of an div form
        else if (navDataFormType.equals("1099div")) {
            JsonNode divForms = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_DIV_UUIDS);
            return containsUUID(divForms, navDataImportUUID);
        }

        return false;
    }

    /**
     * Order matters: processShellTableEntry reads the current provider name and UUID lists, which
     * cleanUp clears, so it must run first.
     */
    private void processShellDeletion() {
        processUUIDsDeletion();
        processShellTableEntry();
        cleanUp();
    }

    // this will only be used if the manual entry deletion feature flag is on
    private void processTableShellDeletion() {
        // Unlike processShellDeletion, this leaves every table entry unmarked; only the form
        // deletion and the value reset happen.
        processUUIDsDeletion();
        cleanUp();
    }

    private void processUUIDsDeletion() {
        // One combined list serves both passes. Each pass only compares against forms in its own
        // array, so an INT UUID cannot match a DIV form unless the same UUID exists in both
        // arrays.
        List<String> UUIDsToDelete = getUUIDsToDelete();
        // Delete Int forms
        intDeleteCount = deleteForms(UUIDsToDelete, "returns.IRS1040.Return.ReturnData.PP1099Int", TRASH_PATH_INT, DELETE_PATH_INT);
        // Delete Div forms
        divDeleteCount = deleteForms(UUIDsToDelete, "returns.IRS1040.Return.ReturnData.PP1099Div", TRASH_PATH_DIV, DELETE_PATH_DIV);
    }

    /**
     * Resets the navigation values to empty text, the current UUID lists to new empty arrays, and
     * the deleted-entry value to the text false. The shells table and the manual-entry value are
     * left as they are.
     */
    private void cleanUp() {
        // Cleanup nav data for import
        DataUtils.setPathValue(fuegoData, NAV_IMPORT_FROM_TOPIC, VALUE_CLEAR);
        DataUtils.setPathValue(fuegoData, NAV_IMPORT_SUCCESS, VALUE_CLEAR);
        DataUtils.setPathValue(fuegoData, NAV_IMPORT_FORM_TYPE, VALUE_CLEAR);
        DataUtils.setPathValue(fuegoData, NAV_IMPORT_UUID, VALUE_CLEAR);

        // Cleanup yoyShellsCurrent from import
        DataUtils.setPathValue(fuegoData, YOY_SHELLS_CURRENT_INT_UUIDS, DataUtils.newArrayNode());
        DataUtils.setPathValue(fuegoData, YOY_SHELLS_CURRENT_DIV_UUIDS, DataUtils.newArrayNode());

        // Cleanup yoyShellsDeletedTableEntry
        DataUtils.setPathValue(fuegoData, YOY_SHELLS_DELETED_TABLE_ENTRY, "false");

        // Cleanup yoyShellsCurrentProviderName
        DataUtils.setPathValue(fuegoData, YOY_SHELLS_CURRENT_PROVIDER_NAME, VALUE_CLEAR);

        // Cleanup yoyShellsCurrentBusinessNameLine1
        DataUtils.setPathValue(fuegoData, YOY_SHELLS_CURRENT_BUSINESS_NAME_LINE_1, VALUE_CLEAR);
    }

    /**
     * Marks the entry processed when any of its UUIDs equals any UUID being processed, comparing
     * text values. A missing intUUIDs or divUUIDs field arrives as null from shell.get and is only
     * logged.
     */
    private void processShellTableEntryUUIDs(JsonNode toProcessUUIDs, JsonNode uuids, JsonNode shell) {
        if (uuids == null) {
            EventLogger.info(LOGGER, transactionContext,
                    "investormetatopic:: YoyDeleteShellsAction: processShellTableEntryUUIDs - UUIDs is null",
                    LogNameValuePair.of("formType", YoyShellsUtils.getFormTextValue(shell.get("formTypes"))));
            return;
        }

        // Compares every pair, e.g. 2 current UUIDs against 3 entry UUIDs makes 6 comparisons;
        // several matches just set processed to true again.
        toProcessUUIDs.forEach(currentUUID -> uuids.forEach(shellUUID -> {
            if(shellUUID.asText().equals(currentUUID.asText())){
                EventLogger.info(LOGGER, transactionContext,
                        "investormetatopic: YoyDeleteShellsAction: processShellTableEntryUUIDs - found matching UUID",
                        LogNameValuePair.of("formType", YoyShellsUtils.getFormTextValue(shell.get("formTypes"))),
                        LogNameValuePair.of("currentUUID", currentUUID.asText()),
                        LogNameValuePair.of("shellUUID", shellUUID.asText()));
                DataUtils.setPathValue(shell, "processed", "true");
            }
        }));
    }

    /**
     * Marks entries by one of two rules and then writes the table back. With the manual-entry flag
     * on and a manual entry, UUIDs decide: the INT list is used if it is non-empty, otherwise the
     * DIV list, never both. In that case, if both lists are empty, nothing is marked. Otherwise an
     * entry is marked when its providerName equals the current provider name exactly.
     */
    private void processShellTableEntry() {
        // Get feature flag when processing shells.
        boolean isYoYFormManualEnteredShellsFeatureFlagOn = DataUtils.getPathValue(fuegoData, YOY_MANUAL_ENTRY_FORM_DELETION_FEATURE_FLAG).asBoolean();
        String currentProviderName = DataUtils.getPathValueAsString(fuegoData, YOY_SHELLS_CURRENT_PROVIDER_NAME);
        JsonNode toProcessUUIDsINT = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_INT_UUIDS);
        JsonNode toProcessUUIDsDIV = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_DIV_UUIDS);
        Boolean manuallyEntered = DataUtils.getPathValue(fuegoData, NAV_IMPORT_MANUALLY_ENTERED).asBoolean();

        JsonNode yoyShellsTable = DataUtils.getPathValue(fuegoData, YOY_SHELLS_TABLE_PATH);
        yoyShellsTable.forEach(shell -> {
            String providerName = DataUtils.getPathValueAsString(shell, "providerName");
            // YOY form deletion for manually entered 1099 forms
            if (isYoYFormManualEnteredShellsFeatureFlagOn && manuallyEntered) {
                // check INT UUIDs
                if (!toProcessUUIDsINT.isEmpty()){
                    processShellTableEntryUUIDs(toProcessUUIDsINT, shell.get(INT_UUIDS), shell);
                // check DIV UUIDs
                } else if (!toProcessUUIDsDIV.isEmpty()){
                    processShellTableEntryUUIDs(toProcessUUIDsDIV, shell.get(DIV_UUIDS), shell);
                }
            //code to process shell table entry
            } else if (currentProviderName.equals(providerName)) {
                DataUtils.setPathValue(shell, "processed", "true");
            }
        });

        DataUtils.setPathValue(fuegoData, YOY_SHELLS_TABLE_PATH, yoyShellsTable);
        EventLogger.info(LOGGER, transactionContext, YoyShellsUtils.getLoggerText(String.format("processed shell table entry originOfAction=\"%s\" intDeleteCount=%s divDeleteCount=%s",
                originOfAction, intDeleteCount, divDeleteCount)));
    }

    /**
     * Marks the entry processed if any UUID in uuidsNode is absent from the existing list, using
     * an exact List.contains on the text; processed is never cleared here.
     */
    private void processNonExistingUUIDs(JsonNode shell, JsonNode uuidsNode, List<String> exisingFormsUUIDs){
        EventLogger.info(LOGGER, transactionContext,
                "investormetatopic:: YoyDeleteShellsAction: processNonExistingUUIDs");
        uuidsNode.forEach(uuidNode -> {
            String uuid = uuidNode.asText();
            if (!exisingFormsUUIDs.contains(uuid)){
                EventLogger.info(LOGGER, transactionContext,
                        "investormetatopic:: YoyDeleteShellsAction: processNonExistingUUIDs - UUIDs processed",
                        LogNameValuePair.of("UUID", uuid),
                        LogNameValuePair.of("exisingFormsUUIDs", exisingFormsUUIDs));

                DataUtils.setPathValue(shell, "processed", "true");
                EventLogger.info(LOGGER, transactionContext,
                        "investormetatopic:: YoyDeleteShellsAction: processNonExistingUUIDs - marked shell entry as processed");
            }
        });
    }

    /**
     * Concatenates the PP1099Int forms and then the PP1099Div forms into a new array; a path that
     * is missing or not an array adds nothing.
     */
    private ArrayNode getAllExistingForms() {
        ArrayNode formsArray = DataUtils.newArrayNode();
        formsArray.addAll(getArrayNodeFromPath("returns.IRS1040.Return.ReturnData.PP1099Int"));
        formsArray.addAll(getArrayNodeFromPath("returns.IRS1040.Return.ReturnData.PP1099Div"));
        return formsArray;
    }

    /**
     * Returns the stored node only if it is a non-empty array. A value that is not an array, such
     * as a single object, gives a fresh empty array instead.
     */
    private ArrayNode getArrayNodeFromPath(String path) {
        JsonNode result = DataUtils.getPathValue(fuegoData, path);
        return DataUtils.isNotEmpty(result) && result.isArray() ? (ArrayNode) result : DataUtils.newArrayNode();
    }
    /**
     * Appends formUUID once for each entry equal to it, so a UUID listed twice is added twice. The
     * list passed in is changed and also returned, and callers ignore the return value.
     */
    private List<String> processDeleteUUIDsForm (List<String> toDeleteUUIDs, JsonNode toDeleteUUIDsForm, String formType, String formUUID){

        toDeleteUUIDsForm
                .forEach(uuid -> {
                    if(uuid.asText().equals(formUUID)){
                        EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoYDeleteShellsAction: getUUIDsToDelete - found matching UUID",
                                LogNameValuePair.of("formType", formType),
                                LogNameValuePair.of("UUID", formUUID));
                        toDeleteUUIDs.add(formUUID);
                    }
                });
        return toDeleteUUIDs;
    }

    /**
     * With the form-deletion flag off, every current INT and DIV UUID is returned as is. With it
     * on, existing forms are scanned and picked either by the manual-entry UUID list or by payer
     * name.
     */
    private List<String> getUUIDsToDelete() {
        List<String> toDeleteUUIDs = new ArrayList<>();
        boolean isYoYFormDeletionFeatureFlagOn = DataUtils.getPathValue(fuegoData, YOY_FORM_DELETION_FEATURE_FLAG).asBoolean();
        JsonNode toDeleteUUIDsINT = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_INT_UUIDS);
        JsonNode toDeleteUUIDsDIV = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_DIV_UUIDS);

        if (isYoYFormDeletionFeatureFlagOn) {
            JsonNode shellProviderName = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_PROVIDER_NAME);
            Boolean shellManuallyEntered = DataUtils.getPathValue(fuegoData, NAV_IMPORT_MANUALLY_ENTERED).asBoolean();
            JsonNode shellBusinessNameLine1 = DataUtils.getPathValue(fuegoData, YOY_SHELLS_CURRENT_BUSINESS_NAME_LINE_1);

            String shellProviderNameTxt = YoyShellsUtils.getFormTextValue(shellProviderName);
            String shellBusinessNameLine1Txt = YoyShellsUtils.getFormTextValue(shellBusinessNameLine1);

            getAllExistingForms().forEach(form -> {
                // Forms without a non-null UUID are skipped; the return only ends this lambda
                // call, not the method.
                if (!form.hasNonNull(UUID)) {
                    EventLogger.info(LOGGER, transactionContext,
                            "investormetatopic: YoyDeleteShellsAction: getUUIDsToDelete - UUID is null");
                    return;
                }
                String formUUID = form.get(UUID).asText();
                String formBusinessNameLine1 = YoyShellsUtils.getFormTextValueNested(form.get(PAYER_NAME_PP), BUSINESS_NAME_LINE_1_TXT);
                String formBusinessNameLine1Txt = YoyShellsUtils.getFormTextValue(formBusinessNameLine1);
                // For a manual entry the INT list wins whenever it is non-empty, so the DIV list
                // is then ignored. A form is kept only if its UUID appears in the chosen list.
                if(shellManuallyEntered) {
                    EventLogger.info(LOGGER, transactionContext,
                            "investormetatopic: YoYDeleteShellsAction: getUUIDsToDelete - manual entry");
                    // process manual entry of int forms
                    if (!toDeleteUUIDsINT.isEmpty()) {
                        processDeleteUUIDsForm(toDeleteUUIDs, toDeleteUUIDsINT, "INT", formUUID);
                    } else if (!toDeleteUUIDsDIV.isEmpty()) {
                        // process manual entry of div forms
                        processDeleteUUIDsForm(toDeleteUUIDs, toDeleteUUIDsDIV, "DIV", formUUID);
                    }
                } else if (YoyShellsUtils.isImportShell(form)
                        && ((formBusinessNameLine1Txt == null && shellBusinessNameLine1Txt == null)
                        || StringUtils.equalsAnyIgnoreCase(formBusinessNameLine1Txt, shellProviderNameTxt, shellBusinessNameLine1Txt))) {
                    // Reached for import shells where the form's business name and the shell's
                    // business name are both null, or where the form name equals the shell's
                    // provider name or business name ignoring case, with null matching null.
                    // Example: form text ABC BROKER matches provider name abc broker.
                    EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoYDeleteShellsAction: getUUIDsToDelete - imports or uploads",
                            LogNameValuePair.of("shellProviderName", shellProviderName),
                            LogNameValuePair.of("shellBusinessNameLine1", shellBusinessNameLine1),
                            LogNameValuePair.of("formBusinessNameLine1Txt", formBusinessNameLine1Txt));
                    toDeleteUUIDs.add(formUUID);
                }
                // Logged once per scanned form, showing the list as accumulated so far.
                EventLogger.info(LOGGER, transactionContext, "investormetatopic: YoyDeleteShellsAction: getUUIDsToDelete - list of UUIDs to delete",
                        LogNameValuePair.of("uuids", toDeleteUUIDs),
                        LogNameValuePair.of("shellProviderName", shellProviderName),
                        LogNameValuePair.of("shellBusinessNameLine1", shellBusinessNameLine1),
                        LogNameValuePair.of("formBusinessNameLine1Txt", formBusinessNameLine1Txt));
            });
        } else {
            // Without feature flag, we add all UUIDs for shell to delete
            toDeleteUUIDsINT.forEach(uuid -> toDeleteUUIDs.add(uuid.asText()));
            toDeleteUUIDsDIV.forEach(uuid -> toDeleteUUIDs.add(uuid.asText()));
        }
        return toDeleteUUIDs;
    }

    /**
     * Linear scan comparing each element's text with the given UUID; an empty list gives false.
     */
    private boolean containsUUID(JsonNode forms, String UUID) {
        for (JsonNode form : forms) {
            if (UUID.equals(form.asText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes forms from FuegoData that match to deletion UUIDs and adds the forms to Trash list.
     */
    private long deleteForms(List<String> UUIDsToDelete, String formPath, String trashPath, String deletePath) {
        // formPath is the dot form of the array that deletePath addresses by index, so both must
        // name the same array for the index to hit the right form.
        JsonNode forms = DataUtils.getPathValue(fuegoData, formPath);
        long deleteCount = 0;
        // The index i goes into DELETE_PATH_INT or DELETE_PATH_DIV, so form 2 is removed at
        // "returns/IRS1040/Return/ReturnData/PP1099Int[2]". The trash entry is written before the
        // delete. If no trash is available, the form is still deleted but nothing is recorded.
        // Walks backwards so that removing index i does not shift forms still to be visited.
        for (int i = forms.size() - 1; i >= 0; i--) {
            JsonNode form = forms.get(i);
            String UUID = DataUtils.getPathValueAsString(form, YoyDeleteShellsAction.UUID);
            // Each form is visited once, so a UUID listed twice still deletes its form once and
            // counts it once.
            if (UUIDsToDelete.contains(UUID)) {
                addFormToTrash(fuegoData, trashPath, UUID);
                DataUtils.deletePath(fuegoData.get(), String.format(deletePath, i));
                deleteCount++;
            }
        }
        return deleteCount;
    }

    /**
     * The format argument receives the trash format, filled with returns.IRS1040.UUID and the form
     * UUID; the resulting text is appended to _Trash.
     */
    private static void addFormToTrash(FuegoData fuegoData, String deletePath, String toDeleteUUID) {
        Optional<ArrayNode> trashOptional = getTrash(fuegoData);
        if (trashOptional.isPresent()) {
            ArrayNode trash = trashOptional.get();
            String path = String.format(deletePath, DataUtils.getPathValueAsString(fuegoData, "returns.IRS1040.UUID"), toDeleteUUID);
            trash.add(path);
        }
    }

    /**
     * Empty when the data or its root is missing or empty. Otherwise _Trash is created as an empty
     * array on first use and returned, so later calls append to the same array.
     */
    private static Optional<ArrayNode> getTrash(FuegoData mef) {
        Optional<ArrayNode> trash;
        if (null == mef || DataUtils.notExists(mef.get()) || DataUtils.isEmpty(mef.get())) {
            trash = Optional.empty();
        } else {
            if (DataUtils.notExists(DataUtils.getPathValue(mef, "_Trash"))) {
                DataUtils.setPathValue(mef, "_Trash", DataUtils.newArrayNode());
            }
            trash = JsonNodeUtil.asArrayNode(mef, "_Trash");
        }

        return trash;
    }
}
