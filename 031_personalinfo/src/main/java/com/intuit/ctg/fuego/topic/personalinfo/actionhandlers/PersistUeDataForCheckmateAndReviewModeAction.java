package com.intuit.ctg.fuego.topic.personalinfo.actionhandlers;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Locale;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

/**
 * Copies the personalinfo Checkmate values into the checkmate-irv topic and sets the flow id from
 * the prior-year flags.
 */
@Slf4j
public class PersistUeDataForCheckmateAndReviewModeAction extends TopicSpecificActionHandler {
    public static final String CALLING_TOPIC_ID = "personalinfo";

    private TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public PersistUeDataForCheckmateAndReviewModeAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs){
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    @Override
    public void handleAction(PriorityListEntry entry) {
        persistUeDataNavigationValues(entry);
    }

    /**
     * Gives "PERSONALINFO". Locale.ROOT keeps the result the same under any default locale, such
     * as one with different casing rules for "i".
     */
    public static final String TRV_ENDPOINT = CALLING_TOPIC_ID.toUpperCase(Locale.ROOT);

    //constants for CHECKMATE_YOY FLOW constants
    public static final String CHECKMATE_YOY_FLOW_ID = "checkmate-yoy";

    /**
     * Only this Checkmate For All recipe value turns on the tax-app-only trigger and the longer
     * Checkmate exception-page list.
     */
    public static final String CHECKMATE_FOR_ALL_RECIPE = "B";

    public static final String CHECKMATE_PY_1040_UPLOAD_FLOW_ID =
            "py-1040-upload-yoy";

    public static final String IS_YEAR_OVER_YEAR_PP =
            "returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP";

    public static final String IS_IMPORT_FROM_PRIOR_YEAR_PDF_PP =
            "returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP";

    /** Uedata path to PI topic */
    public static final String TOPICS_PI_UEDATA_PATH = "topics." + CALLING_TOPIC_ID;

    /** Personal info uedata path to Checkmate Experiment IDs */
    public static final String PI_UEDATA_CHECKMATE_EXPERIMENT_IDS_PATH =
            TOPICS_PI_UEDATA_PATH + ".checkmate.experiment.ids";

    /** Personal info uedata path to Checkmate recipe */
    public static final String PI_UEDATA_RECIPE_PATH = TOPICS_PI_UEDATA_PATH + ".checkmate.recipe";

    /** Personal info uedata path to Checkmate User is YoY or uploaded 1040 */
    public static final String PI_UEDATA_CHECKMATE_IS_YOY_OR_UPLOADED_PY_1040_PATH =
            TOPICS_PI_UEDATA_PATH + ".checkmate.isYoYUserOrUploadedPy1040";

    /** Personal info uedata path to Current Flow Id */
    public static final String PI_UEDATA_CURRENT_FLOW_PATH = TOPICS_PI_UEDATA_PATH +".currentFlow.id";

    /** Uedata path to checkmate-irv topic */
    public static final String TOPICS_CHECKMATE_UEDATA_PATH = "topics.checkmateirv";

    /** Checkmate IRV uedata path to calling topic */
    public static final String CHECKMATE_UEDATA_CALLING_TOPIC_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".callingtopic";

    /** Checkmate IRV uedata path to TRV Endpoint */
    public static final String CHECKMATE_UEDATA_TRV_ENDPOINT_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".trvendpoint";

    /** Checkmate IRV uedata path to Experiment IDs */
    public static final String CHECKMATE_UEDATA_EXPERIMENT_IDS_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".experiment.ids";

    /** Checkmate IRV uedata path to Recipe */
    public static final String CHECKMATE_UEDATA_RECIPE_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".recipe";

    /** Checkmate IRV uedata path to user is YOY */
    public static final String CHECKMATE_IS_YOY_USER_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".isYoYUser";

    /** Checkmate IRV uedata path to user uploaded 1040 */
    public static final String CHECKMATE_UPLOADED_1040_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".uploaded1040";

    /** Personal info uedata path to Checkmate For All Experiment IDs */
    public static final String PI_UEDATA_CHECKMATE_FOR_ALL_EXPERIMENT_IDS_PATH =
            TOPICS_PI_UEDATA_PATH + ".checkmateforall.experiment.ids";

    /** Checkmate For All IRV uedata path to Experiment IDs */
    public static final String CM_UEDATA_CHECKMATE_FOR_ALL_EXPERIMENT_IDS_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".checkmateforall.experiment.ids";

    /** Checkmate For All IRV uedata path to Fs Experiment IDs */
    public static final String CM_UEDATA_CHECKMATE_FOR_ALL_FS_EXPERIMENT_IDS_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".checkmateforallFs.experiment.ids";

    /** Personal info uedata path to Checkmate For All Recipe */
    public static final String PI_UEDATA_CHECKMATE_FOR_ALL_RECIPE_PATH =
            TOPICS_PI_UEDATA_PATH + ".checkmateforall.recipe";

    /** Checkmate For All IRV uedata path to Recipe */
    public static final String CM_UEDATA_CHECKMATE_FOR_ALL_RECIPE_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".checkmateforall.recipe";

    /** Personal info uedata path to Checkmate For All Fs Experiment IDs */
    public static final String PI_UEDATA_CHECKMATE_FOR_ALL_FS_EXPERIMENT_IDS_PATH =
            TOPICS_PI_UEDATA_PATH + ".checkmateforallFs.experiment.ids";

    /** Checkmate IRV uedata path to the Checkmate tax-app-only trigger flag */
    public static final String CM_UEDATA_CHECKMATE_FOR_ALL_TRIGGER =
            TOPICS_CHECKMATE_UEDATA_PATH + ".checkmateforall.isCheckmateTaxAppOnlyTrigger";

    /** Fuego data key for Checkmate Tax App data experience eligibility */
    public static final String CM_TAX_APP_DATA_ELIGIBILITY_KEY = "isEligibleForCheckmateTaxAppDataExperience";

    /**
     * All personalinfo values are read before any checkmate-irv path is written. The two sets of
     * paths never overlap, so each copy takes the value present at entry.
     */
    private void persistUeDataNavigationValues(PriorityListEntry entry) {
        FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        String experimentIds = DataUtils.getPathValueAsString(ueData, PI_UEDATA_CHECKMATE_EXPERIMENT_IDS_PATH);
        String recipe = DataUtils.getPathValueAsString(ueData, PI_UEDATA_RECIPE_PATH);
        String checkmateForAllExperimentIds =
                DataUtils.getPathValueAsString(ueData, PI_UEDATA_CHECKMATE_FOR_ALL_EXPERIMENT_IDS_PATH);
        String checkmateForAllRecipe =
                DataUtils.getPathValueAsString(ueData, PI_UEDATA_CHECKMATE_FOR_ALL_RECIPE_PATH);
        String cm4allFsExperimentIds =
                DataUtils.getPathValueAsString(ueData, PI_UEDATA_CHECKMATE_FOR_ALL_FS_EXPERIMENT_IDS_PATH);
        DataUtils.setPathValue(
                ueData, CM_UEDATA_CHECKMATE_FOR_ALL_FS_EXPERIMENT_IDS_PATH, cm4allFsExperimentIds);

        // True only when the recipe is exactly "B" and the eligibility value reads as true.
        // StringUtils.equals treats a missing recipe as no match, and && means the eligibility key
        // is read only for recipe "B".
        Boolean checkmateTaxAppOnlyTrigger =
                StringUtils.equals(checkmateForAllRecipe, CHECKMATE_FOR_ALL_RECIPE)
                        && DataUtils.getPathValue(fuegoData, CM_TAX_APP_DATA_ELIGIBILITY_KEY)
                        .asBoolean();
        DataUtils.setPathValue(ueData, CM_UEDATA_CHECKMATE_FOR_ALL_TRIGGER, checkmateTaxAppOnlyTrigger);

        // Copy the personalinfo Checkmate values into the checkmate-irv topic
        DataUtils.setPathValue(
                ueData, CM_UEDATA_CHECKMATE_FOR_ALL_EXPERIMENT_IDS_PATH, checkmateForAllExperimentIds);
        DataUtils.setPathValue(ueData, CM_UEDATA_CHECKMATE_FOR_ALL_RECIPE_PATH, checkmateForAllRecipe);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_CALLING_TOPIC_PATH, CALLING_TOPIC_ID);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_TRV_ENDPOINT_PATH, TRV_ENDPOINT);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_EXPERIMENT_IDS_PATH, experimentIds);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_RECIPE_PATH, recipe);
        // The raw string is copied as found, so an absent flag stays absent here. It is not turned
        // into "false".
        DataUtils.setPathValue(
                ueData,
                CHECKMATE_IS_YOY_USER_PATH,
                DataUtils.getPathValueAsString(fuegoData, IS_YEAR_OVER_YEAR_PP));
        DataUtils.setPathValue(
                ueData,
                CHECKMATE_UPLOADED_1040_PATH,
                DataUtils.getPathValueAsString(fuegoData, IS_IMPORT_FROM_PRIOR_YEAR_PDF_PP));

        // This flag is only ever set to "true" here, never to "false", so a "true" from an earlier
        // run stays even if both flags are now false.
        if (Objects.equals(
                DataUtils.getPathValueAsString(fuegoData, IS_YEAR_OVER_YEAR_PP), Boolean.TRUE.toString())
                || Objects.equals(
                DataUtils.getPathValueAsString(fuegoData, IS_IMPORT_FROM_PRIOR_YEAR_PDF_PP),
                Boolean.TRUE.toString())) {
            DataUtils.setPathValue(
                    ueData, PI_UEDATA_CHECKMATE_IS_YOY_OR_UPLOADED_PY_1040_PATH, Boolean.TRUE.toString());
        }

        if (Objects.equals(
                DataUtils.getPathValueAsString(fuegoData, IS_YEAR_OVER_YEAR_PP), Boolean.TRUE.toString())) {
            DataUtils.setPathValue(ueData, PI_UEDATA_CURRENT_FLOW_PATH, CHECKMATE_YOY_FLOW_ID);
        }

        // Runs after the YoY check, so when both flags are "true" the upload flow id overwrites
        // "checkmate-yoy".
        if (Objects.equals(
                DataUtils.getPathValueAsString(fuegoData, IS_IMPORT_FROM_PRIOR_YEAR_PDF_PP),
                Boolean.TRUE.toString())) {
            DataUtils.setPathValue(ueData, PI_UEDATA_CURRENT_FLOW_PATH, CHECKMATE_PY_1040_UPLOAD_FLOW_ID);
        }

        // Set the complete-check mode exception page ids
        SetNextIncompleteExceptionScreens.setNextIncompleteExceptionScreens(ueData);
    }
}
