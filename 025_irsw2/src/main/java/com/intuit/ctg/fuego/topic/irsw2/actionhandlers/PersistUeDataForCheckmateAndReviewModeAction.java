/*
 * Copies W2 topic state into the topics.checkmateirv area of ueData and into the instance
 * navigation area. The current W2 UUID and the Checkmate experiment IDs and recipe are read from
 * topics.irsw2. Fixed values for the calling topic, endpoint and form path are added, and the
 * spouse name, taxpayer name and filing status are taken from the return data. The W2 UUID is read
 * from the same path that PersistCurrentW2InstanceStatusAction writes.
 */
package com.intuit.ctg.fuego.topic.irsw2.actionhandlers;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lombok.extern.slf4j.Slf4j;

/**
 * channel certain endpoint data into appropriate places in ueData for check mate consumption and set the
 * complete check mode exception page ids
 */
@Slf4j
public class PersistUeDataForCheckmateAndReviewModeAction extends TopicSpecificActionHandler {
    /**
     * Set once by the constructor, it supplies the ueData and FuegoData used on each call.
     */
    private TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public PersistUeDataForCheckmateAndReviewModeAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    public static final String NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH = "navigation.instanceNavigation";

    /**
     * Both multicopy keys sit under navigation.instanceNavigation, giving
     * navigation.instanceNavigation.multicopyInstancePath and
     * navigation.instanceNavigation.multicopyInstanceUuid.
     */
    public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH = NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH + ".multicopyInstancePath";
    public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH = NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH + ".multicopyInstanceUuid";

    // Common values required for Checkmate
    public static final String CALLING_TOPIC_ID = "irsw2";
    /**
     * Locale.ROOT keeps the upper-casing independent of the default locale, so the endpoint is
     * always "IRSW2".
     */
    public static final String TRV_ENDPOINT = "irsw2".toUpperCase(Locale.ROOT);
    public static final String FORM_PATH_VALUE = "/Return/ReturnData/IRSW2";

    /**
     * Order is kept when the list is joined. Adding or removing an ID here changes the exception
     * list written on the next action.
     */
    public static final List<String> WHITELISTED_SCREENS_LIST = Arrays.asList(
            "w-2-clear-complete-check-mode-without-errors-or-warnings",
            "w-2-post-main-entry-excess-federal-tax",
            "w-2-post-main-entry-excess-social-security-tax",
            "w-2-post-main-entry-medicare-wages",
            "w-2-post-main-entry-excess-medicare-tax",
            "w-2-post-main-entry-box-code",
            "w-2-post-main-entry-box-code-error",
            "w-2-post-main-entry-box-other",
            "w-2-post-main-entry-box-other-error",
            "w-2-post-main-entry-state-local",
            "w-2-post-main-entry-state-error",
            "w-2-post-main-entry-local-error",
            "w-2-post-main-entry-social-security-refund",
            "w-2-post-main-entry-set-refund",
            "action-csm-graphqlservice-flow",
            "w-2-post-main-entry-celebration-empathy",
            "w-2-substitute-print-form",
            "w-2-tips-summary",
            "w-2-code-rw-info"
    );

    /**
     * Joined with a bare comma and no spaces; for example the first two IDs give
     * "w-2-clear-complete-check-mode-without-errors-or-warnings,w-2-post-main-entry-excess-federal-tax".
     * All 19 IDs go into one string.
     */
    public static final String WHITELISTED_SCREENS = String.join(",",WHITELISTED_SCREENS_LIST);

    // Checkmate recipe values
    public static final String TOPICS_W2_UEDATA_PATH = "topics.irsw2";
    /**
     * Appends to "topics.irsw2" with a leading dot, giving topics.irsw2.currentW2InstanceId, the
     * same path that PersistCurrentW2InstanceStatusAction fills.
     */
    public static final String W2_UEDATA_CURRENT_W2_UUID_PATH = TOPICS_W2_UEDATA_PATH + ".currentW2InstanceId";
    public static final String W2_UEDATA_CHECKMATE_EXPERIMENT_IDS_PATH = TOPICS_W2_UEDATA_PATH + ".checkmate.experiment.ids";
    public static final String W2_UEDATA_CHECKMATE_RECIPE_PATH = TOPICS_W2_UEDATA_PATH + ".checkmate.recipe";
    public static final String W2_UEDATA_CC_MODE_EXCEPTION_PAGE_IDS_PATH = TOPICS_W2_UEDATA_PATH + ".completeCheckModeExceptionPageIds";

    public static final String TOPICS_CHECKMATE_UEDATA_PATH = "topics.checkmateirv";
    public static final String CHECKMATE_UEDATA_CALLING_TOPIC_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".callingtopic";
    public static final String CHECKMATE_UEDATA_TRV_ENDPOINT_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".trvendpoint";
    public static final String CHECKMATE_UEDATA_INSTANCE_UUID_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".instanceuuid";
    public static final String CHECKMATE_UEDATA_EXPERIMENT_IDS_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".experiment.ids";
    public static final String CHECKMATE_UEDATA_RECIPE_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".recipe";
    public static final String CHECKMATE_UEDATA_SPOUSE_NAME_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".spouseName";
    public static final String CHECKMATE_UEDATA_TAXPAYER_NAME_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".taxpayerName";
    public static final String CHECKMATE_UEDATA_FILING_STATUS_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".filingStatus";
    /**
     * Absolute paths into the return data, read from FuegoData rather than from ueData.
     */
    public static final String SPOUSE_NAME = "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.AddressableSingularPersonNamePPR2";
    public static final String TAXPAYER_NAME = "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.AddressableSingularPersonNamePPR2";
    public static final String FILING_STATUS = "returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd";

    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        persistUeDataNavigationValues(priorityListEntry);
    }

    private void persistUeDataNavigationValues(PriorityListEntry priorityListEntry) {
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();

        // All three topic values are read before any write. Whatever getPathValueAsString returns
        // for a missing one is copied as is into the Checkmate area.
        String currentW2Uuid = DataUtils.getPathValueAsString(ueData, W2_UEDATA_CURRENT_W2_UUID_PATH);
        String experimentIds = DataUtils.getPathValueAsString(ueData, W2_UEDATA_CHECKMATE_EXPERIMENT_IDS_PATH);
        String recipe = DataUtils.getPathValueAsString(ueData, W2_UEDATA_CHECKMATE_RECIPE_PATH);

        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_CALLING_TOPIC_PATH, CALLING_TOPIC_ID);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_TRV_ENDPOINT_PATH, TRV_ENDPOINT);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_INSTANCE_UUID_PATH, currentW2Uuid);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_EXPERIMENT_IDS_PATH, experimentIds);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_RECIPE_PATH, recipe);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_SPOUSE_NAME_PATH, DataUtils.getPathValueAsString(fuegoData, SPOUSE_NAME));
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_TAXPAYER_NAME_PATH, DataUtils.getPathValueAsString(fuegoData, TAXPAYER_NAME));
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_FILING_STATUS_PATH, DataUtils.getPathValueAsString(fuegoData, FILING_STATUS));
        // The same W2 UUID goes to both the Checkmate instance UUID and the multicopy navigation
        // UUID, paired with the fixed IRSW2 form path.
        DataUtils.setPathValue(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH, currentW2Uuid);
        DataUtils.setPathValue(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH, FORM_PATH_VALUE);

        // The exception page IDs are rewritten on every call, replacing whatever was stored
        // before.
        DataUtils.setPathValue(ueData, W2_UEDATA_CC_MODE_EXCEPTION_PAGE_IDS_PATH,WHITELISTED_SCREENS);
    }

}
