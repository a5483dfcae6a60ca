/*
 * Cleans up a child and dependent care response tree just before it is sent to the app. twist
 * first drops each POSSIBLE_DEPS entry that has neither a taxpayer/spouse link nor a dependent
 * worksheet link, trashing its path and writing the remaining entries back. It then blanks the
 * taxpayer's and spouse's deemed income answers that do not apply. Values are read and written
 * through dotted binding paths, while trash and _Modified entries use slash-delimited templates
 * whose %s slot is filled with the return's IRS1040 UUID. The logger and transaction context given
 * to the constructor are used only for logging.
 */
package com.intuit.ctg.fuego.topic.childdependentcarecredit;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistDataBeforeSendingToApp {
	private Logger logger;
	private final TransactionContext transactionContext;
	private static final String TOPIC = "childdependentcarecredit";
	private static final String TPSP_LINK_PATH = "POSSIBLE_DEP_TPSP_LINK";
	private static final String DEPWKS_LINK_PATH = "POSSIBLE_DEP_DEPWKS_LINK";
	private static final String UUID_PATH = "UUID";
	private static final String POSSIBLE_DEPS_LOG_MESSAGE = TOPIC + ": Adding unlinked POSSIBLE_DEP to trash";
	private static final String POSSIBLE_DEPS_LOG_KEY = "removed_uuid";
	/**
	 * Dotted path of the return's own UUID, used to fill the %s slot of every trash and MeF
	 * template.
	 */
	public static final String RETURNS_IRS1040_UUID = "returns.IRS1040.UUID";


	/**
	 * Turns a path relative to ReturnData into a dotted binding: for example, F2441W.POSSIBLE_DEPS
	 * becomes returns.IRS1040.Return.ReturnData.F2441W.POSSIBLE_DEPS.
	 */
	public static String returnDataPathToBinding(String path) {
		return "returns.IRS1040.Return.ReturnData." + path;
	}

	public static final String RETURN_DATA_PATH = "returns.IRS1040.Return.ReturnData";

	/**
	 * Keeps a %s slot for the IRS1040 UUID and appends path as is, so path must start with a
	 * slash: /F2441W/TaxpayerIsStudent gives
	 * returns/IRS1040/%s/Return/ReturnData/F2441W/TaxpayerIsStudent.
	 */
	private static String returnDataMefPathToBinding(String path) {
		return "returns/IRS1040/%s/Return/ReturnData" + path;
	}

	public static final String POSSIBLE_DEPS_PATH = returnDataPathToBinding("F2441W.POSSIBLE_DEPS");
	private static final String FILING_STATUS_PATH = returnDataPathToBinding("IRS1040.IndividualReturnFilingStatusCd");

	/**
	 * These flags are read as strings, and only the exact text true counts as set.
	 */
	private static final String TP_LOW_OR_NO_EARNED_INCOME_PATH = returnDataPathToBinding("F2441W.TP_LOW_OR_NO_EARNED_INCOME");
	private static final String SP_LOW_OR_NO_EARNED_INCOME_PATH = returnDataPathToBinding("F2441W.SP_LOW_OR_NO_EARNED_INCOME");
	private static final String TAXPAYER_DIED_AND_DISREGARD_INCOME_IND_PP_PATH = returnDataPathToBinding("IRS2441.TaxpayerDiedAndDisregardIncomeIndPP");
	private static final String SPOUSE_DIED_AND_DISREGARD_INCOME_IND_PP_PATH = returnDataPathToBinding("IRS2441.SpouseDiedAndDisregardIncomeIndPP");

	public static final String TAXPAYER_IS_STUDENT_PATH = returnDataPathToBinding("F2441W.TaxpayerIsStudent");
	public static final String TAXPAYER_IS_DISABLED_PATH = returnDataPathToBinding("F2441W.TaxpayerIsDisabled");
	public static final String NUM_MONTHS_TAXPAYER_DISABLED_OR_STUDENT_PP_PATH = returnDataPathToBinding("IRS2441.NumMonthsTaxpayerDisabledOrStudentPP");
	public static final String TP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH = returnDataPathToBinding("F2441W.TP_WorkedWhileStudentOrDisabled");
	public static final String TAXPAYER_HIGH_EARNINGS_MONTH_CNT_PP_PATH = returnDataPathToBinding("IRS2441.TaxpayerHighEarningsMonthCntPP");
	public static final String TAXPAYER_LOW_EARNINGS_AMT_PP_PATH = returnDataPathToBinding("IRS2441.TaxpayerLowEarningsAmtPP");

	public static final String SPOUSE_IS_STUDENT_PATH = returnDataPathToBinding("F2441W.SpouseIsStudent");
	public static final String SPOUSE_IS_DISABLED_PATH = returnDataPathToBinding("F2441W.SpouseIsDisabled");
	public static final String NUM_MONTHS_SPOUSE_DISABLED_OR_STUDENT_PP_PATH = returnDataPathToBinding("IRS2441.NumMonthsSpouseDisabledOrStudentPP");
	public static final String SP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH = returnDataPathToBinding("F2441W.SP_WorkedWhileStudentOrDisabled");
	public static final String SPOUSE_HIGH_EARNINGS_MONTH_CNT_PP_PATH = returnDataPathToBinding("IRS2441.SpouseHighEarningsMonthCntPP");
	public static final String SPOUSE_LOW_EARNINGS_AMT_PP_PATH = returnDataPathToBinding("IRS2441.SpouseLowEarningsAmtPP");

	/**
	 * The first %s takes the IRS1040 UUID, and the second takes the possible dependent's UUID.
	 */
	private static final String POSSIBLE_DEPS_TRASH_PATH = "returns/IRS1040/%s/Return/ReturnData/F2441W/POSSIBLE_DEPS/%s";
	private static final String RETURN_DATA_MEF_PATH = "returns/IRS1040/%s/Return/ReturnData";

	/**
	 * Each template pairs with the dotted path of the same name; the dotted path is the one
	 * written, and the filled template is what gets recorded in _Modified.
	 */
	public static final String TAXPAYER_IS_STUDENT_PATH_TEMPLATE = returnDataMefPathToBinding("/F2441W/TaxpayerIsStudent");
	public static final String TAXPAYER_IS_DISABLED_PATH_TEMPLATE = returnDataMefPathToBinding("/F2441W/TaxpayerIsDisabled");
	public static final String NUM_MONTHS_TAXPAYER_DISABLED_OR_STUDENT_PP_PATH_TEMPLATE = returnDataMefPathToBinding("/IRS2441/NumMonthsTaxpayerDisabledOrStudentPP");
	public static final String TP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH_TEMPLATE = returnDataMefPathToBinding("/F2441W/TP_WorkedWhileStudentOrDisabled");
	public static final String TAXPAYER_HIGH_EARNINGS_MONTH_CNT_PP_PATH_TEMPLATE = returnDataMefPathToBinding("/IRS2441/TaxpayerHighEarningsMonthCntPP");
	public static final String TAXPAYER_LOW_EARNINGS_AMT_PP_PATH_TEMPLATE = returnDataMefPathToBinding("/IRS2441/TaxpayerLowEarningsAmtPP");

	public static final String SPOUSE_IS_STUDENT_PATH_TEMPLATE = returnDataMefPathToBinding("/F2441W/SpouseIsStudent");
	public static final String SPOUSE_IS_DISABLED_PATH_TEMPLATE = returnDataMefPathToBinding("/F2441W/SpouseIsDisabled");
	public static final String NUM_MONTHS_SPOUSE_DISABLED_OR_STUDENT_PP_PATH_TEMPLATE = returnDataMefPathToBinding("/IRS2441/NumMonthsSpouseDisabledOrStudentPP");
	public static final String SP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH_TEMPLATE = returnDataMefPathToBinding("/F2441W/SP_WorkedWhileStudentOrDisabled");
	public static final String SPOUSE_HIGH_EARNINGS_MONTH_CNT_PP_PATH_TEMPLATE = returnDataMefPathToBinding("/IRS2441/SpouseHighEarningsMonthCntPP");
	public static final String SPOUSE_LOW_EARNINGS_AMT_PP_PATH_TEMPLATE = returnDataMefPathToBinding("/IRS2441/SpouseLowEarningsAmtPP");

	public TwistDataBeforeSendingToApp(Logger logger, TransactionContext transactionContext) {
		this.logger = logger;
		this.transactionContext = transactionContext;
	}

	/**
	 * Pruning runs before blanking, and currentField is not read.
	 */
	public void twist(FuegoData responseData, NavigationField currentField) {
		deleteUnlinkedPossibleDeps(responseData);
		functionallyBlankDeemedIncomeQuestions(responseData);
	}

	/**
	 * Functionally blanks the taxpayer's and the spouse's deemed income answers, each unless that person
	 * has low or no earned income and the filing status is {@code "2"}.
	 *
	 * @param responseData      The response data.
	 */
	public void functionallyBlankDeemedIncomeQuestions(FuegoData responseData) {
		String filingStatus = DataUtils.getPathValueAsString(responseData, FILING_STATUS_PATH);

		String tpLowOrNoEarnedIncome = DataUtils.getPathValueAsString(responseData, TP_LOW_OR_NO_EARNED_INCOME_PATH);
		String taxpayerDiedAndDisregardIncomePP = DataUtils.getPathValueAsString(responseData, TAXPAYER_DIED_AND_DISREGARD_INCOME_IND_PP_PATH);

		// Blanking happens unless both tests hold. A missing flag or filing status reads as null
		// and fails its test, so a flag of true with status 1, or an absent flag with status 2,
		// both blank all six taxpayer answers.
		if (!Objects.equals(tpLowOrNoEarnedIncome, "true") || !Objects.equals(filingStatus, "2")) {
			functionallyBlankWithTemplateAndPath(responseData, TAXPAYER_IS_STUDENT_PATH_TEMPLATE, TAXPAYER_IS_STUDENT_PATH);
			functionallyBlankWithTemplateAndPath(responseData, TAXPAYER_IS_DISABLED_PATH_TEMPLATE, TAXPAYER_IS_DISABLED_PATH);
			functionallyBlankWithTemplateAndPath(responseData, NUM_MONTHS_TAXPAYER_DISABLED_OR_STUDENT_PP_PATH_TEMPLATE, NUM_MONTHS_TAXPAYER_DISABLED_OR_STUDENT_PP_PATH);
			functionallyBlankWithTemplateAndPath(responseData, TP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH_TEMPLATE, TP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH);
			functionallyBlankWithTemplateAndPath(responseData, TAXPAYER_HIGH_EARNINGS_MONTH_CNT_PP_PATH_TEMPLATE, TAXPAYER_HIGH_EARNINGS_MONTH_CNT_PP_PATH);
			functionallyBlankWithTemplateAndPath(responseData, TAXPAYER_LOW_EARNINGS_AMT_PP_PATH_TEMPLATE, TAXPAYER_LOW_EARNINGS_AMT_PP_PATH);
		}

		// The spouse is judged by the same rule, using its own flag but the shared filing status
		// read above.
		String spLowOrNoEarnedIncome = DataUtils.getPathValueAsString(responseData, SP_LOW_OR_NO_EARNED_INCOME_PATH);
		String spouseDiedAndDisregardIncomePP = DataUtils.getPathValueAsString(responseData, SPOUSE_DIED_AND_DISREGARD_INCOME_IND_PP_PATH);

		if (!Objects.equals(spLowOrNoEarnedIncome, "true") || !Objects.equals(filingStatus, "2")) {
			functionallyBlankWithTemplateAndPath(responseData, SPOUSE_IS_STUDENT_PATH_TEMPLATE, SPOUSE_IS_STUDENT_PATH);
			functionallyBlankWithTemplateAndPath(responseData, SPOUSE_IS_DISABLED_PATH_TEMPLATE, SPOUSE_IS_DISABLED_PATH);
			functionallyBlankWithTemplateAndPath(responseData, NUM_MONTHS_SPOUSE_DISABLED_OR_STUDENT_PP_PATH_TEMPLATE, NUM_MONTHS_SPOUSE_DISABLED_OR_STUDENT_PP_PATH);
			functionallyBlankWithTemplateAndPath(responseData, SP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH_TEMPLATE, SP_WORKED_WHILE_STUDENT_OR_DISABLED_PATH);
			functionallyBlankWithTemplateAndPath(responseData, SPOUSE_HIGH_EARNINGS_MONTH_CNT_PP_PATH_TEMPLATE, SPOUSE_HIGH_EARNINGS_MONTH_CNT_PP_PATH);
			functionallyBlankWithTemplateAndPath(responseData, SPOUSE_LOW_EARNINGS_AMT_PP_PATH_TEMPLATE, SPOUSE_LOW_EARNINGS_AMT_PP_PATH);
		}
	}

	private void functionallyBlankWithTemplateAndPath(FuegoData responseData, String templatePath, String path) {
		// The blank value is the empty string.
		functionallyBlankWithTemplateAndPath(responseData, templatePath, path, "");
	}

	private void functionallyBlankWithTemplateAndPath(FuegoData responseData, String templatePath, String path, String valueToSet) {
		String value = DataUtils.getPathValueAsString(responseData, path);

		// Fields that are already null, empty or equal to the blank value are skipped, so repeated
		// runs add no further log lines or _Modified entries for them.
		if (StringUtils.isNotEmpty(value) && !Objects.equals(value, valueToSet)) {
			// Set <path> to the blank value and record its MeF path in _Modified.
			logger.info("{}: Functionally blanking {}", TOPIC, path);

			setPathValueUpdateModified(
				responseData,
				path,
				templatePath,
				valueToSet
			);
		}
	}

	private void setPathValueUpdateModified(FuegoData responseData, String path, String templatePath, String value) {
		String irs1040uuid = DataUtils.getPathValueAsString(responseData, RETURNS_IRS1040_UUID);
		// The template's single %s is filled with the return UUID: UUID A turns the
		// TaxpayerIsStudent template into
		// returns/IRS1040/A/Return/ReturnData/F2441W/TaxpayerIsStudent.
		String pathWithIRS1040UUID = String.format(templatePath, irs1040uuid);

		logger.debug("{}: Setting {} to [{}]", TOPIC, pathWithIRS1040UUID, value);
		// The dotted binding receives the value while _Modified records the slash path, so the two
		// arguments must name the same field.
		DataUtils.setPathValue(responseData, path, value);
		CDCUtils.updateModified(responseData, pathWithIRS1040UUID);
	}

	private void deleteUnlinkedPossibleDeps(FuegoData responseData) {
		List<JsonNode> possibleDeps = JsonNodeUtil.asList(responseData, POSSIBLE_DEPS_PATH);

		// With no entries, the tree is left untouched and no array is written back.
		if (possibleDeps == null || possibleDeps.isEmpty()) {
			return;
		}

		// Iterate in reverse so removals don't shift entries not yet visited
		for (int i = possibleDeps.size() - 1; i >= 0; i--) {
			JsonNode possibleDep = possibleDeps.get(i);
			String tpspUuid = DataUtils.getPathValueAsString(possibleDep, TPSP_LINK_PATH);
			String dependentWorksheetUuid = DataUtils.getPathValueAsString(possibleDep, DEPWKS_LINK_PATH);

			// Only entries whose two link values are both null or empty are dropped; a single
			// non-empty link keeps the entry.
			if (!StringUtils.isNotEmpty(tpspUuid) && !StringUtils.isNotEmpty(dependentWorksheetUuid)) {
				// A trash entry is added only if the tree already has a trash array, but the entry
				// is removed from the list either way.
				String irs1040uuid = DataUtils.getPathValueAsString(responseData, RETURNS_IRS1040_UUID);
				String possibleDepUUID = DataUtils.getPathValueAsString(possibleDep, UUID_PATH);

				CDCUtils.updateTrash(responseData, irs1040uuid, possibleDepUUID, POSSIBLE_DEPS_TRASH_PATH, POSSIBLE_DEPS_LOG_MESSAGE, POSSIBLE_DEPS_LOG_KEY, logger, transactionContext);

				possibleDeps.remove(i);
			}
		}

		// Runs even when nothing was removed, replacing POSSIBLE_DEPS with a new array of the
		// remaining entries in their original order.
		CDCUtils.updateMefData(responseData, possibleDeps, POSSIBLE_DEPS_PATH);
	}
}
