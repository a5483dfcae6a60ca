/*
 * Drives the investment topic's interview flow. For web returns it registers the custom action
 * handlers, and it runs YoY shell deletion on data coming from the app. Before data goes to the
 * app on the MCUI page, it records 1099-B account IDs and UUIDs in ueData, makes sure the YoY
 * shells table node exists, and builds `local.investments`. That list is made by scanning the
 * 1099-B, DIV and INT arrays, copying and tagging each row with a type, and grouping rows by payer
 * name; TopicUtils then sorts and filters the groups. On the jump topics page it only logs the
 * import choices, and the "clearFormSetFlags" action is passed to TopicUtils.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.client.common.interfaces.ImmutableWebClientServiceConfig;
import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.mapper.TopicConfigManager;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The TopicController controls the flow of the topic
 */
public class TopicControllerImpl extends ConfigurableTopicController {

    private static Logger LOG = LoggerFactory.getLogger(TopicControllerImpl.class);

    /**
     * Shared mapper, used here only to create empty array nodes.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();


    /**
     * Page IDs compared with the current navigation field's ID to decide which twist runs before
     * data goes to the app.
     */
    public static final String INVESTORMETATOPIC_MCUI_PAGE_ID = "investormetatopic-mcui";
    public static final String INVESTORMETATOPIC_JUMP_TOPICS_PAGE_ID = "investormetatopic-jump-topics";
    /**
     * Type values written under the "type" key of each grouped row; CRYPTO is not a return-data
     * array name but marks 1099-B rows whose IsCryptoInd is true.
     */
    public static final String FORM_1099_INT = "PP1099Int";
    public static final String FORM_1099_DIV = "PP1099Div";
    public static final String FORM_1099_B = "PP1099B";
    public static final String FORM_CRYPTO = "CRYPTO";
    public static final String FORM_TYPE_KEY = "type";
    /**
     * Path relative to a single form row; its value is the grouping key for investments.
     */
    public static final String BUSINESS_NAME_LINE_1_TXT_PATH = "PayerNamePP.BusinessNameLine1Txt";
    public static final String IS_CRYPTO_IND = "IsCryptoInd";
    public static final String FROM_BACK_IND = "FROM_BACK";
    public static final String PATH_CLIENT_CONTEXT_CURSOR = "cursor";
    public static final String PATH_1099_INT = "returns.IRS1040.Return.ReturnData."
            + FORM_1099_INT;
    public static final String PATH_1099_DIV = "returns.IRS1040.Return.ReturnData."
            + FORM_1099_DIV;
    public static final String PATH_1099_B = "returns.IRS1040.Return.ReturnData."
            + FORM_1099_B;
    public static final String PATH_INVESTORMETATOPIC_CURSOR = "returns.IRS1040.ueData.navigation.cursors.investormetatopic";
    /**
     * Resolves to "local.investments", where the grouped list is written.
     */
    public static final String INVESTMENTS_OUTPUT_PATH = "local" + "." + "investments";

    private static final String CUSTOM_ACTION_HANDLER_CRYPTO_IMPORT = "CRYPTO_IMPORT";
    private static final String CUSTOM_ACTION_HANDLER_YOY_SHELLS = "YOY_SHELLS";
    private static final String PERSIST_ALL_FORMS_INSTANCE_STATUS = "PERSIST_ALL_FORMS_INSTANCE_STATUS";
    private static final String MEF_UEDATA_YOYTABLE_PATH = "returns.IRS1040.ueData.topics.investormetatopic.yoyShellsTable";
    private static final String MEF_PP1099B_ACCOUNT_ID = "AccountID";
    private static final String MEF_PP1099B_UUID = "UUID";

    /**
     * Builds the topic specific action handlers; handlers are only registered for web returns
     *
     * @param args handler arguments
     */

    @Override
    public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {
        Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();

        FuegoData fuegoData = args.getFuegoData();
        // Non-web returns get an empty map, so none of the handlers below is registered for
        // them.
        if (TopicUtils.isWeb(fuegoData)) {
            // Load tax aggregation service config vars
            TopicConfigManager configManager = args.getConfigManager();
            // The timeout config is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException and no handlers are built.
            WebClientServiceConfig taxAggregationServiceConfig = ImmutableWebClientServiceConfig.builder()
                    .baseUrl(configManager.getConfig("taxaggregation.endpoint"))
                    .timeoutMs(Long.valueOf(configManager.getConfig("taxaggregation.timeout"))).build();

            // Crypto import handler, backed by the tax aggregation service
            actionHandlerMap.put(CUSTOM_ACTION_HANDLER_CRYPTO_IMPORT,
                    new CryptoImportActionHandler(
                            args.getTransactionContext(),
                            args.getFuegoData(),
                            args.getDataStoreProvider(),
                            args.getWebClient(),
                            taxAggregationServiceConfig));

            // YoY shells handler
            actionHandlerMap.put(CUSTOM_ACTION_HANDLER_YOY_SHELLS,
                    new YoyShellsActionHandler(
                            args.getTransactionContext(),
                            args.getFuegoData(),
                            args.getUeData()));

            // Persists the instance status of all forms
            actionHandlerMap.put(PERSIST_ALL_FORMS_INSTANCE_STATUS,
                    new PersistAllFormsInstanceStatusActionHandler(
                            args));
            // Registered under a string literal rather than a constant, so this key must match the
            // action name used elsewhere exactly.
            actionHandlerMap.put("CALCULATE_RECIPE_B_AND_QUALIFIED_FOR_IDX3_UE_DATA", new CalculateRecipeBAndQualifiedForIdx3UeDataActionHandler(args, getLogger()));
            actionHandlerMap.put(RuxManualEntryActionHandler.ACTION_ID, new RuxManualEntryActionHandler(args, getLogger()));
        }

        // Empty for non-web returns; otherwise it holds the five handlers keyed by action name.
        return actionHandlerMap;
    }

    /**
     * Handle fire based action
     *
     * @param action             action to process
     * @param transactionContext transaction context
     * @param dataStore          for performing lookup on ID to get associated data
     * @param data               FuegoData holding returns MEF & UE data
     * @param responseUeData     UeData model (same as one parsed from FuegoData.ueData node)
     * @param requestInfo        request info
     */
    @Override
    public void handleAction(String action,
                             TransactionContext transactionContext,
                             DataStoreProvider dataStore,
                             FuegoData data,
                             UeData responseUeData,
                             RequestInfo requestInfo) {
        // A String switch throws NullPointerException on a null action; any action other than
        // "clearFormSetFlags" is ignored.
        switch (action) {
            case "clearFormSetFlags":
                TopicUtils.clearFormSetFlags(data, responseUeData);
                break;
        }
    }

    /**
     * This is called on data coming from the app. Processes YoY shell deletions for the current cursor.
     */
    @Override
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {
        // The cursor is read from the client context and decides which shells processShells
        // handles.
        final String cursor = DataUtils.getPathValueAsString(clientContext.get(), PATH_CLIENT_CONTEXT_CURSOR);
        YoyDeleteShellsAction processor = new YoyDeleteShellsAction(getTransactionContext(),
                        data);
        processor.processShells(cursor);
        // Always returns the same data object, which the shell processor has changed in place.
        return Optional.of(data);
    }

    /**
     * This is called BEFORE sending data to the UI. On the investormetatopic MCUI page the investments
     * are grouped by FI; on the jump topics page the submitted import choices are logged
     */
    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData,
                                                           NavigationField currentField) {

        // Parallel lists: entry i in each comes from the same 1099-B row.
        ArrayList<String> accountIds = new ArrayList<>();
        ArrayList<String> pp1099BIds = new ArrayList<>();
        if (currentField.getId().equals(INVESTORMETATOPIC_MCUI_PAGE_ID)) {

            // Traverse through filed 1099-B instances and collect account IDs and PP1099B UUIDs
            JsonNode all1099Bs = DataUtils.getPathValue(responseData, PATH_1099_B);
            for (JsonNode one1099B : all1099Bs) {
                // A row is collected only when both fields exist, which keeps the two lists the
                // same length and aligned.
                if (DataUtils.existsPath(one1099B, MEF_PP1099B_UUID) && DataUtils.existsPath(one1099B, MEF_PP1099B_ACCOUNT_ID)) {
                    accountIds.add(DataUtils.getPathValueAsString(one1099B, MEF_PP1099B_ACCOUNT_ID));
                    pp1099BIds.add(DataUtils.getPathValueAsString(one1099B, MEF_PP1099B_UUID));
                }
            }

            // Store the crypto advanced import information in ueData
            JsonNode cryptoAdvInfoObject = DataUtils.newObjectNode()
                    .putPOJO("accountIds", accountIds)
                    .putPOJO("pp1099BIds", pp1099BIds);
            // Written on every MCUI visit, replacing the previous info with the current 1099-B
            // state.
            DataUtils.setPathValue(responseData, "returns.IRS1040.ueData.topics.investormetatopic.cryptoAdvImportInfo", cryptoAdvInfoObject);

            // Jackson's asBoolean reads a missing node as false, so shell filtering in
            // getSortedFIs runs only when the flag is set.
            boolean yoyFormsFeatureFlag = DataUtils.getPathValue(responseData,
                    "returns.IRS1040.application.currentSession.context.featureFlags.CG-TT_App-YoyFormsExperiences").asBoolean();

            // Created only when absent, so an existing table and its rows are kept.
            if (!DataUtils.existsPath(responseData, MEF_UEDATA_YOYTABLE_PATH)) {
                // Create the node in the path specified if not exists
                ArrayNode table = MAPPER.createArrayNode();
                DataUtils.setPathValue(responseData, MEF_UEDATA_YOYTABLE_PATH, table);
            }

            // Group investments by FI and FORM
            return Optional.of(groupInvestmentsByFi(responseData, yoyFormsFeatureFlag));


        }

        if (INVESTORMETATOPIC_JUMP_TOPICS_PAGE_ID.equals(currentField.getId())) {
            logAdditionalInfo(responseData);
        }

        // Returned for the jump topics page and every other page; only the MCUI page returns data.
        return Optional.empty();
    }

    // Logs the import choices submitted on the jump topics page
    private void logAdditionalInfo(FuegoData responseData) {
        // Each pair carries the raw JSON node found at its path; the YoY shell UUID is read from
        // the irs1099int topic, not from this topic.
        EventLogger.info(LOG, this.getTransactionContext(), "investormetatopic:twistFrfBeforeSendingToApp-jump-topics",
                new LogNameValuePair[]{
                com.intuit.sok.models.LogNameValuePair.of("importFromTopic", DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.topics.investormetatopic.importFromTopic")),
                com.intuit.sok.models.LogNameValuePair.of("importFormTypeChoice", DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.topics.investormetatopic.importFormTypeChoice")),
                com.intuit.sok.models.LogNameValuePair.of("ImportUUID", DataUtils.getPathValue(responseData,
                        "returns.IRS1040.ueData.topics.investormetatopic.importUUID")),
                com.intuit.sok.models.LogNameValuePair.of("yoyShellUUID", DataUtils.getPathValue(responseData,
                        "returns.IRS1040.ueData.topics.irs1099int.investorhub.yoyShellUUID"))});
    }

    /**
     * The order of calls sets row order inside each payer: crypto rows, then DIV, then INT, then
     * non-crypto 1099-B. The 1099-B array is scanned twice: the CRYPTO pass keeps only IsCryptoInd
     * rows, and the PP1099B pass keeps the rest.
     */
    private FuegoData groupInvestmentsByFi(FuegoData responseData, boolean yoyFormsFeatureFlag) {
        HashMap<String, ArrayNode> investmentsMap = new HashMap<>();

        // group crypto import rows
        groupInvestments(investmentsMap, responseData, PATH_1099_B, FORM_CRYPTO);

        // group 1099 divs
        groupInvestments(investmentsMap, responseData, PATH_1099_DIV, FORM_1099_DIV);

        // group 1099 ints
        groupInvestments(investmentsMap, responseData, PATH_1099_INT, FORM_1099_INT);

        // group 1099 brokerage
        groupInvestments(investmentsMap, responseData, PATH_1099_B, FORM_1099_B);

        // Group order and shell filtering are decided in TopicUtils.getSortedFIs.
        ArrayNode investments = TopicUtils.getSortedFIs(investmentsMap, yoyFormsFeatureFlag);

        // Replaces any earlier `local.investments` and returns the same, changed object.
        DataUtils.setPathValue(responseData, INVESTMENTS_OUTPUT_PATH, investments);
        return responseData;
    }

    private void groupInvestments(HashMap<String, ArrayNode> investmentsMap, FuegoData responseData, String arrayPath, String type) {
        // A missing or non-array value, such as a single object, adds nothing from this form type.
        if (!DataUtils.getPathValue(responseData, arrayPath).isArray()) {
            return;
        }
        ArrayNode rowsArray = (ArrayNode) DataUtils.getPathValue(responseData, arrayPath);

        for (JsonNode row : rowsArray) {
            // Rows with a blank payer name all share the single "Untitled" group.
            String payerName = DataUtils.getPathValueAsString(row, BUSINESS_NAME_LINE_1_TXT_PATH);
            if (StringUtils.isBlank(payerName)) {
                payerName = "Untitled";
            }
            // The key is created before the type filter below. Each 1099-B row is kept in exactly
            // one of its two passes, so a key created for a skipped row gets that row on the other
            // pass.
            investmentsMap.putIfAbsent(payerName, MAPPER.createArrayNode());
            // The deep copy lets the "type" key be added without changing the row in the return
            // data; a row that is not a JSON object fails this cast.
            ObjectNode rowNode = (ObjectNode) row.deepCopy();

            if( type.equals(FORM_CRYPTO) && !DataUtils.isTrueValue(rowNode, IS_CRYPTO_IND) ) {
                // Only crypto rows belong to the crypto group
                continue;
            } else if( type.equals(FORM_1099_B) && DataUtils.isTrueValue(rowNode, IS_CRYPTO_IND) ) {
                // Crypto rows were already grouped by the CRYPTO pass, so skipping them here keeps
                // them from appearing twice.
                continue;
            }

            rowNode.put(FORM_TYPE_KEY, type);
            investmentsMap.get(payerName).add(rowNode);
        }
    }
}
