package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.util.JsonUtils;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the prior-year shells table for the topic once: a crypto row, rows from the data X
 * response, then rows for manually entered 1099-INT and 1099-DIV forms. Results go into the topic
 * UE data.
 */
public class YoyShellsActionHandler extends TopicSpecificActionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(YoyShellsActionHandler.class);

    public static final String TABLE_OUTPUT_UEDATA_PATH = "yoyShellsTable";
    public static final String HAS_YOYDATA_UEDATA_PATH = "hasYOYData";
    private static final String CRYPTO_YOY_UEDATA_PATH = "cryptoYoY";
    public static final String YOY_SHELLS_CREATED_UEDATA_PATH = "yoyShellsCreated";
    public static final String YOY_FORMS_FEATURE_FLAG =
            "returns.IRS1040.application.currentSession.context.featureFlags.CG-TT_App-YoyFormsExperiences";
    private static final String DATA_X_SHELLS_UEDATA_RESPONSE = "yoyShellsTableResponse";
    public static final String DATA_X_FORM_TYPES = "formTypes";
    private static final String DATA_X_CHANNEL = "channel";
    public static final String DATA_X_CHANNEL_UPLOAD = "upload";
    public static final String SHELL_FORM_TYPE = "formType";
    private static final String SHELL_CRYPTO_YOY = "cryptoYoY";
    public static final String SHELL_PROVIDER_NAME = "providerName";
    private static final String SHELL_BUSINESS_NAME = "businessNameLine1";
    private static final String SHELL_PROVIDER_ID = "providerId";
    private static final String SHELL_DESCRIPTION = "shellDescription";
    private static final String SHELL_MANUALLY_ENTERED = "manuallyEntered";
    public static final String SHELL_PROCESSED = "processed";
    public static final String SHELL_INT_UUIDS = "intUUIDs";
    public static final String SHELL_DIV_UUIDS = "divUUIDs";
    private static final String SHELL_PROVIDER_CRYPTO = "Crypto";
    private static final String VALUE_NA = "NA";
    private final TransactionContext transactionContext;
    private final FuegoData fuegoData;
    private final JsonNode topicUeData;
    private final Map<String, JsonNode> all1099 = new HashMap<>();
    /**
     * A TreeMap keeps the log keys sorted, so the totals log line has a stable order.
     */
    private final TreeMap<String, Long> totals = new TreeMap<>(); // total counts for logging
    /**
     * This is never cleared. Each build appends to the same array, so a repeat build would
     * duplicate rows. The yoyShellsCreated flag in handleAction prevents that.
     */
    private ArrayNode table = JsonUtils.MAPPER.createArrayNode();

    public YoyShellsActionHandler(TransactionContext transactionContext, FuegoData fuegoData, UeData ueData) {
        this.transactionContext = transactionContext;
        this.fuegoData = fuegoData;
        this.topicUeData = ueData.getTopicNode();
    }

    public void handleAction(final PriorityListEntry entry) {
        // Once yoyShellsCreated is stored as true, later actions keep the existing table and
        // hasYOYData as they are.
        boolean yoyShellsCreated = DataUtils.getPathValue(topicUeData, YOY_SHELLS_CREATED_UEDATA_PATH).asBoolean();
        if (!yoyShellsCreated) {
            DataUtils.setPathValue(topicUeData, TABLE_OUTPUT_UEDATA_PATH, getYoyShellsTable());
            // This reads the table filled by getYoyShellsTable on the line above, so it has to run
            // after that line.
            DataUtils.setPathValue(topicUeData, HAS_YOYDATA_UEDATA_PATH, !table.isEmpty());
            DataUtils.setPathValue(topicUeData, YOY_SHELLS_CREATED_UEDATA_PATH, true);
        }
    }

    /**
     * Creates the Yoy shells table data
     *
     * @return ArrayNode of data to be submitted to the UE screen dataModel to be displayed in the table rows
     */
    private ArrayNode getYoyShellsTable() {
        EventLogger.info(LOGGER, this.transactionContext,
                YoyShellsUtils.getLoggerText("starting table action"));
        // getImports must run first, because the UUID matching in setImportEntries and the
        // filtering in setManualEntries both read all1099. The calls after it fix the row order:
        // crypto, then imports, then manual.
        getImports();
        setCryptoEntry();
        setImportEntries();
        setManualEntries();
        EventLogger.info(
                LOGGER,
                this.transactionContext,
                YoyShellsUtils.getLoggerText(String.format(
                        "table created totalCount=%s %s",
                        this.table.size(), YoyShellsUtils.getLoggerFormCounts(totals))));

        return this.table;
    }

    /**
     * Gets the 1099 data from the interview for use in checking for filtering criteria and mapping uuids
     */
    private void getImports() {
        all1099.put(YoyShellsUtils.FORM_TYPE_1099_INT,
                DataUtils.getPathValue(fuegoData, "returns.IRS1040.Return.ReturnData.PP1099Int"));
        all1099.put(YoyShellsUtils.FORM_TYPE_1099_DIV,
                DataUtils.getPathValue(fuegoData, "returns.IRS1040.Return.ReturnData.PP1099Div"));
        all1099.put(YoyShellsUtils.FORM_TYPE_1099_B,
                DataUtils.getPathValue(fuegoData, "returns.IRS1040.Return.ReturnData.PP1099B"));
    }

    /** Add crypto entry to the table if prior year crypto setup */
    private void setCryptoEntry() {
        boolean cryptoYoY = DataUtils.getPathValue(topicUeData, CRYPTO_YOY_UEDATA_PATH).asBoolean();
        if (cryptoYoY) {
            table.add(DataUtils.newObjectNode()
                    .put(SHELL_PROCESSED, false)
                    .put(SHELL_MANUALLY_ENTERED, false)
                    .put(CRYPTO_YOY_UEDATA_PATH, true)
                    .put(SHELL_PROVIDER_NAME, SHELL_PROVIDER_CRYPTO)
                    .put(SHELL_PROVIDER_ID, "")
                    .put(SHELL_DESCRIPTION, YoyShellsUtils.DESCRIPTION_CRYPTO));
            EventLogger.info(LOGGER, this.transactionContext, YoyShellsUtils.getLoggerText("crypto entry created"));
            // The crypto key is always present in totals, as 1 or 0, so the log always shows
            // cryptoCount.
            totals.put("crypto", 1L);
        } else {
            totals.put("crypto", 0L);
        }
    }

    /** Add import entries (and map to UUIDs) to the table if available from data X */
    private void setImportEntries() {
        JsonNode yoyShellsDataXResponse = getDataXResponse();
        if (yoyShellsDataXResponse == null) {
            // A parse failure also ends up here, so manual rows can still be added without import
            // rows.
            return; // no data X shells available, there could be manual-only entries
        }
        for (JsonNode dataXEntry : yoyShellsDataXResponse) {
            // count each form type in the shell
            TreeMap<String, Long> formCounts = YoyShellsUtils.getFormCountsFrom(dataXEntry);
            // A row needs at least one known form type and a usable name. For example, formTypes
            // ["1099-B"] gives {1099-B=1, 1099-DIV=0, 1099-INT=0} and passes the count check.
            if (formCounts.values().stream().anyMatch(c -> c > 0) && isValidEntry(dataXEntry)) {
                String providerName = getTableProviderName(dataXEntry); // name or business name
                String channel = DataUtils.getPathValueAsString(dataXEntry, DATA_X_CHANNEL);
                // The row is the parsed response node itself, changed in place. Each response
                // entry must be a JSON object for this cast.
                ObjectNode shellNode = (ObjectNode) dataXEntry;
                // Adds one key per known form type, holding its count, zeros included.
                formCounts.forEach(shellNode::put); // include formCounts in shellNode entry
                shellNode
                        .put(SHELL_PROVIDER_NAME, providerName)
                        .put(SHELL_PROCESSED, false)
                        .put(SHELL_MANUALLY_ENTERED, false)
                        .put(SHELL_DESCRIPTION, YoyShellsUtils.buildDescription(formCounts, channel))
                        .putPOJO(SHELL_INT_UUIDS, getIntUUIDsFor(dataXEntry))
                        .putPOJO(SHELL_DIV_UUIDS, getDivUUIDsFor(dataXEntry));
                table.add(shellNode);
                EventLogger.info(
                        LOGGER,
                        this.transactionContext,
                        YoyShellsUtils.getLoggerText(
                                String.format(
                                        "import entry created %s", YoyShellsUtils.getLoggerFormCounts(formCounts))));
                // Totals keys combine source and form type. For example, two 1099-INT imports add
                // 2 to "import1099-INT".
                formCounts.forEach((key, value) -> totals.merge("import" + key, value, Long::sum));
            }
        }
    }

    /** Add the manually entered 1099 INT and DIV shells to the table */
    private void setManualEntries() {
        ArrayNode manualEntryShells = YoyShellsUtils.filterManuallyEnteredShells(all1099);
        manualEntryShells.forEach((node) -> {
            // Manual shells carry the formType written onto the form node by
            // filterManuallyEnteredShells.
            String UUID = DataUtils.getPathValueAsString(node, YoyShellsUtils.FORM_UUID);
            String formType = DataUtils.getPathValueAsString(node, SHELL_FORM_TYPE);
            ArrayNode intUUIDs = DataUtils.newArrayNode();
            ArrayNode divUUIDs = DataUtils.newArrayNode();
            // The filter only returns 1099-INT and 1099-DIV keys, so anything that is not INT here
            // is DIV.
            if (formType.equals(YoyShellsUtils.FORM_TYPE_1099_INT)) intUUIDs.add(UUID);
            else divUUIDs.add(UUID);

            table.add(DataUtils.newObjectNode()
                    .put(SHELL_PROCESSED, false)
                    .put(SHELL_MANUALLY_ENTERED, true)
                    .put(SHELL_PROVIDER_NAME, DataUtils.getPathValueAsString(node, YoyShellsUtils.FORM_PROVIDER_NAME_PATH))
                    .put(SHELL_PROVIDER_ID, "") /* manual entries don't have ID */
                    .put(SHELL_DESCRIPTION, formType) /* manual entry description is just the formType */
                    .putPOJO(SHELL_INT_UUIDS, intUUIDs)
                    .putPOJO(SHELL_DIV_UUIDS, divUUIDs));
            EventLogger.info(
                    LOGGER,
                    transactionContext,
                    YoyShellsUtils.getLoggerText(String.format("manual entry created formType=\"%s\"", formType)));
            // Counts one per manual form under keys such as "manual1099-DIV".
            totals.merge("manual" + formType, 1L, Long::sum);
        });
    }

    /**
     * Checks if data X table entry is valid and meets filter criteria
     *
     * @param dataXEntry table entry from data X response
     * @return is entry providerName or businessName valid
     */
    private boolean isValidEntry(final JsonNode dataXEntry) {
        String providerName = DataUtils.getPathValueAsString(dataXEntry, SHELL_PROVIDER_NAME);
        String businessNameLine1 = DataUtils.getPathValueAsString(dataXEntry, SHELL_BUSINESS_NAME);
        String providerId = DataUtils.getPathValueAsString(dataXEntry, SHELL_PROVIDER_ID);
        // An entry with no providerId whose names are both the literal "NA" is dropped. If a
        // providerId is present, "NA" names are still accepted.
        if (providerId.isEmpty() && (providerName.equals(VALUE_NA) && businessNameLine1.equals(VALUE_NA))) {
            return false;
        }
        // Without either name there is nothing to display or to match 1099 payer names against.
        if (providerName.isEmpty() && businessNameLine1.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Helper to call generic getUUIDsFor method for basic INTs
     *
     * @param dataXEntry table entry from data X response
     * @return list of interest UUIDs matching table entry providerName from data X response
     */
    private List<String> getIntUUIDsFor(final JsonNode dataXEntry) {
        return getUUIDsFor(all1099.get(YoyShellsUtils.FORM_TYPE_1099_INT), dataXEntry);
    }

    /**
     * Helper to call generic getUUIDsFor method for DIVs
     *
     * @param dataXEntry table entry from data X response
     * @return list of dividend UUIDs matching table entry providerName from data X response
     */
    private List<String> getDivUUIDsFor(final JsonNode dataXEntry) {
        return getUUIDsFor(all1099.get(YoyShellsUtils.FORM_TYPE_1099_DIV), dataXEntry);
    }

    /**
     * Creates a list of 1099 UUIDs that match the given data X table entry providerName or providerId
     *
     * @param forms 1099 entries from interview
     * @param dataXEntry table entry from data X response
     * @return list of 1099 UUIDs matching table entry ProviderName from data X response
     */
    private List<String> getUUIDsFor(final JsonNode forms, final JsonNode dataXEntry) {
        String providerName = getTableProviderName(dataXEntry);
        String providerID = DataUtils.getPathValueAsString(dataXEntry, SHELL_PROVIDER_ID);
        List<String> UUIDs = new ArrayList<>();
        for (JsonNode node : forms) {
            String formProviderName = DataUtils.getPathValueAsString(node, YoyShellsUtils.FORM_PROVIDER_NAME_PATH);
            String formUUID = DataUtils.getPathValueAsString(node, YoyShellsUtils.FORM_UUID);
            // match on businessName first
            if (formProviderName.equals(providerName) || formUUID.equals(providerID)) {
                UUIDs.add(formUUID);
            }
        }
        return UUIDs;
    }

    /**
     * Returns the data X response table (excludes manual entry)
     *
     * @return data X shells table
     */
    private JsonNode getDataXResponse() {
        try {
            // The data X response is stored as a JSON string in the UE data. Invalid JSON is
            // logged and yields null, which setImportEntries treats as no import rows.
            return JsonUtils.MAPPER.readTree(DataUtils.getPathValueAsString(topicUeData, DATA_X_SHELLS_UEDATA_RESPONSE));
        } catch (JsonProcessingException e) {
            LOGGER.error("Error processing yoyShellsDataXResponse: " + e);
        }
        return null;
    }

    /**
     * Get the table provider name using old or new input (and use it to map to 1099 provider names)
     *
     * @return table provider name
     */
    private String getTableProviderName(final JsonNode dataXEntry) {
        String providerName = DataUtils.getPathValueAsString(dataXEntry, SHELL_PROVIDER_NAME);
        String businessNameLine1 = DataUtils.getPathValueAsString(dataXEntry, SHELL_BUSINESS_NAME);
        // providerName wins and businessNameLine1 is the fallback. The same value is shown in the
        // row and used to match 1099 payer names.
        return !providerName.isEmpty() ? providerName : businessNameLine1; // provider name or business name
    }
}
