/*
 * Prepares QBI deduction interview data before each screen is shown and reacts to named actions.
 * The page id selects the work: the first screen group only rebuilds a per-Schedule C
 * answered/unanswered tracker, while the combination and aggregation group also records business
 * names, rebuilds the tracker without SSTB Schedule Cs, builds option lists of matchable component
 * worksheets and stores count fields. All loop state is kept as fields of the UeData topic node:
 * businessNames, QBIAnswerTracker, currentUnansweredScheduleC, resetLoop and the counts.
 * handleAction sets or clears that state so the next render either advances the loop or starts it
 * again.
 */
package com.intuit.ctg.fuego.topic.qbideduction;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.fuego.model.MefReturnType;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.TopicId;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.sok.util.DataUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;

/**
 * Topic controller whose only state between calls is what it writes into the UeData topic node and
 * the return data.
 */
public class TopicControllerImpl extends ConfigurableTopicController {
	private Logger logger = getLogger();

	/**
	 * Pages where the tracker covers every Schedule C, SSTB ones included; only membership is
	 * checked, so the order here has no effect.
	 */
	private static final List<String> QBI_DEDUCTION_SCREENS_IN_ORDER = new ArrayList<String>() {
		{
			add("qbi-deduction-q1-sstb-1");
			add("qbi-deduction-q1-sstb-2");
			add("qbi-deduction-q2-wages-1");
			add("qbi-deduction-q2-wages-2");
			add("qbi-deduction-q3-ubia-1");
			add("qbi-deduction-q3-ubia-2");
		}
	};

	/**
	 * Pages that trigger the full rebuild of names, tracker, option lists and counts.
	 */
	private static final List<String> QBI_DEDUCTION_COMBINATION_AND_AGGREGATION_SCREENS_IN_ORDER = new ArrayList<String>() {
		{
			add("qbi-deduction-q4-combination-1");
			add("qbi-deduction-q5-aggregation-1");
			add("qbi-deduction-q5-aggregation-2");
		}
	};


	@Override
	public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData data, NavigationField currentField) {
		// The two groups are checked in turn, so a page id in neither returns the data untouched.
		if (QBI_DEDUCTION_SCREENS_IN_ORDER.contains(currentField.getPageId())) {
			createScheduleCAnswerTracking(data, true);
		} else if (QBI_DEDUCTION_COMBINATION_AND_AGGREGATION_SCREENS_IN_ORDER.contains(currentField.getPageId())) {

			//Supply Business Name to UEData
			createBusinessNameObject(data);

			//Create Combination and Aggregation Loop
			createScheduleCAnswerTracking(data, false);
			// The non-SSTB list built below expects currentUnansweredScheduleC to be already set
			// in this topic node, so the tracker call above has to run first.
			UeData ueData = UeData.getFromFuegoData(data, new TopicId("qbideduction"), new MefReturnType("IRS1040"));
			MefData mef = MefData.valueOf(data);
			JsonNode scheduleCList = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.IRS1040ScheduleC");
			JsonNode componentWorksheets = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.QBIBusinessIncomeComponent");
			createListOfMatchableSSTBComponentWorksheets(componentWorksheets, ueData);
			createListOfMatchableNonSSTBComponentWorksheets(componentWorksheets, ueData, scheduleCList);

			//Set counts to UeData
			setCombinationAndAggregationCounts(data, ueData);
		}
		// Returns the same data object, possibly changed in place, and is never empty.
		return Optional.of(data);
	}

	/**
	 * Builds a map from component UUID or Schedule C initial link to a business name. Component
	 * names fill only keys that are still missing, so the first name seen stays; Schedule C
	 * descriptions overwrite on every call. Example: component "a" named "Shop" is stored; if it
	 * is later renamed "Shop 2" the map still holds "Shop", but a Schedule C whose QBIInitialLink
	 * is "a" and whose description is "Bakery" replaces it with "Bakery".
	 */
	protected JsonNode createBusinessNameObject(FuegoData data) {
		UeData ueData = UeData.getFromFuegoData(data, new TopicId("qbideduction"), new MefReturnType("IRS1040"));
		JsonNode listOfScheduleCs = DataUtils.getPathValue(MefData.valueOf(data), "returns.IRS1040.Return.ReturnData.IRS1040ScheduleC");
		JsonNode listOfQBIBusinessComponents = DataUtils.getPathValue(MefData.valueOf(data), "returns.IRS1040.Return.ReturnData.QBIBusinessIncomeComponent");
		JsonNode businessNameObject = JsonNodeFactory.instance.objectNode(); // should only be on first run due to requiring prior data.
		
		JsonNode currentBusinessNameObject = DataUtils.getPathValue(ueData.getTopicNode(), "businessNames");
		// An existing map is reused, so names saved on earlier renders survive; the fresh object
		// is used only when nothing is saved yet.
		if (DataUtils.isNotEmpty(currentBusinessNameObject)) {
			businessNameObject = currentBusinessNameObject;
		}
		

		// QBI Business Components
		for(JsonNode QBIBusinessComponentInstance : listOfQBIBusinessComponents) {
			String businessName = DataUtils.getPathValueAsString(QBIBusinessComponentInstance, "BusinessName");
			String uuid = DataUtils.getPathValueAsString(QBIBusinessComponentInstance, "UUID");

			if (DataUtils.isEmpty(businessNameObject, uuid)) {
				DataUtils.setPathValue(businessNameObject, uuid, businessName);
			}

		}

		// ScheduleCs
		for(JsonNode scheduleCInstance : listOfScheduleCs) {
			String businessName = DataUtils.getPathValueAsString(scheduleCInstance, "PrincipalBusinessActivityDesc");
			// QBIInitialLink is written by createScheduleCAnswerTracking the first time it finds
			// the field empty.
			String qbiInitialLink = DataUtils.getPathValueAsString(scheduleCInstance,"TKEMetaData.PrincipalBusinessActivityDesc.KeyValue.QBIInitialLink" );
			DataUtils.setPathValue(businessNameObject, qbiInitialLink, businessName);
		}

		DataUtils.setPathValue(ueData.getTopicNode(), "businessNames", businessNameObject);
		return businessNameObject;
	}

	/**
	 * Returns the name saved by createBusinessNameObject for this key; the caller tests its length
	 * before using it.
	 */
	private String getOriginalBusinessName (String uuid, UeData ueData) {
		JsonNode businessNames = DataUtils.getPathValue(ueData.getTopicNode(), "businessNames");
		return DataUtils.getPathValueAsString(businessNames, uuid);
	}

	/**
	 * Walks the Schedule Cs in order, marks each one true or false from the previous tracker,
	 * counts the false ones and stores the first false UUID as currentUnansweredScheduleC.
	 * Example: A already answered, B and C not, none SSTB gives {A:true, B:false, C:false}, a
	 * remaining count of 2 and current B; with includeSSTB false and B an SSTB it gives {A:true,
	 * C:false}, 1 and C. If every entry is answered, currentUnansweredScheduleC keeps its earlier
	 * value.
	 */
	protected ObjectNode createScheduleCAnswerTracking(FuegoData data, Boolean includeSSTB){
		MefData mef = MefData.valueOf(data);
		UeData ueData = UeData.getFromFuegoData(data, new TopicId("qbideduction"), new MefReturnType("IRS1040"));
		JsonNode listOfScheduleCs = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.IRS1040ScheduleC");
		ObjectNode scheduleCs = JsonNodeFactory.instance.objectNode();
		Integer unansweredRemaining = 0;
		JsonNode currentTrackerState = DataUtils.getPathValue(ueData.getTopicNode(), "QBIAnswerTracker");

		//Reset Loop
		String resetLoop = DataUtils.getPathValueAsString(ueData.getTopicNode(), "resetLoop");
		// resetLoop is set to "true" by the setResetLoop action; the current Schedule C is marked
		// answered in the old tracker and both fields are cleared, so the reset takes effect only
		// once.
		if ( resetLoop.equals("true") ) {
			String currentC = DataUtils.getPathValueAsString(ueData.getTopicNode(), "currentUnansweredScheduleC");
			DataUtils.setPathValue(currentTrackerState, currentC, true);
			DataUtils.setPathValue(ueData.getTopicNode(),  "currentUnansweredScheduleC", "" );
			DataUtils.setPathValue(ueData.getTopicNode(), "resetLoop", "");
		}

		Boolean foundFirstUnmatched = false;
		for(JsonNode scheduleCInstance : listOfScheduleCs) {
			Boolean isSSTB = DataUtils.getPathValueAsString(scheduleCInstance, "QualifiedIncomeDeductionSmartWorksheet.QBISpecifiedBusiness").equals("true");
			// The first QBILink is copied into metadata once and is never overwritten, so later
			// link edits keep the original pairing; this runs before the SSTB skip, so skipped
			// Schedule Cs get it too.
			Boolean doesNotHaveInitialLInk = DataUtils.isEmpty(scheduleCInstance, "TKEMetaData.PrincipalBusinessActivityDesc.KeyValue.QBIInitialLink");
			if ( doesNotHaveInitialLInk ) {
				String initalQBILink = DataUtils.getPathValueAsString(scheduleCInstance, "QualifiedIncomeDeductionSmartWorksheet.QBILink");
				DataUtils.setPathValue(scheduleCInstance, "TKEMetaData.PrincipalBusinessActivityDesc.KeyValue.QBIInitialLink", initalQBILink);
			}

			if ( !includeSSTB && isSSTB ) {
				continue;
			}
			String uuid = DataUtils.getPathValueAsString(scheduleCInstance, "UUID");
			// Only a stored true counts as answered; a missing entry is treated as unanswered.
			if (!DataUtils.getPathValue(currentTrackerState, uuid).toString().equals("true")) {
				DataUtils.setPathValue(scheduleCs, uuid, false);
				unansweredRemaining++;
				if (!foundFirstUnmatched) {
					DataUtils.setPathValue(ueData.getTopicNode(),  "currentUnansweredScheduleC", uuid );
					foundFirstUnmatched = true;
				}

			} else {
				DataUtils.setPathValue(scheduleCs, uuid, true);
			}
		}

		DataUtils.setPathValue(ueData.getTopicNode(), "QBIRemainingAnswers", unansweredRemaining);
		// The tracker is replaced with a tree rebuilt from the JSON text of scheduleCs, so entries
		// for Schedule Cs that are gone or were skipped are dropped.
		DataUtils.setPathValue(ueData.getTopicNode(), "QBIAnswerTracker", new FuegoData(DataUtils.toJsonNode(scheduleCs.toString())));

		return scheduleCs;
	}

	/**
	 * setResetLoop marks the current Schedule C for completion on the next render and refreshes
	 * the counts; resetEntireFlow clears the loop state and stores income and threshold;
	 * resetSubFlow clears the loop state and recounts. Any other action is ignored.
	 */
	@Override
	public void handleAction(String action, TransactionContext transactionContext, DataStoreProvider dataStoreProvider,
			FuegoData fuegoData, UeData ueData, RequestInfo requestInfo) {
		if ( "setResetLoop".equals(action)) {
			DataUtils.setPathValue(ueData.getTopicNode(), "resetLoop", "true");
			setCombinationAndAggregationCounts(fuegoData, ueData );
		}

		else if("resetEntireFlow".equals(action)) {
			deleteUeDataLoopTrackers(ueData);
			DataUtils.setPathValue(ueData.getTopicNode(), "userIncome", getIncome(fuegoData));
			DataUtils.setPathValue(ueData.getTopicNode(), "qbiThreshold", getThreshold(fuegoData));
		}

		else if ( "resetSubFlow".equals(action)){
			deleteUeDataLoopTrackers(ueData);
			setCombinationAndAggregationCounts(fuegoData, ueData );
		}
	}


	/**
	 * Writes the count fields to the topic node and then rebuilds the non-SSTB option list, which
	 * depends on currentUnansweredScheduleC.
	 */
	private void setCombinationAndAggregationCounts(FuegoData fuegoData, UeData ueData) {
		MefData mef = MefData.valueOf(fuegoData);
		JsonNode scheduleCList = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.IRS1040ScheduleC");
		JsonNode componentList = DataUtils.getPathValue(mef, "returns.IRS1040.Return.ReturnData.QBIBusinessIncomeComponent");

		//Combination
		DataUtils.setPathValue(ueData.getTopicNode(), "countNonSSTBScheduleCs", countNonSSTBScheduleCsEligibleForNonToSSTBMatching(scheduleCList));
		DataUtils.setPathValue(ueData.getTopicNode(), "countNonSSTBToNonEligibleScheduleCs", countNonSSTBScheduleCsEligibleForNonToNonMatching(scheduleCList));
		// Counts every component, unnamed ones included, unlike the SSTB and non-SSTB counts,
		// which need a business name when SSTB is empty.
		DataUtils.setPathValue(ueData.getTopicNode(), "countAllComponents", componentList.size());
		DataUtils.setPathValue(ueData.getTopicNode(), "countSSTBComponents", countComponents(componentList, "SSTB","true" ));
		DataUtils.setPathValue(ueData.getTopicNode(), "countNonSSTBComponents",  countComponents(componentList, "SSTB","false" ));
		DataUtils.setPathValue(ueData.getTopicNode(), "countNonSSTBComponentsWithWagesOrUbia", countNonSSTBComponentsWithWagesOrUbia(componentList));
		createListOfMatchableNonSSTBComponentWorksheets(componentList, ueData, scheduleCList);

	}

	/**
	 * With the tracker deleted, the next tracker build treats every Schedule C as unanswered.
	 */
	private void deleteUeDataLoopTrackers(UeData ueData) {
		DataUtils.deletePath(ueData.getTopicNode(), "currentUnansweredScheduleC");
		DataUtils.deletePath(ueData.getTopicNode(), "QBIAnswerTracker");
		DataUtils.deletePath(ueData.getTopicNode(), "QBIRemainingAnswers");
		DataUtils.deletePath(ueData.getTopicNode(), "resetLoop");
	}

	/**
	 * Taxable income is adjusted gross income minus the itemized or standard deduction, as a plain
	 * decimal string. Example: "85000" and "12950" give "72050"; if either amount is empty the
	 * result is "0".
	 */
	protected String getIncome(FuegoData fuegoData) {
		MefData mef = MefData.valueOf(fuegoData);
		String adjustedGrossIncomeAmt = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.IRS1040.AdjustedGrossIncomeAmt");
		String totalItemizedOrStandardDedAmt = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.IRS1040.TotalItemizedOrStandardDedAmt");

		if (!adjustedGrossIncomeAmt.isEmpty() && !totalItemizedOrStandardDedAmt.isEmpty()) {
			BigDecimal calculatedIncome = new BigDecimal(adjustedGrossIncomeAmt).subtract(new BigDecimal(totalItemizedOrStandardDedAmt));
			return calculatedIncome.toPlainString();
		}
		else {
			return "0";
		}
	}

	/**
	 * The threshold is read from the first Schedule C, picking the joint or the non-joint field by
	 * filing status.
	 */
	protected String getThreshold(FuegoData fuegoData) {
		MefData mef = MefData.valueOf(fuegoData);
		Boolean isMarriedFilingJointly = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd").equals("2"); // MarriedFilingJointly == "2"

		if (isMarriedFilingJointly) {
			return DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.IRS1040ScheduleC[0].hQBIJointThresh");
		} else {
			return DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.IRS1040ScheduleC[0].hQBINotJointThresh");
		}
	}






	//	Combining and Aggregation New Screen Parsing Methods
	private String findCurrentCMatchedQBIComponentWorksheetUUID(UeData ueData, JsonNode listOfScheduleCs){
		// Finds the Schedule C whose UUID equals currentUnansweredScheduleC and returns its linked
		// component UUID, preferring the recorded initial link over the current QBILink. Returns
		// "" when nothing matches; if UUIDs repeat, the last match wins.
		String currentScheduleC = DataUtils.getPathValueAsString(ueData.getTopicNode(),  "currentUnansweredScheduleC" );
		String matchedComponent = "";
		for(JsonNode scheduleC : listOfScheduleCs) {
			String uuid =  DataUtils.getPathValueAsString(scheduleC, "UUID");
			if (Objects.equals(uuid, currentScheduleC)) {
				matchedComponent =  DataUtils.getPathValueAsString(scheduleC, "QualifiedIncomeDeductionSmartWorksheet.QBILink");
				// prefer the initial link when one was recorded
				if (DataUtils.isNotEmpty(scheduleC,"TKEMetaData.PrincipalBusinessActivityDesc.KeyValue.QBIInitialLink")) {
					matchedComponent = DataUtils.getPathValueAsString(scheduleC, "TKEMetaData.PrincipalBusinessActivityDesc.KeyValue.QBIInitialLink");
				}
			}
		}
		return matchedComponent;
	}

	private ArrayNode createListOfMatchableSSTBComponentWorksheets(JsonNode listOfQBIComponentWorksheets, UeData ueData) {
		// Keeps components whose SSTB is "true" and that have a business name, then appends a
		// final entry with UUID "false" and name "No", so the stored list always has at least one
		// item.
		ArrayNode SSTBComponentWorksheets = JsonNodeFactory.instance.arrayNode();
		for (JsonNode QBIComponentWorksheet : listOfQBIComponentWorksheets) {
			Boolean isSSTB = DataUtils.getPathValueAsString(QBIComponentWorksheet, "SSTB").equals("true");
			if (isSSTB && !DataUtils.isEmpty(QBIComponentWorksheet, "BusinessName")) {
				SSTBComponentWorksheets.add(QBIComponentWorksheet);
			}
		}
		ObjectNode blankAnswer = JsonNodeFactory.instance.objectNode();
		DataUtils.setPathValue(blankAnswer, "UUID", "false");
		DataUtils.setPathValue(blankAnswer, "BusinessName", "No");
		SSTBComponentWorksheets.add(blankAnswer);
		DataUtils.setPathValue(ueData.getTopicNode(), "SSTBMatchableQBIComponentWorksheets", SSTBComponentWorksheets);
		return SSTBComponentWorksheets;
	}

	private ArrayNode createListOfMatchableNonSSTBComponentWorksheets(JsonNode listOfQBIComponentWorksheets, UeData ueData, JsonNode listOfScheduleCs){
		// Keeps components that are not SSTB (SSTB "false" or empty), that have a
		// QualifiedBusinessIncomeThreshold and that are not the one linked to the current Schedule
		// C. Example: X non-SSTB with a threshold, Y linked to the current Schedule C and Z an
		// SSTB give [X, No] and a stored count of 1.
		ArrayNode NonSSTBComponentWorksheets = JsonNodeFactory.instance.arrayNode();
		String matchedComponent = findCurrentCMatchedQBIComponentWorksheetUUID(ueData, listOfScheduleCs);
		for (JsonNode QBIComponentWorksheet : listOfQBIComponentWorksheets) {
			String uuid = DataUtils.getPathValueAsString(QBIComponentWorksheet, "UUID");
			Boolean nonSSTB = DataUtils.getPathValueAsString(QBIComponentWorksheet, "SSTB").equals("false") || DataUtils.isEmpty(QBIComponentWorksheet, "SSTB");
			if (!uuid.equals(matchedComponent) && nonSSTB && (!DataUtils.isEmpty(QBIComponentWorksheet, "QualifiedBusinessIncomeThreshold"))) {
				// restore the business name stored in UeData
				String originalBusinessName = getOriginalBusinessName(uuid, ueData);
				// A saved name replaces the component's BusinessName in the return data itself; an
				// empty saved name leaves the current name.
				if (originalBusinessName.length() > 0 ) {
					DataUtils.setPathValue(QBIComponentWorksheet, "BusinessName", originalBusinessName);
				}

				NonSSTBComponentWorksheets.add(QBIComponentWorksheet);
			}
		}
		// The count is taken before the "No" entry is appended, so it covers real components only.
		Integer nonSSTBMatchableQBIComponentWorksheetsCount = NonSSTBComponentWorksheets.size();
		ObjectNode blankAnswer = JsonNodeFactory.instance.objectNode();
		DataUtils.setPathValue(blankAnswer, "UUID", "false");
		DataUtils.setPathValue(blankAnswer, "BusinessName", "No");
		NonSSTBComponentWorksheets.add(blankAnswer);

		DataUtils.setPathValue(ueData.getTopicNode(), "nonSSTBMatchableQBIComponentWorksheetsCount", nonSSTBMatchableQBIComponentWorksheetsCount);
		DataUtils.setPathValue(ueData.getTopicNode(), "nonSSTBMatchableQBIComponentWorksheets", NonSSTBComponentWorksheets);
		return NonSSTBComponentWorksheets;
	}


	//	Combination and Aggregation counting methods
	protected int countNonSSTBComponentsWithWagesOrUbia(JsonNode listOfComponents) {
		// Counts named components whose SSTB is anything other than "true" and whose wages are
		// above zero, or else whose UBIA is above zero; a component with both is counted once.
		// Example: wages "0.00" and UBIA "1500" is counted.
		int count = 0;
		for(JsonNode componentInstance : listOfComponents) {
			if (!DataUtils.getPathValueAsString(componentInstance, "SSTB").equals("true") && DataUtils.isNotEmpty(componentInstance, "BusinessName")) {
				String wagesAllocableToQBI = DataUtils.getPathValueAsString(componentInstance, "WagesAllocableToQBI");
				String ubiaAllocableToQBI = DataUtils.getPathValueAsString(componentInstance, "UBIAllocableToQBI");
				if (wagesAllocableToQBI != null && !wagesAllocableToQBI.isEmpty() && new BigDecimal(wagesAllocableToQBI).compareTo(new BigDecimal("0.00")) > 0 ) {
					count++;
				} else if (ubiaAllocableToQBI != null && !ubiaAllocableToQBI.isEmpty() && new BigDecimal(ubiaAllocableToQBI).compareTo(new BigDecimal("0.00")) > 0 ) {
					count++;
				}
			}
		}
		return count;
	}

	protected int countComponents (JsonNode list, String path, String match) {
		int count = 0;
		for (JsonNode i : list) {
			// A value equal to match counts; for the "false" match used for the non-SSTB count, a
			// component with SSTB empty also counts if it has a business name. Example: SSTB empty
			// and name "Shop" counts as non-SSTB, not as SSTB.
			if (DataUtils.getPathValueAsString(i, path).equals(match) || (DataUtils.isEmpty(i, path) && match == "false" && DataUtils.isNotEmpty(i, "BusinessName"))) {
				count++;
			}
		}
		return count;
	}

	protected int countNonSSTBScheduleCsEligibleForNonToNonMatching(JsonNode list) {
		// Counts Schedule Cs that are not specified businesses and whose income is not
		// attributable to a specified business, each test passing on "false" or an empty value.
		int count = 0;
		// Iterate over ScheduleC Instances
		for (JsonNode i : list) {
			// Check if is SSTB == false or Empty
			if (DataUtils.getPathValueAsString(i, "QualifiedIncomeDeductionSmartWorksheet.QBISpecifiedBusiness").equals("false") || DataUtils.isEmpty(i, "QualifiedIncomeDeductionSmartWorksheet.QBISpecifiedBusiness")) {
				// Check if income attributable to a specified business is false or Empty
				if (DataUtils.getPathValueAsString(i, "QualifiedIncomeDeductionSmartWorksheet.QBIIncomeAttributabletoSpecifiedBusiness").equals("false") || DataUtils.isEmpty( i, "QualifiedIncomeDeductionSmartWorksheet.QBIIncomeAttributabletoSpecifiedBusiness")) {
					count++;
				}
			}
		}
		return count;
	}

	private int countNonSSTBScheduleCsEligibleForNonToSSTBMatching(JsonNode list) {
		// Uses only the specified-business test of the method above, so on the same list this
		// count is never smaller than that one.
		int count = 0;
		// Iterate over ScheduleC Instances
		for (JsonNode i : list) {
			// Check if is SSTB == false or Empty
			if (DataUtils.getPathValueAsString(i, "QualifiedIncomeDeductionSmartWorksheet.QBISpecifiedBusiness").equals("false") || DataUtils.isEmpty(i, "QualifiedIncomeDeductionSmartWorksheet.QBISpecifiedBusiness")) {
				count++;
			}
		}
		return count;
	}

}
