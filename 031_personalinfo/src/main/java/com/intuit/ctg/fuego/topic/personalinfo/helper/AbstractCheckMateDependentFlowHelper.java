package com.intuit.ctg.fuego.topic.personalinfo.helper;

import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.CHECKMATE_FOR_ALL_RECIPE;
import static com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowConstants.HAS_SEEN_PI_SUMMARY_PP;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared checkmate dependent-flow logic. Subclasses decide where each field lives and how it is
 * read, written and deleted.
 */
public abstract class AbstractCheckMateDependentFlowHelper {
	
	/**
	 * All four conditions must hold: the recipe equals CHECKMATE_FOR_ALL_RECIPE, more dependents
	 * remain for review, a current dependent id is set, and the PI summary has not been seen.
	 * HAS_SEEN_PI_SUMMARY_PP is passed as a full return path rather than through a subclass path
	 * getter, so getBooleanValue must accept it. getStringValue must not return null for the
	 * current dependent id path, because its result is checked with isEmpty().
	 */
	public boolean isEligibleForNextIncompleteDepFlow() {
		final String checkmateRecipePath = getCheckmateRecipePath();
		final String currentDependentIdPath = getCurrentDependentIdPath();
		final String hasMoreDependentsForReviewPath = getHasMoreDependentsForReviewPath();
		
        return StringUtils.equals(CHECKMATE_FOR_ALL_RECIPE, getStringValue(checkmateRecipePath))
                && getBooleanValue(hasMoreDependentsForReviewPath)
                && !(getStringValue(currentDependentIdPath)).isEmpty()
                && !getBooleanValue(HAS_SEEN_PI_SUMMARY_PP);
    }
	
	/**
	 * Clears completeCheckMode, the exception page ids, instance navigation and the eligibility
	 * flag. Unlike clearCheckmateData, it keeps the current dependent id and
	 * hasMoreDependentsForReview.
	 */
	public void clearModesAndInstanceNavigation() {
		clearCompleteCheckWithoutErrOrWarnMode();
		clearCompleteCheckModeExceptionPageIds();
		clearInstanceNavigationPath();
		clearIsEligibleForCmIncompleteDepFlow();
	}
	
    public void clearCompleteCheckWithoutErrOrWarnMode() {
    	deletePath(getCompleteCheckModePath());
    }
    
    /**
     * Clears completeCheckMode, the current dependent id, hasMoreDependentsForReview and the
     * eligibility flag. Exception page ids and instance navigation are left untouched.
     */
    public void clearCheckmateData() {
    	deletePath(getCompleteCheckModePath());
		deletePath(getCurrentDependentIdPath());
		deletePath(getHasMoreDependentsForReviewPath());
		clearIsEligibleForCmIncompleteDepFlow();
    }
	
    protected void clearCompleteCheckModeExceptionPageIds() {
    	deletePath(getCompleteCheckModeExceptionPageIdsPath());
    }

    protected void clearIsEligibleForCmIncompleteDepFlow() {
    	deletePath(getIsEligibleForCmIncompleteDepFlowPath());
    }

    /**
     * Both subclasses store values through String.valueOf, so this writes the text "true" rather
     * than a boolean node.
     */
    public void setIsEligibleForCmIncompleteDepFlow() {
    	setPathValue(getIsEligibleForCmIncompleteDepFlowPath(), true);
    }
	
	/**
	 * Implementation should return the checkmate recipe path. For Fuego, the full path should
	 * be used and for UeData, a relative path should be returned (a payload key). Using this approach, sub-classes
	 * can differentiate between full paths (Fuego) and relative paths (UeData) by returning the full path or the
	 * starting point of the relative sub node.
	 * @return the checkmate recipe path or the starting point to use as the base for sub node level access
	 */
    public abstract String getCheckmateRecipePath();

    /**
     * Implementation should return the current dependent id path. For Fuego, the full path should
	 * be used and for UeData, a relative path should be returned (a payload key). Using this approach, sub-classes
	 * can differentiate between full paths (Fuego) and relative paths (UeData) by returning the full path or the
	 * starting point of the relative sub node.
	 * @return the dependent id path or the starting point to use as the base for sub node level access
     */
	public abstract String getCurrentDependentIdPath();

    /**
     * Implementation should return the hasMoreDependentsForReview field path. For Fuego, the full path should
	 * be used and for UeData, a relative path should be returned (a payload key). Using this approach, sub-classes
	 * can differentiate between full paths (Fuego) and relative paths (UeData) by returning the full path or the
	 * starting point of the relative sub node.
	 * @return the hasMoreDependentsForReview field path or the starting point to use as the base for sub node level access
     */
	public abstract String getHasMoreDependentsForReviewPath();
	
    /**
     * Implementation should return the completeCheckModeWithoutErrorsOrWarnings field path. For Fuego, the full path should
	 * be used and for UeData, a relative path should be returned (a payload key). Using this approach, sub-classes
	 * can differentiate between full paths (Fuego) and relative paths (UeData) by returning the full path or the
	 * starting point of the relative sub node.
	 * @return the completeCheckModeWithoutErrorsOrWarnings field path or the starting point to use as the base for sub node level access
     */
	public abstract String getCompleteCheckModePath();
	
    /**
     * Implementation should return the completeCheckModeExceptionPageIds field path. For Fuego, the full path should
	 * be used and for UeData, a relative path should be returned (a payload key). Using this approach, sub-classes
	 * can differentiate between full paths (Fuego) and relative paths (UeData) by returning the full path or the
	 * starting point of the relative sub node.
	 * @return the completeCheckModeExceptionPageIds field path or the starting point to use as the base for sub node level access
     */
	public abstract String getCompleteCheckModeExceptionPageIdsPath();

    /**
     * Implementation should return the isEligibleForCMIncompleteDepFlow field path. For Fuego, the full path should
	 * be used and for UeData, a relative path should be returned (a payload key). Using this approach, sub-classes
	 * can differentiate between full paths (Fuego) and relative paths (UeData) by returning the full path or the
	 * starting point of the relative sub node.
	 * @return the isEligibleForCMIncompleteDepFlow field path or the starting point to use as the base for sub node level access
     */
	public abstract String getIsEligibleForCmIncompleteDepFlowPath();
	
	/**
	 * This implementation should return a concrete string value for the requested field path.
	 * Sub-classes may support sub-node level access if they have the starting point (via an overridden fetch path methods)
	 * @param fieldPath the path to the desired field
	 * @return the string value of the desired field based on implementation
	 */
	protected abstract String getStringValue(String fieldPath);
	
	/**
	 * This implementation should return the boolean value for the requested fieldPath.
	 * Sub-classes may support sub-node level access if they have the starting point (via an overridden fetch path methods)
	 * @param fieldPath the path to the desired field
	 * @return the boolean value of the desired field based on implementation
	 */
	protected abstract boolean getBooleanValue(String fieldPath);
	
	/**
	 * Sets the value on the provided path.
	 * Essentially, the path can be built from multiple levels.
	 * @param path the path to combine with the value
	 * @param value the value to set at the path
	 */
	protected abstract void setPathValue(String path, Object value);
	
	/**
	 * Deletes the node at the path. Implementing sub-classes can use DataUtils for call when applicable
	 * @param path of the node to delete
	 */
	protected abstract void deletePath(String path);
	
	/**
	 * Clears the instance navigation. Each implementation handle differently (Fuego, UeData, etc.)
	 */
	protected abstract void clearInstanceNavigationPath();
}
