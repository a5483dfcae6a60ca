/*
 * Runs the dependent checkmate flow directly on a whole return held in FuegoData, so every path it
 * returns starts at the return root. handleCheckMateNextIncompleteDepData is the entry point. It
 * reads the error-check flag and the recipe, then uses the inherited eligibility test to decide
 * what to do. Either it sets complete-check mode and points instance navigation at the current
 * dependent, or it clears that mode and navigation.
 */
package com.intuit.ctg.fuego.topic.personalinfo.helper;

import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.CHECKMATE_FOR_ALL_RECIPE;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.COMPLETE_CHECK_MODE_EXCEPTION_PAGE_IDS;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.CURRENT_DEPENDENT_ID_FIELD;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.DEPENDENT_WORKSHEET_PP;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.HAS_MORE_DEPENDENTS_FOR_REVIEW_FIELD;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.INSTANCE_NAVIGATION;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.IS_ELIGIBLE_FOR_CM_INCOMPLETE_DEP_FLOW;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.MULTICOPY_INSTANCE_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.MULTICOPY_INSTANCE_UUID;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.NAVIGATION;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.RECIPE_FIELD;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.UE_DATA_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.UE_DATA_PI_CHECKMATE_FOR_ALL_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.UE_DATA_PI_ERROR_CHECK_PATH;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.UE_DATA_PI_PATH;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of AbstractCheckMateDependentFlowHelper using FuegoData
 */
public class CheckMateDependentFlowFuegoHelper extends AbstractCheckMateDependentFlowHelper {
	private final FuegoData fuegoData;

	public CheckMateDependentFlowFuegoHelper(FuegoData fuegoData) {
		this.fuegoData = fuegoData;
	}
	
	/**
     * Handling of the hidden fields completeCheckModeWithoutErrorsOrWarnings, currentDependentId and recipe in the Fuego data
     */
    public void handleCheckMateNextIncompleteDepData() {
        final String checkmateRecipePath = getCheckmateRecipePath();
        final String isErrorCheck = DataUtils.getPathValueAsString(
                fuegoData, UE_DATA_PI_ERROR_CHECK_PATH);
        // An error check takes precedence: all checkmate data is cleared and the recipe is not
        // consulted.
        if (isErrorCheck.equalsIgnoreCase("true")) {
        	clearCheckmateData();
        } 
        else if(StringUtils.equals(CHECKMATE_FOR_ALL_RECIPE, getStringValue(checkmateRecipePath))){
        	// Eligibility needs the matching recipe, more dependents to review, a non-empty
        	// current dependent id, and the PI summary not yet seen.
        	if (isEligibleForNextIncompleteDepFlow()) {
	        	setInstanceNavigationPath();
	    		setCompleteCheckModeWithoutErrorsOrWarnings();
            } 
        	else {
	            clearModesAndInstanceNavigation();
            }
        }
    }
	
	private void setCompleteCheckModeWithoutErrorsOrWarnings() {
		setPathValue(getCompleteCheckModePath(), true);
	}

	/**
	 * Points instance navigation at the dependent whose UUID is stored as the current dependent
	 * id. returns.IRS1040.ueData.navigation.instanceNavigation.multicopyInstanceUuid gets that
	 * UUID, and the sibling multicopyInstancePath gets the worksheet path.
	 */
	private void setInstanceNavigationPath() {
		setPathValue(getCompleteCheckModePath(), true);
		
		final String uuidValue = getStringValue(getCurrentDependentIdPath());
		setPathValue(UE_DATA_PATH + NAVIGATION + INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_UUID, uuidValue);
		setPathValue(UE_DATA_PATH + NAVIGATION + INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_PATH, DEPENDENT_WORKSHEET_PP);
	}

	/**
	 * Gives returns.IRS1040.ueData.topics.personalinfo.checkmateforall.recipe; the other getters
	 * build their absolute paths the same way.
	 */
	@Override
	public String getCheckmateRecipePath() {
		return UE_DATA_PI_CHECKMATE_FOR_ALL_PATH + RECIPE_FIELD;
	}

	@Override
	public String getCurrentDependentIdPath() {
		return UE_DATA_PI_CHECKMATE_FOR_ALL_PATH + CURRENT_DEPENDENT_ID_FIELD;
	}

	@Override
	public String getHasMoreDependentsForReviewPath() {
		return UE_DATA_PI_CHECKMATE_FOR_ALL_PATH + HAS_MORE_DEPENDENTS_FOR_REVIEW_FIELD;
	}

	/**
	 * This path sits directly under the personalinfo topic, not under checkmateforall.
	 */
	@Override
	public String getCompleteCheckModePath() {
		return UE_DATA_PI_PATH + COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS;
	}

	@Override
	public String getCompleteCheckModeExceptionPageIdsPath() {
		return UE_DATA_PI_PATH + COMPLETE_CHECK_MODE_EXCEPTION_PAGE_IDS;
	}

	@Override
	public String getIsEligibleForCmIncompleteDepFlowPath() {
		return UE_DATA_PI_CHECKMATE_FOR_ALL_PATH + IS_ELIGIBLE_FOR_CM_INCOMPLETE_DEP_FLOW;
	}

	@Override
	protected String getStringValue(String path) {
		return DataUtils.getPathValueAsString(fuegoData, path);
	}

	/**
	 * JsonNode.asBoolean parses text, so the string "true" written by setPathValue reads back as
	 * true.
	 */
	@Override
	protected boolean getBooleanValue(String path) {
		return DataUtils.getPathValue(fuegoData, path).asBoolean();
	}

	/**
	 * Every value is stored as its String.valueOf text, so the boolean true becomes the text
	 * "true".
	 */
	@Override
	protected void setPathValue(String path, Object value) {
		DataUtils.setPathValue(fuegoData, path, String.valueOf(value));
	}

	@Override
	protected void deletePath(String path) {
		DataUtils.deletePath(fuegoData.get(), path);
	}

	/**
	 * Deletes the multicopy fields under both ueData.instanceNavigation and
	 * ueData.navigation.instanceNavigation; setInstanceNavigationPath writes only to the second.
	 */
	@Override
	protected void clearInstanceNavigationPath() {
		final JsonNode data = fuegoData.get();
        DataUtils.deletePath(data, UE_DATA_PATH + INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_PATH);
        DataUtils.deletePath(data, UE_DATA_PATH + INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_UUID);
        DataUtils.deletePath(data, UE_DATA_PATH + NAVIGATION + INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_PATH);
        DataUtils.deletePath(data, UE_DATA_PATH + NAVIGATION + INSTANCE_NAVIGATION + MULTICOPY_INSTANCE_UUID);
	}
}
