/*
 * Adjusts interview data for the 1099-MISC topic on its way to and from the app. Before the
 * "1099misc-entry" screen is sent, it fills in the state choices once. When the app returns data,
 * it finds the 1099-MISC copy named by the client state's current copy ID. It then writes three
 * "true"/"false" flags into ueData, based on which amount fields hold a nonzero digit. Arriving
 * from the income landing table first deletes any earlier Schedule C/E answers, and an answered
 * Schedule C or E question sets the copy's comprehensive indicator to "false".
 */
package com.intuit.ctg.fuego.topic.form1099misc;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.UeDataUtils;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicControllerImpl extends ConfigurableTopicController {
	private static final Logger logger = LoggerFactory.getLogger(TopicControllerImpl.class);

	/**
	 * Flags are written as the strings "true" and "false", not as JSON booleans, so anything
	 * reading them must compare text.
	 */
	protected static final String TRUE = "true";
	protected static final String FALSE = "false";
	private static final String PATH_1099_MISC = "returns.IRS1040.Return.ReturnData.PP1099Misc";
	private static final String UEDATA_HAS_MULTIPLE_INCOME = "returns.IRS1040.ueData.topics.form1099misc.hasMultipleIncome";
	private static final String UEDATA_HAS_NON_SCHED_C_INCOME = "returns.IRS1040.ueData.topics.form1099misc.hasNonSchedCIncome";
	private static final String UEDATA_HAS_NON_SCHED_E_INCOME = "returns.IRS1040.ueData.topics.form1099misc.hasNonSchedEIncome";

	private static final String UEDATA_SCHEDULE_C = "returns.IRS1040.ueData.topics.form1099misc.isScheduleC";
	private static final String UEDATA_SCHEDULE_E = "returns.IRS1040.ueData.topics.form1099misc.SchedE1099Misc";
	private static final String INCOMELANDINGTABLE = "incomeLandingTable";

	/**
	 * Only the entry screen gets its data changed and returned; every other field gets an empty
	 * Optional.
	 */
	public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData data, NavigationField currentField) {
		if ("1099misc-entry".equals(currentField.getId())) {
			addStateList(data);
			return Optional.of(data);
		}
		return Optional.empty();
	}

	void addStateList(FuegoData data) {
		// Initialize the Asset State Choices UEData the first time through
		if (DataUtils.notExistsPath(data, "returns.IRS1040.calculatedUEData.assetStateChoices")) {
			UeDataUtils.setStateChoicesUEDataInMeF(data);
		}
	}

	/**
	 * Returns the array element whose UUID equals the current copy ID. It returns null when the
	 * path is missing or not an array, when the copy ID is empty, or when no element matches.
	 */
	private JsonNode getCurrent1099Misc(FuegoData data) {
		JsonNode found1099MiscNode = DataUtils.getPathValue(data, PATH_1099_MISC);

		if (found1099MiscNode != null && found1099MiscNode.isArray()) {
			String form1099Uuid = getCurrent1099MiscUuid(data);
			if (StringUtils.isEmpty(form1099Uuid)) {
				return null;
			}

			for (JsonNode objNode: found1099MiscNode) {
				if (DataUtils.isNotEmpty(objNode, "UUID") && StringUtils.equals(DataUtils.getPathValueAsString(objNode, "UUID"), form1099Uuid) ) {
					return objNode;
				}
			}
		}

		return null;
	}

	public static String getCurrent1099MiscUuid(FuegoData data) {
		JsonNode currentUUIDs = DataUtils.getPathValue(data, "_ClientState.currentCopyIDs");
		// The copy-ID map is keyed by the full 1099-MISC path. A missing key gives "", which makes
		// getCurrent1099Misc return null.
		JsonNode current1099UUID = currentUUIDs.get(PATH_1099_MISC);
		return current1099UUID != null ? current1099UUID.textValue() : "";
	}
	
	private boolean checkForIncome(String income,JsonNode form1099) {
		// A field counts as income when its text has any digit from 1 to 9 anywhere in it. For
		// example, "0.50" matches because of the 5, while "0" and "0.00" do not.
		if (Pattern.compile("[1-9]").matcher(DataUtils.getPathValueAsString(form1099, income)).find()) {
			return true;
		}
		return false;
	}

	private boolean checkForMultipleIncome(JsonNode form1099) {
		int countOfMultipleIncome = 0;
		String[] multipleIncome = { "RentsAmtPP", "RoyaltiesAmtPP", "OtherIncomeAmtPP", "FishingBoatProceedsAmtPP",
				"MedicalHealthCarePaymentsAmtPP", "GrossAttorneyProceedsAmtPP", "FishPurchasedForResaleAmtPP" };
		// Checking if any value is entered, but not zero.
		for (String income: multipleIncome) {
			if (checkForIncome(income, form1099)) {
				countOfMultipleIncome = countOfMultipleIncome + 1;
			}
		}
		// At least two of the seven fields must be nonzero. Rents and royalties both set give a
		// count of 2, so the result is true; rents alone give 1, so it is false.
		if (countOfMultipleIncome > 1) {
			return true;
		}
		return false;
	}

	private boolean checkForNonSchedCIncome(JsonNode form1099) {
		int countOfNonSchedCIncome = 0;
		String[] nonSchedCIncome = { "SubstitutePaymentsAmtPP", "CropInsuranceProceedsAmtPP",
				"ExcessGoldenParachutePaymentsAmtPP", "Section409ADeferralsAmtPP", "Section409AIncomeAmtPP"};
		// Checking if any value is entered, but not zero.
		for (String income: nonSchedCIncome) {
			if (checkForIncome(income, form1099)) {
				countOfNonSchedCIncome = countOfNonSchedCIncome + 1;
			}
		}
		// A single nonzero field among these five is enough to set the flag.
		if (countOfNonSchedCIncome > 0) {
			return true;
		}
		return false;
	}

	private boolean checkForNonSchedEIncome(JsonNode form1099) {
		int countOfNonSchedEIncome = 0;
		// Rents and royalties are not in this list, so a form with only those amounts yields
		// false.
		String[] nonSchedEIncome = { "OtherIncomeAmtPP", "FishingBoatProceedsAmtPP",
				"MedicalHealthCarePaymentsAmtPP", "SubstitutePaymentsAmtPP", "CropInsuranceProceedsAmtPP",
				"ExcessGoldenParachutePaymentsAmtPP", "GrossAttorneyProceedsAmtPP", "FishPurchasedForResaleAmtPP", "Section409ADeferralsAmtPP", "Section409AIncomeAmtPP"};
		// Checking if any value is entered, but not zero.
		for (String income: nonSchedEIncome) {
			if (checkForIncome(income, form1099)) {
				countOfNonSchedEIncome = countOfNonSchedEIncome + 1;
			}
		}
		if (countOfNonSchedEIncome > 0) {
			return true;
		}
		return false;
	}
	public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields,
			ClientContext clientContext) {
		// Incase of New income table, deleting the already answered questions
		// ScheduleC/E.
		if (INCOMELANDINGTABLE.equals(DataUtils.getPathValue(this.getContext(), "fromTopic").asText())) {
			DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099misc.callingTopic", INCOMELANDINGTABLE);
			DataUtils.deletePath(data.get(), UEDATA_SCHEDULE_C);
			DataUtils.deletePath(data.get(), UEDATA_SCHEDULE_E);
		}
		JsonNode form1099 = getCurrent1099Misc(data);

		// All three flags are rewritten on every pass, so values left over from an earlier pass
		// are replaced.
		if (DataUtils.isNotEmpty(form1099)) {
			// For checking multiple income
			boolean hasMultipleIncome = checkForMultipleIncome(form1099);
			if (hasMultipleIncome) {
				logger.debug("twistDataFromApp setting MultipleIncome = " + hasMultipleIncome);
				DataUtils.setPathValue(data, UEDATA_HAS_MULTIPLE_INCOME, TRUE);
			} else {
				logger.debug("twistDataFromApp setting MultipleIncome = " + hasMultipleIncome);
				DataUtils.setPathValue(data, UEDATA_HAS_MULTIPLE_INCOME, FALSE);
			}
			// For checking non schedule C Income.
			boolean hasNonSchedCIncome = checkForNonSchedCIncome(form1099);
			if (hasNonSchedCIncome) {
				logger.debug("twistDataFromApp setting nonSchedCIncome = " + hasNonSchedCIncome);
				DataUtils.setPathValue(data, UEDATA_HAS_NON_SCHED_C_INCOME, TRUE);
			} else {
				logger.debug("twistDataFromApp setting nonSchedCIncome = " + hasNonSchedCIncome);
				DataUtils.setPathValue(data, UEDATA_HAS_NON_SCHED_C_INCOME, FALSE);
			}
			// For checking non schedule E Income
			boolean hasNonSchedEIncome = checkForNonSchedEIncome(form1099);
			if (hasNonSchedEIncome) {
				logger.debug("twistDataFromApp setting nonSchedEIncome = " + hasNonSchedEIncome);
				DataUtils.setPathValue(data, UEDATA_HAS_NON_SCHED_E_INCOME, TRUE);
			} else {
				logger.debug("twistDataFromApp setting nonSchedEIncome = " + hasNonSchedEIncome);
				DataUtils.setPathValue(data, UEDATA_HAS_NON_SCHED_E_INCOME, FALSE);
			}
			//if the user answered the SchedC or SchedE question, mark the mef 1099 as not comprehensive
			if (DataUtils.hasNonEmptyStringValue(data.get(), UEDATA_SCHEDULE_C) || DataUtils.hasNonEmptyStringValue(data.get(), UEDATA_SCHEDULE_E)) {
				// Sets the indicator on the form node that getCurrent1099Misc returned, as the
				// string "false".
				DataUtils.setPathValue(form1099,"H1099MISCComprehensiveInd", "false");
			}
		} else { // No current 1099Misc found
			// With no current copy, all three flags are reset to "false" so later screens do not
			// see stale values.
			logger.debug("twistDataFromApp with no 1099s setting MultipleIncome false");
			DataUtils.setPathValue(data, UEDATA_HAS_MULTIPLE_INCOME, FALSE);
			logger.debug("twistDataFromApp with no 1099s setting nonSchedCIncome false");
			DataUtils.setPathValue(data, UEDATA_HAS_NON_SCHED_C_INCOME, FALSE);
			logger.debug("twistDataFromApp with no 1099s setting nonSchedEIncome false");
			DataUtils.setPathValue(data, UEDATA_HAS_NON_SCHED_E_INCOME, FALSE);
		}

		// Data is returned on every path, whether or not a form was found.
		return Optional.of(data);
	}
}
