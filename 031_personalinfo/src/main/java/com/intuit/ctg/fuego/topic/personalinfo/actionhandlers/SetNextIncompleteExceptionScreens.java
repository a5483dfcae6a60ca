/*
 * Stores the comma-separated list of personal info complete-check-mode exception page ids in
 * UeData and then blanks the multicopy instance uuid and path under navigation.instanceNavigation.
 * The list is chosen from the checkmate-for-all recipe value: the longer checkmate list when it
 * matches, the shorter default otherwise. The static routine runs either through handleAction,
 * with UeData taken from the handler args, or directly from
 * PersistUeDataForCheckmateAndReviewModeAction as its last step.
 */
package com.intuit.ctg.fuego.topic.personalinfo.actionhandlers;

import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Slf4j
public class SetNextIncompleteExceptionScreens extends TopicSpecificActionHandler {

    private TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public SetNextIncompleteExceptionScreens(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    @Override
    public void handleAction(PriorityListEntry entry) {
        // UeData is read from the args on each call, then passed to the same static routine the
        // persist action calls.
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        setNextIncompleteExceptionScreens(ueData);

    }

    /** Navigation uedata path to instance navigation */
    public static final String NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH = "navigation.instanceNavigation";

    /** Navigation uedata path to instance path */
    public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH = NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH + ".multicopyInstancePath";

    /** Navigation uedata path to instance uuid */
    public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH = NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH + ".multicopyInstanceUuid";

    /**
     * Joined with bare commas and no spaces, e.g. "a,b,c"; used whenever the recipe is anything
     * other than the checkmate-for-all value.
     */
    private static final String NEXT_INCOMPLETE_EXCEPTION_SCREENS = String.join(",", Arrays.asList(
            "pi-clear-complete-check-mode-without-errors-or-warnings",
            "personalinfo-registered-domestic-partnership-info",
            "personalinfo-sms-consent-widget",
            "personalinfo-qualifying-surviving-spouse-qualifying-person-entry",
            "personalinfo-summary"));

    /**
     * The same five ids in the same order, followed by four dependent and checkmate review pages,
     * giving nine exception pages.
     */
    private static final String NEXT_INCOMPLETE_EXCEPTION_SCREENS_FOR_CHECKMATE = String.join(",", Arrays.asList(
            "pi-clear-complete-check-mode-without-errors-or-warnings",
            "personalinfo-registered-domestic-partnership-info",
            "personalinfo-sms-consent-widget",
            "personalinfo-qualifying-surviving-spouse-qualifying-person-entry",
            "personalinfo-summary",
            "dep-common-reductive-result",
            "personalinfo-report-current-missing",
            "check-for-more-dependents-checkmate-yoy-review",
            "dependents-jump-to-set-next-dep-id-checkmate-yoy-review"));


    public static void setNextIncompleteExceptionScreens(UeData ueData) {
        final String recipePath = PersistUeDataForCheckmateAndReviewModeAction.PI_UEDATA_CHECKMATE_FOR_ALL_RECIPE_PATH;
        final String exceptionPageIdsPath = "topics.personalinfo.completeCheckModeExceptionPageIds";
        String recipeValue = DataUtils.getPathValue(ueData, recipePath).asText();
        // StringUtils.equals is exact and case-sensitive, so only the text "B" selects the
        // checkmate list; any other recipe text falls back to the default list.
        String exceptionPageIdsValue = StringUtils.equals(recipeValue, PersistUeDataForCheckmateAndReviewModeAction.CHECKMATE_FOR_ALL_RECIPE) ?
            NEXT_INCOMPLETE_EXCEPTION_SCREENS_FOR_CHECKMATE : NEXT_INCOMPLETE_EXCEPTION_SCREENS;
        // The stored value is replaced outright, not merged, so any ids written earlier at this
        // path are overwritten.
        updateExceptionPageIds(ueData, exceptionPageIdsPath, exceptionPageIdsValue);

        // Clear the instance multicopy navigation values
        updateExceptionPageIds(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH, "");
        // Both multicopy fields are written as empty strings on every call, whichever list was
        // chosen above.
        updateExceptionPageIds(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH, "");
    }

    /**
     * Thin wrapper over setPathValue that serves all three writes, including the two navigation
     * paths that hold no page ids.
     */
    private static void updateExceptionPageIds(UeData ueData, String path, String value) {
        DataUtils.setPathValue(ueData, path, value);
    }

}
