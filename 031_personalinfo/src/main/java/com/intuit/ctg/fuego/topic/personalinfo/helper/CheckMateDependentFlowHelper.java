/*
 * Runs the dependent checkmate flow against a UeData node, keeping a FuegoData return only to read
 * the PI summary flag. Its paths are relative to the UeData root, such as
 * topics.personalinfo.checkmateforall.recipe. Its navigation cleanup works on the UeData
 * navigation node.
 */
package com.intuit.ctg.fuego.topic.personalinfo.helper;

import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.COMPLETE_CHECK_MODE_EXCEPTION_PAGE_IDS;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.CURRENT_DEPENDENT_ID_FIELD;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.HAS_MORE_DEPENDENTS_FOR_REVIEW_FIELD;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.HAS_SEEN_PI_SUMMARY_PP;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.INSTANCE_NAVIGATION;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.IS_ELIGIBLE_FOR_CM_INCOMPLETE_DEP_FLOW;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.MULTICOPY_INSTANCE_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.MULTICOPY_INSTANCE_UUID;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.PI_CHECKMATE_FOR_ALL_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.PI_TOPIC_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.RECIPE_FIELD;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.util.DataUtils;

/**
 * Implementation of AbstractCheckMateDependentFlowHelper using UeData
 */
public class CheckMateDependentFlowHelper extends AbstractCheckMateDependentFlowHelper {
	private final UeData ueData;
	/**
	 * Only getBooleanValue reads this, for the one full return-data path that the base class
	 * passes in.
	 */
	private final FuegoData fuegoData;

	public CheckMateDependentFlowHelper(UeData ueData, FuegoData fuegoData) {
		this.ueData = ueData;
		this.fuegoData = fuegoData;
	}

	/**
	 * This is the relative form of the FuegoData helper's path, without the
	 * returns.IRS1040.ueData. prefix; the getters below follow the same pattern.
	 */
	@Override
	public String getCheckmateRecipePath() {
		return PI_CHECKMATE_FOR_ALL_PATH + RECIPE_FIELD;
	}

	@Override
	public String getCurrentDependentIdPath() {
		return PI_CHECKMATE_FOR_ALL_PATH + CURRENT_DEPENDENT_ID_FIELD;
	}

	@Override
	public String getHasMoreDependentsForReviewPath() {
		return PI_CHECKMATE_FOR_ALL_PATH + HAS_MORE_DEPENDENTS_FOR_REVIEW_FIELD;
	}

	@Override
	public String getCompleteCheckModePath() {
		return PI_TOPIC_PATH + COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS;
	}

	@Override
	public String getCompleteCheckModeExceptionPageIdsPath() {
		return PI_TOPIC_PATH + COMPLETE_CHECK_MODE_EXCEPTION_PAGE_IDS;
	}

	@Override
	public String getIsEligibleForCmIncompleteDepFlowPath() {
		return PI_CHECKMATE_FOR_ALL_PATH + IS_ELIGIBLE_FOR_CM_INCOMPLETE_DEP_FLOW;
	}

	@Override
	protected String getStringValue(String path) {
		return DataUtils.getPathValueAsString(ueData, path);
	}

	/**
	 * Routing uses exact string equality, so only HAS_SEEN_PI_SUMMARY_PP goes to fuegoData. A
	 * stored "true" text reads as true through JsonNode.asBoolean.
	 */
	@Override
	protected boolean getBooleanValue(String path) {
		// the PI summary flag lives in the return data, not in UeData
		if(path.equals(HAS_SEEN_PI_SUMMARY_PP)){
			return DataUtils.getPathValue(fuegoData, path).asBoolean();
		}
		return DataUtils.getPathValue(ueData, path).asBoolean();
	}

	/**
	 * Stores String.valueOf(value), which matches how getStringValue and getBooleanValue read the
	 * text back.
	 */
	@Override
	protected void setPathValue(String path, Object value) {
		DataUtils.setPathValue(ueData, path, String.valueOf(value));
	}

	/**
	 * Deletes from the UeData root, so relative paths such as
	 * topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings resolve.
	 */
	@Override
	protected void deletePath(String path) {
		DataUtils.deletePath(ueData.get(), path);
	}

	/**
	 * These paths are relative to the navigation node, such as
	 * instanceNavigation.multicopyInstancePath, and that node is fetched again for each delete.
	 */
	@Override
	protected void clearInstanceNavigationPath() {
		DataUtils.deletePath(ueData.getNavigationNode(), INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_PATH);
		DataUtils.deletePath(ueData.getNavigationNode(), INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_UUID);
	}
}
