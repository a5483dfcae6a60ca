/*
 * Customises the stock sales interview topic in four ways. It withholds completeness topics when
 * the sale count exceeds a platform cap. It picks a small or large schema file from the offering,
 * screen id, cursor and source in the client context. It rewrites return data before it goes to
 * the app, and on the transaction gateway it may substitute 1099-B agent data. Outside desktop it
 * registers its own action handlers. The client context, read through getContext, drives most
 * decisions, and the loaded schema is cached per instance.
 */
package com.intuit.ctg.fuego.topic.stocksales;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.ctg.fuego.topic.stocksales.actionhandlers.currentreviewstatus.CurrentFormInstanceReviewStatusActionHandler;
import com.intuit.ctg.fuego.topic.stocksales.actionhandlers.docservice.DocumentServiceActionHandler;
import com.intuit.ctg.fuego.topic.stocksales.actionhandlers.ficlassification.FIClassificationActionHandler;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.schema.ContentSchema;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.TopicId;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;

/**
 * Extends the configurable topic controller and overrides its completeness, schema, data-twisting
 * and action-handler hooks for the stocksales topic.
 */
public class TopicControllerImpl extends ConfigurableTopicController {

	/**
	 * Instance logger, shared by every EventLogger call here and handed to F1099BAgentTwisting.
	 */
	private Logger logger = getLogger();

	private static final String IS_CONFIG_MAX_SALES_PATH = "returns.IRS1040.ueData.config.props.1099bCompletenessMaxSales";
	/**
	 * Path to the collection of 1099-B entries that twistDataBeforeSendingToApp iterates; the next
	 * three keys are read relative to each entry.
	 */
	private static final String MEF_PP1099B = "returns.IRS1040.Return.ReturnData.PP1099B";
	private static final String MEF_NUMBER_REVIEW_TRANSACTIONS = "NumberTransactionsInNeedsReview";
	private static final String MEF_PP1099B_ACCOUNT_ID = "AccountID";
	private static final String MEF_PP1099B_UUID = "UUID";

	private static final String CONTEXT_STOCKS_CURSOR = "cursor"; // navigation parameter, different from the "stocksales" path on ueData
	private static final int CONTEXT_MAX_SALES = 600; // limit number of sales to 600 (100 for desktop) to instruct Fuego to not run completeness topics if over the max
	private static final String CONTEXT_NUMBER_OF_SALES = "stocksalesTxCount"; // set on context
	/**
	 * Read from the return data and compared with the context count; the larger of the two is used
	 * against the cap.
	 */
	private static final String ENTERED_AND_IMPORT_TRANSACTION_COUNT_PATH = "returns.IRS1040.Return.ReturnData.HiddenStateDTransactionsWks.EnteredAndImportTransactionCount"; // on Return

	private static final String TOPIC_STOCKSALES = "stocksales";
	private static final String MEF_RETURN_TYPE_1040 = "IRS1040";

	
	private static final int DEFAULT_MAX_SALES_FOR_COMPLETENESS =600;
	

	public static final String FROM_BACK_IND = "FROM_BACK";

	public static final String STOCKSCRYPTO_MCUI_PAGE_ID = "stockscrypto-gateway";
	public static final String VIEWLESS_PAGE_ID = "viewless-page-before-read-scoped-uedata";
	public static final String PATH_STOCKSALES_CURSOR = "returns.IRS1040.ueData.navigation.cursors.stocksales";
	/**
	 * Cap used instead of CONTEXT_MAX_SALES when the "offering" context value names a Windows or
	 * Mac desktop platform.
	 */
	private static final int CONTEXT_MAX_SALES_FOR_DESKTOP = 100;
	private static final String CONTEXT_APPLICATION_OFFERING ="offering";
	public static final String DESKTOP_OFFERING_WIN = "intuit.platform.turbotaxwindows";
	public static final String DESKTOP_OFFERING_MAC = "intuit.platform.turbotaxmac";
        
        
        /*
	 * Android platform constants for offering conditions
	 */
	public static final String ANDROID_OFFERING_TTU = "intuit.cg.ttu.android";
	public static final String ANDROID_OFFERING_UNIVERSAL = "intuit.cg.turbotax_universal_android";
    /**
     * Android detection reads this "appOffering" key, while desktop detection reads the separate
     * "offering" key.
     */
    private static final String CONTEXT_APP_OFFERING = "appOffering";
    
	//schemas
	private static final String[] SMALL_SCHEMA_SCREENS = new String[]{
		"S1040PERbstocksales_playerdialog",	"stockscrypto-gateway-view",	"stockscrypto-entry-view",	"stk-onboarding-video-view",	"stk-fi-entry-views-0",	"stockscrypto-mcui-view",	"stockscrypto-aggregator-tax-disclaimer",	"stk-persist-spp-ixp-data",	"stockscrypto-contact-us-widget",	"stockscrypto-expert-onboarding-views-0",	"stk-hardstop-views-0",	"stk-make-cost-basis-easier-views-0",	"stk-gtkm-questions-views-0"	,"stk-gtkm-questions-views-1"	,"stk-choose-entry-method-views-1"	,"stk-choose-entry-method-views-2",	"stk-choose-entry-method-views-3"	,"stk-next-steps-or-video-views-7"	,"stk-next-steps-or-video-views-8"	,"stk-next-steps-or-video-views-9"	,"stk-next-steps-or-video-views-10"	,"stk-clear-flags-end-topic-on-back"};
	/**
	 * Screen ids that select the large schema; later cursor-based rules in getSchemaResourceName
	 * can still switch several of them back to small.
	 */
	private static final String[] LARGE_SCHEMA_SCREENS = new String[]{
		"stk-partition-gateway-view",	"stk-uncommon",		"stk-uncommon-views-0",	"stk-cost-basis-help-views-0",	"stk-cost-basis-help",	"stk-cost-basis-views-0",	"stk-cost-basis-views-2",	"stk-cost-basis-views-3",	"stk-cost-basis-views-4",	"stk-cost-basis-views-5",	"stk-cost-basis-views-6",	"stk-cost-basis-views-7",	"stk-cost-basis-views-8",	"stk-transaction-gateway-views-5",	"stk-transaction-gateway-views-6",	"stk-transaction-gateway-views-7",	"stk-transaction-gateway-views-8",	"stk-transaction-summary-entry-view",	"stk-transaction-summary-entry-views-0",	"stk-transaction-summary-entry-views-1",	"stk-transaction-summary-entry-views-2",	"stk-partition-gateway-views-10",	"stk-cost-basis-import-help-views-0",	"stk-loss-personal-use-views-0",	"stk-esop-qualify-views-0",	"stk-qsbs-cost-of-new-1045-views-0",	"stk-qsbs-choice-loss-views-0",	"stk-qsbs-choice-gain-views-0",	"stk-qsbs-adjust-gain-1202-views-0",	"stk-holding-period-views-0",	"stk-jump-to-espp",	"stockscrypto-crypto-import-help-done-views-0",	"stk-make-cost-basis-easier-views-0",	"CompleteCheckLandingTableFederal",	"CompleteCheckChecklistFederal",	"CompleteCheckChecklistFinal",	"CompleteCheckLandingTableFinal",	"stk-submission-method-views-0",	"stk-crypto-launch-transactions-ui-widget",	"stk-crypto-set-needs-review",	"stk-f1099b-agent-adjusted",	"stk-f1099b-non-adjusted-view",	"stk-f1099b-sales-adjustment-error-view"};

	/**
	 * Cached result of super.getSchema(); filled on first use by getSchema.
	 */
	private ContentSchema schema;

	/**
	 * A missing offering gives false. The value is lowercased before the lookup, and the listed
	 * constants are already lowercase, so the match ignores case.
	 */
	private boolean isDesktopOffering() {
		String offering = DataUtils.getPathValueAsString(getContext(), CONTEXT_APPLICATION_OFFERING);
		return offering != null && DESKTOP_OFFERINGS.contains(offering.toLowerCase());
	}
	
	/*
	 * Returns boolean for if the app offering is Android
	 */
	private boolean isAndroidOffering() {
		// Same matching as isDesktopOffering, but against the Android list and the appOffering
		// context key.
		String appOffering = DataUtils.getPathValueAsString(getContext(), CONTEXT_APP_OFFERING);
		return appOffering != null && ANDROID_OFFERINGS.contains(appOffering.toLowerCase());
	}

	/**
	 * Declared after the methods that use it; as a static field it is initialised before any
	 * instance method can run.
	 */
	private static final List<String> DESKTOP_OFFERINGS = Arrays.asList(DESKTOP_OFFERING_WIN, DESKTOP_OFFERING_MAC);

	private static final List<String> ANDROID_OFFERINGS = Arrays.asList(ANDROID_OFFERING_TTU, ANDROID_OFFERING_UNIVERSAL);

	/**
	 * Use this method to determine whether to run the completeness topics for this topic
	 *
	 * @param topic   - The topic id
	 * @param fuegoData - Return.
	 * @param ueData  - The fuego data topic node
	 * @return - list of completeness topic ids to run, or empty list to run no completeness topics
	 */
	@Override
	public List<String> getCompletenessTopics(TopicId topic, FuegoData fuegoData, UeData ueData) {
		// if we have too many sales, just return empty (don't run completeness topics)
		int numberOfSalesFromContext = DataUtils.getPathValueAsInteger(getContext(), CONTEXT_NUMBER_OF_SALES).orElse(0);
		// A missing path counts as 0, so a return without this hidden worksheet relies on the
		// context count alone.
		int numberOfSalesFromReturn = DataUtils.getPathValueAsInteger(fuegoData,ENTERED_AND_IMPORT_TRANSACTION_COUNT_PATH).orElse(0);
		// Taking the maximum means either source can trip the cap. For example, a context count of
		// 50 and a return count of 650 give 650, which exceeds 600, so no completeness topics run.
		int numberOfSales = Math.max(numberOfSalesFromContext, numberOfSalesFromReturn);
		// Check for desktop and override max sales
		int contextMaxSales = isDesktopOffering() ?
				CONTEXT_MAX_SALES_FOR_DESKTOP
				: CONTEXT_MAX_SALES ;
		// The comparison is inclusive, so exactly 600 sales (or 100 on desktop) still runs the
		// superclass topics; one more returns an empty list.
		List<String> completenessTopics = numberOfSales <= contextMaxSales ?
				super.getCompletenessTopics(topic, fuegoData, ueData)
				: Collections.emptyList();
		// record some info about completeness
		EventLogger.info(
				logger,
				getTransactionContext(),
				"STOCKSALES completeness",
				new LogNameValuePair[]{
				com.intuit.sok.models.LogNameValuePair.of("TotalTransactions", numberOfSales),
				com.intuit.sok.models.LogNameValuePair.of("MaxTransactions", contextMaxSales),
				com.intuit.sok.models.LogNameValuePair.of("RunCompleteness", !completenessTopics.isEmpty()),
				com.intuit.sok.models.LogNameValuePair.of("FromContext", numberOfSalesFromContext),
				com.intuit.sok.models.LogNameValuePair.of("FromReturn", numberOfSalesFromReturn)}
		);
		// The log entry above records both raw counts, the cap and whether completeness ran,
		// whatever the outcome.
		return completenessTopics;
	}

	/**
	 * Loads the schema once through the superclass and reuses it for this instance; if the
	 * superclass returns null, the next call tries again.
	 */
	@Override
	public ContentSchema getSchema() {
		if (schema == null)
			schema = super.getSchema();
		return schema;
	}

	/*
	 * When getting the schemaResourceName, check if offering is Android and return a large schema for app
	 */
	public String getSchemaResourceName(){
                // Android always gets the large schema, before any screen or cursor rule is
                // evaluated.
                if ( isAndroidOffering() ) {
                    	EventLogger.info(
				logger,
				getTransactionContext(),
				"STOCKSALES returning large-schema for Android offering",
				new LogNameValuePair[]{
				com.intuit.sok.models.LogNameValuePair.of("appOffering", DataUtils.getPathValueAsString(getContext(), CONTEXT_APP_OFFERING))}
			);
			return "large-schema.json";
		}
			
		ClientContext clientContext = getContext();

		String source = DataUtils.getPathValueAsString(clientContext.get(), "source");
		// Small is the default when no rule below matches the screen or cursor.
		String filename = "small-schema.json";

		String screenId = clientContext.getScreenId();
		String cursor = DataUtils.getPathValueAsString(clientContext.get(), "cursor");

		// Rules run in sequence and each one overwrites filename, so the last matching rule
		// decides the result.
		if(Arrays.asList(SMALL_SCHEMA_SCREENS).contains(screenId)) filename = "small-schema.json";
		if(Arrays.asList(LARGE_SCHEMA_SCREENS).contains(screenId)) filename = "large-schema.json";

		// Returns the partition gateway screen to small for an empty, gateway, clear-flags or MCUI
		// cursor. A null cursor does not equal "", so it keeps the large choice from the list.
		if ("stk-partition-gateway-view".equals(screenId)
				&& ("".equals(cursor) || "stk-partition-gateway".equals(cursor) || "stk-clear-formset-flags".equals(cursor) || STOCKSCRYPTO_MCUI_PAGE_ID.equals(cursor))) {
			filename="small-schema.json";
		}
		// Transaction gateway views 5 and 6 are in the large list but revert to small when the
		// cursor is the MCUI gateway page.
		if (("stk-transaction-gateway-views-5".equals(screenId) || "stk-transaction-gateway-views-6".equals(screenId)) && STOCKSCRYPTO_MCUI_PAGE_ID.equals(cursor)) {
			filename = "small-schema.json";
		}
		// This rule and several below read "cursor" from the context object itself, not from
		// clientContext.get() as the earlier cursor variable does.
		if("stk-save-view".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ) {
			filename = "small-schema.json";
		}
		if(VIEWLESS_PAGE_ID.equals(DataUtils.getPathValueAsString(clientContext, "cursor")) || 
		    "stk-f1099b-agent-view".equals(DataUtils.getPathValueAsString(clientContext, "cursor"))){
			filename = "small-schema.json";
		}
		// Runs after the save-view and viewless rules, but their cursors differ, so at most one of
		// these cursor checks matches.
		if("stk-partition-save-view".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ){
			filename = "large-schema.json";
		}
		// For MYTT or VAULT entry screens, the listed deep-link cursors into stock sales detail
		// pages select the large schema.
		if (("MYTT".equals(screenId) || "VAULT".equals(screenId)) && 
				("stk-crypto-set-needs-review".equals( cursor) || "stk-transaction-gateway".equals( cursor) || "stk-transaction-summary-entry".equals(cursor) ||
					"stk-cost-basis-import-help".equals(cursor) || "stk-uncommon".equals(cursor) || "stk-cost-basis".equals(cursor) || "stk-holding-period".equals(cursor) ||
					"stk-cost-basis-help".equals(cursor) || "stk-jump-to-espp".equals(cursor) || "stk-esop-qualify".equals(cursor) ||
					"stk-qsbs-choice-gain".equals(cursor) || "stk-qsbs-cost-of-new-1045".equals(cursor) || "stk-qsbs-adjust-gain-1202".equals(cursor) ||
					"stk-qsbs-choice-loss".equals(cursor) || "stk-submission-method".equals(cursor)))
		{
			filename="large-schema.json";
		}
		// Each bookend block below makes a jump from an equity-compensation screen (ESPP, RS/RSU,
		// ISO/NQSO) into stock sales load the large schema when the cursor is the matching jump
		// target.
		if (("espp-bookend-views-0".equals(screenId) || "espp-bookend-views-1".equals(screenId) || "espp-bookend-views-2".equals(screenId) ) && 
		"stk-jump-to-espp".equals( DataUtils.getPathValueAsString(clientContext, "cursor")) )
		{
			filename="large-schema.json";
		}
		if (("rsu-get-purchase-info-views-0".equals(screenId) ||  "rsu-bookend-views-1".equals(screenId) || "rsu-bookend-views-0".equals(screenId) || "rsu-bookend-views-2".equals(screenId))&& 
		"stk-jump-to-rsrsu".equals( DataUtils.getPathValueAsString(clientContext, "cursor")) )
		{
			filename="large-schema.json";
		}
		if (("rs-get-purchase-info-views-0".equals(screenId) ||  "rs-bookend-views-1".equals(screenId) || "rs-bookend-views-0".equals(screenId) || "rs-bookend-views-2".equals(screenId))&& 
		"stk-jump-to-rsrsu".equals( DataUtils.getPathValueAsString(clientContext, "cursor")) )
		{
			filename="large-schema.json";
		}
		if (("iso-bookend-views-0".equals(screenId) ||  "iso-bookend-views-1".equals(screenId) || "iso-bookend-views-2".equals(screenId))&& 
		"stk-jump-to-isonqso".equals( DataUtils.getPathValueAsString(clientContext, "cursor")) )
		{
			filename="large-schema.json";
		}
		if (("nqso-bookend-views-0".equals(screenId) ||  "nqso-bookend-views-1".equals(screenId) || "nqso-bookend-views-2".equals(screenId))&& 
		"stk-jump-to-isonqso".equals( DataUtils.getPathValueAsString(clientContext, "cursor")) )
		{
			filename="large-schema.json";
		}
		
		// On federal or final review, the disclaimer and have-1099-B screens need the large
		// schema.
		if (("fedreview".equals(source) || "finalreview".equals(source)) && 
				("stockscrypto-aggregator-tax-disclaimer-views-0".equals(screenId)|| "stockscrypto-have-1099B-view-0".equals(screenId))){
			filename="large-schema.json";

		}

		// This screen is in the large list, but it reverts to small when the cursor is the
		// basis-save step.
		if("stockscrypto-crypto-import-help-done-views-0".equals(screenId) && 
				"stockscrypto-basis-save".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ){
			filename = "small-schema.json";
		}

		if("stk-next-steps-or-video-views-10".equals(screenId) && 
				"stk-transaction-gateway".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ){
			filename = "small-schema.json";
		}

		// Screen-independent: this cursor forces large, overriding any earlier small result such
		// as the one from the next-steps rule above.
		if("stk-crypto-set-needs-review".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ){
			filename = "large-schema.json";
		}
		// The 1099-B agent cursor gets large from these entry or review screens, small from the
		// agent intro screens, and large again from the CC/CCF gateway.
		if (("investormetatopic-mcui-views-0".equals(screenId) || "stk-gtkm-questions-views-0".equals(screenId) ||
				"stockscrypto-review-attestation-0".equals(screenId) || "dynamic_review_landing_table".equals(screenId)) &&
					"stk-f1099b-agent".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ){
			filename="large-schema.json";
		}
		if (("stk-f1099b-agent-intro-0".equals(screenId) || "next-gen-tax-ui/f1099agent".equals(screenId)) &&
			"stk-f1099b-agent".equals(DataUtils.getPathValueAsString(clientContext, "cursor")) ){
			filename="small-schema.json";
		}
		if ("stk-cc-ccf-gateway-views-0".equals(screenId) && "stk-f1099b-agent".equals(cursor)) {
			filename = "large-schema.json";
		}
		return filename;
	}

	/**
	 * Enriches the data with stocksales topic values before it goes to the app. On the transaction
	 * gateway field it may return a 1099-B agent result instead.
	 */
	public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData data, NavigationField currentField) {

		// first twist x number of in needs review transactions, but move it to stocksales topic only
		// also store a map of the AccountID to UUID
		HashMap<String, String> accountIdToPP1099BIdMap = new HashMap<>();

		JsonNode all1099Bs = DataUtils.getPathValue(data, MEF_PP1099B);
		int inNeedsReview = 0;
		// Entries with counts of 3 and 2 give a total of 5. Entries without the key add nothing,
		// and with no entries the stored total is 0.
		for (JsonNode one1099B : all1099Bs) {
			// get the count of in needs review transactions and add to running sum
			if (DataUtils.existsPath(one1099B, MEF_NUMBER_REVIEW_TRANSACTIONS)) {
				// Only read when the key exists, so entries without a review count are skipped
				// rather than defaulted.
				inNeedsReview += DataUtils.getPathValueAsInteger(one1099B, MEF_NUMBER_REVIEW_TRANSACTIONS).get();
			}
			// generate the id mapping for this 1099B
			if (DataUtils.existsPath(one1099B, MEF_PP1099B_ACCOUNT_ID)
					&& DataUtils.existsPath(one1099B, MEF_PP1099B_UUID)) {
				// Keys are account ids, so if two 1099-B entries share an AccountID, the later
				// entry's UUID replaces the earlier one.
				accountIdToPP1099BIdMap.put(
						DataUtils.getPathValueAsString(one1099B, MEF_PP1099B_ACCOUNT_ID),
						DataUtils.getPathValueAsString(one1099B, MEF_PP1099B_UUID));
			}
		}
		// now store the total number of in needs review transactions
		DataUtils.setPathValue(data,
				"returns.IRS1040.ueData.topics.stocksales.TotalNumberOfReviewTransactions",
				inNeedsReview);

		// now store the id mappings on the stocksales topic
		JsonNode idMappingsObject = DataUtils
				.newObjectNode()
				.set("idMappings", DataUtils.toJsonNode(accountIdToPP1099BIdMap));
		// The mapping is stored wrapped under an "idMappings" property, not as a bare object.
		DataUtils.setPathValue(
				data,
				"returns.IRS1040.ueData.topics.stocksales.AccountIdToPP1099BIdMap",
				idMappingsObject);

		// on the transaction gateway, apply the 1099-B agent data if applicable
		if(currentField.getId().equals("stk-transaction-gateway")){
			// A null or empty result from the agent twisting falls through to the data already
			// updated above.
			Optional<FuegoData> appliedData = new F1099BAgentTwisting(logger).apply1099BAgentIfApplicable(data);
			if (appliedData != null && appliedData.isPresent()) {
				return appliedData;
			}
		}
		// Both topic values written above are included, whether or not the agent path ran.
		return Optional.of(data);
	}
	
	/**
	 * Use this method to add any topic-specific action handlers
	 */
	@Override
	public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {
		// Outside desktop, returns exactly these three handlers in a new map without calling the
		// superclass. Desktop offerings get only the superclass handlers.
		if (!isDesktopOffering()) {
			Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();
			actionHandlerMap.put("1099B_AGENT_DOCUMENT_SERVICE_HANDLER",
					new DocumentServiceActionHandler(args));
			actionHandlerMap.put("FI_CLASSIFICATION_HANDLER",
					new FIClassificationActionHandler(args));
			actionHandlerMap.put("CURRENT_FORM_INSTANCE_REVIEW_STATUS_HANDLER",
					new CurrentFormInstanceReviewStatusActionHandler(args));
			return actionHandlerMap;
		}
		return super.getTopicSpecificActionHandlers(args);
	}
}
