/*
 * Holds the path pieces and values that the dependent checkmate helpers combine. Dotted prefixes
 * end in a dot so field names can be appended directly. UE_DATA_* paths start at the return root,
 * while PI_* paths are relative to the UeData node.
 */
package com.intuit.ctg.fuego.topic.personalinfo.helper;

public final class CheckMateDependentFlowConstants {

	/**
	 * The helpers compare this value against the stored checkmate recipe.
	 */
	public static final String CHECKMATE_FOR_ALL_RECIPE = "B";
	public static final String HAS_SEEN_PI_SUMMARY_PP = "returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP";
	
	//Base UeData path
	public static final String UE_DATA_PATH = "returns.IRS1040.ueData.";
	public static final String UE_DATA_PI_PATH = UE_DATA_PATH + "topics.personalinfo.";
	
	//Personalinfo paths
	public static final String PI_TOPIC_PATH = "topics.personalinfo.";
	public static final String PI_CHECKMATE_FOR_ALL_PATH = PI_TOPIC_PATH + "checkmateforall.";
	/**
	 * Resolves to returns.IRS1040.ueData.topics.personalinfo.checkmateforall.
	 */
	public static final String UE_DATA_PI_CHECKMATE_FOR_ALL_PATH = UE_DATA_PATH + PI_CHECKMATE_FOR_ALL_PATH;
	
	//Checkmate navigation paths
	public static final String IS_ELIGIBLE_FOR_CM_INCOMPLETE_DEP_FLOW = "isEligibleForCMIncompleteDepFlow";
	public static final String COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS = "completeCheckModeWithoutErrorsOrWarnings";
	public static final String COMPLETE_CHECK_MODE_EXCEPTION_PAGE_IDS = "completeCheckModeExceptionPageIds";
	public static final String MULTICOPY_INSTANCE_PATH = "multicopyInstancePath";
	public static final String MULTICOPY_INSTANCE_UUID = "multicopyInstanceUuid";
	/**
	 * The trailing dot lets a multicopy field name follow directly.
	 */
	public static final String INSTANCE_NAVIGATION = "instanceNavigation.";
	public static final String NAVIGATION = "navigation.";
	/**
	 * This value is slash-separated and is stored as a navigation value rather than walked as a
	 * dotted path.
	 */
	public static final String DEPENDENT_WORKSHEET_PP = "Return/ReturnData/IRS1040/DependentWorksheetPP";
	
	//Checkmate data fields
	public static final String RECIPE_FIELD = "recipe";
	public static final String CURRENT_DEPENDENT_ID_FIELD = "currentDependentId";
	public static final String HAS_MORE_DEPENDENTS_FOR_REVIEW_FIELD = "hasMoreDependentsForReview";

	public static final String SKIP_PI_CLEAR_COMPLETE_CHECK_MODE = "skipPIClearCompleteCheckMode";
	// error check field
	public static final String UE_DATA_PI_ERROR_CHECK_PATH = UE_DATA_PI_PATH + "errorCheck";
    
	/**
	 * The constructor is private, so the class is used only for its constants.
	 */
	private CheckMateDependentFlowConstants(){
    	//no-op
    }
}
