/*
 * Prepares the response data just before it goes to the app, changing the given FuegoData object
 * in place. First it joins any experiment ids found under personal-info into one pipe-separated
 * merged beacon. It then records whether the session has a given feature-set code and runs the
 * foreign-address twister. Next it sets isPreprod from the environment. Last, on one screen under
 * recipe "B", it moves to the next dependent in the worksheet by UUID. setMergedBeacon returns
 * either the same object or empty, so every later step works on the one instance that is finally
 * returned.
 */
package com.intuit.ctg.fuego.topic.personalinfo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.ctg.fuego.topic.personalinfo.dependents.DependentWorksheet;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistDataBeforeSendingToApp {

    private static final String PATH_TO_PERSONAL_INFO_UE_DATA = "returns.IRS1040.ueData.topics.personalinfo";
    private static final String PATH_TO_EXPERIMENT_IDS = "experiment.ids";
    /**
     * The order of this list sets the order of ids in the merged beacon.
     */
    private static final List<String> EXPERIMENT_PAYLOAD_VALUES = Arrays.asList("aploca", "iae23", "iaer23", "checkmate", "checkmateFs", "e2eExcellence", "checkmateforall", "checkmateforallFs", "EA");
    private static final String STICKY_ACTIONS_EXPERIMENT_PAYLOAD = "stickyActions";
    /**
     * Combined with the payload, these give paths such as
     * "returns.IRS1040.ueData.topics.personalinfo.stickyActions.isMobileWeb.experiment.ids".
     */
    private static final String STICKY_ACTIONS_PATH_TO_MOBILE_WEB_EXPERIMENT_IDS = "isMobileWeb" + "." + PATH_TO_EXPERIMENT_IDS;
    private static final String STICKY_ACTIONS_TO_MOBILE_EXPERIMENT_IDS = "isNativeApp" + "." + PATH_TO_EXPERIMENT_IDS;
    public static final String PATH_TO_STICKY_ACTIONS_MOBILE_WEB_BEACON = String.join(".",
            PATH_TO_PERSONAL_INFO_UE_DATA, STICKY_ACTIONS_EXPERIMENT_PAYLOAD, STICKY_ACTIONS_PATH_TO_MOBILE_WEB_EXPERIMENT_IDS);
    private static final String MERGED_BEACON_KEY = "mergedBeacon";
    public static final String PATH_TO_MERGED_BEACON = String.join(".", PATH_TO_PERSONAL_INFO_UE_DATA, MERGED_BEACON_KEY);
    public static final String DEPENDENTS_FOR_REVIEW = "returns.IRS1040.ueData.topics.personalinfo.checkmateforall.hasMoreDependentsForReview";
    public static final String SCREEN_TO_COMPUTE_NEXT_DEPENDENT = "pi-clear-complete-check-mode-without-errors-or-warnings";
    public static final String DEPENDENT_WORKSHEET = "returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP";
    public static final String CURRENT_COPY_IDS = "returns.IRS1040.ueData.clientState.currentCopyIDs";
    public static final String CURRENT_DEP_ID = "returns.IRS1040.ueData.topics.personalinfo.checkmateforall.currentDependentId";
    public static final String SKIP_PI_CLEAR_COMPLETE_CHECK_MODE = "returns.IRS1040.ueData.topics.personalinfo.checkmateforall.skipPIClearCompleteCheckMode";
    public static final String CHECKMATE_FOR_ALL_RECIPE = "returns.IRS1040.ueData.topics.personalinfo.checkmateforall.recipe";
    /**
     * Compared after lower-casing, so "PROD" counts as production, and a null environment is not
     * in the list and so counts as preprod.
     */
    public static final List<String> PROD_ENVS = Arrays.asList("prod", "prod-stg");
    public static final String UUID = "UUID";

    private final Logger logger;
    private final TransactionContext transactionContext;

    public TwistDataBeforeSendingToApp(Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    public Optional<FuegoData> twist(FuegoData responseData, NavigationField pageId) {
        Optional<FuegoData> updatedResponseData = setMergedBeacon(responseData);
        // Non-text entries are ignored. Each text node is upper-cased, so the match is a
        // case-insensitive substring test; for example, "tto_pm_ck_2025_web_x" matches.
        boolean isCKFluxUser = DataUtils.getPathValueAsCollection(responseData.get(), "returns.application.currentSession.context.featureSetCodes").stream()
                .filter(JsonNode::isTextual)
                .anyMatch(it -> it.toString().toUpperCase().contains("TTO_PM_CK_2025_WEB"));

        // Written on every call, as either true or false, so a stale value from an earlier
        // response is overwritten.
        DataUtils.setPathValue(responseData, StringUtils.join("returns.IRS1040.ueData.topics.personalinfo", ".isCKUser"), isCKFluxUser);
        ForeignAddressLooksLikeUSTwister.twist(responseData);

        // setMergedBeacon returns the same object it was given or empty, so either branch
        // continues with responseData itself.
        FuegoData responseDataWithEnv = setIsPreprod(updatedResponseData.orElse(responseData));
        return Optional.ofNullable(showNextIncompleteDependent(responseDataWithEnv, pageId.getPageId()));
    }

    private Optional<FuegoData> setMergedBeacon(FuegoData responseData) {
        List<String> activeExperiments = new ArrayList<>();
        // Checks all nine payload paths, such as
        // "returns.IRS1040.ueData.topics.personalinfo.aploca.experiment.ids", and adds each
        // non-empty value.
        for (String payload : EXPERIMENT_PAYLOAD_VALUES) {
            String pathToBeacon = String.join(".", PATH_TO_PERSONAL_INFO_UE_DATA, payload, PATH_TO_EXPERIMENT_IDS);
            if (DataUtils.getPathValueAsString(responseData, pathToBeacon).length() > 0) {
                activeExperiments.add(DataUtils.getPathValueAsString(responseData, pathToBeacon));
            }
        }

        //get active experiments for sticky actions (mobile web and native app)
        final String pathToStickyActionsMobileBeacon = String.join(".", PATH_TO_PERSONAL_INFO_UE_DATA,
                STICKY_ACTIONS_EXPERIMENT_PAYLOAD, STICKY_ACTIONS_TO_MOBILE_EXPERIMENT_IDS);
        if (DataUtils.getPathValueAsString(responseData, PATH_TO_STICKY_ACTIONS_MOBILE_WEB_BEACON).length() > 0) {
            activeExperiments.add(DataUtils.getPathValueAsString(responseData, PATH_TO_STICKY_ACTIONS_MOBILE_WEB_BEACON));
        }
        if (DataUtils.getPathValueAsString(responseData, pathToStickyActionsMobileBeacon).length() > 0) {
            activeExperiments.add(DataUtils.getPathValueAsString(responseData, pathToStickyActionsMobileBeacon));
        }
        // For example, aploca "A1" plus the mobile-web sticky id "S1" gives "A1|S1". When no ids
        // are found, the merged beacon is not written, so any existing value stays.
        if (activeExperiments.size() > 0) {
            String mergedBeacon = String.join("|", activeExperiments);
            DataUtils.setPathValue(responseData, PATH_TO_MERGED_BEACON, mergedBeacon);
            return Optional.ofNullable(responseData);
        }
        return Optional.empty();
    }

    private FuegoData setIsPreprod(FuegoData responseData) {
        DataUtils.setPathValue(responseData, "isPreprod", !PROD_ENVS.contains(StringUtils.lowerCase(transactionContext.getEnv())));
        return responseData;
    }

    private FuegoData showNextIncompleteDependent(FuegoData mef, String pageId) {
        // equalsAny with a single candidate acts as a null-safe equals, so both the screen and
        // recipe "B" must match exactly.
        if (StringUtils.equalsAny(pageId, SCREEN_TO_COMPUTE_NEXT_DEPENDENT)
                && StringUtils.equalsAny("B", DataUtils.getPathValueAsString(mef, CHECKMATE_FOR_ALL_RECIPE))) {
            showEachDepFlow(mef);
        }
        return mef;
    }

    private void showEachDepFlow(final FuegoData mef) {
        // Does nothing without a dependent worksheet. When the worksheet exists, the three fields
        // below are always written: the more-dependents flag is "true" only for a non-empty next
        // UUID, the current id becomes that UUID or empty, and skip is set to "true".
        if (DataUtils.existsPath(mef, DEPENDENT_WORKSHEET)) {
            final JsonNode nextDependent = getNextDependent(mef);
            final String uuidValue = getUuidValue(nextDependent);
            setHasMoreDependentsFlag(mef, uuidValue);
            setCurrentCopyIds(mef, uuidValue);
            setSkipPiClearCompleteCheckMode(mef);
        }
    }

    /**
     * An empty node, meaning no further dependent, gives an empty UUID, which the caller treats as
     * the end of the list.
     */
    private String getUuidValue(JsonNode nextDependent) {
        return DataUtils.isNotEmpty(nextDependent) ?
                DataUtils.getPathValueAsString(nextDependent, UUID) : StringUtils.EMPTY;
    }

    private void setHasMoreDependentsFlag(final FuegoData mef, final String uuidValue) {
        DataUtils.setPathValue(mef, DEPENDENTS_FOR_REVIEW, !uuidValue.isEmpty() ? "true" : "false");
    }

    private void setSkipPiClearCompleteCheckMode(final FuegoData mef) {
        DataUtils.setPathValue(mef, SKIP_PI_CLEAR_COMPLETE_CHECK_MODE, "true");
    }

    private void setCurrentCopyIds(final FuegoData mef, final String uuidValue) {
        DataUtils.setPathValue(mef, CURRENT_DEP_ID, uuidValue);
    }

    private ObjectNode getNextDependent(final FuegoData mef) {
        final JsonNode dependentWorksheetObjects = DataUtils.getPathValue(mef, DEPENDENT_WORKSHEET);
        if (DataUtils.isEmpty(dependentWorksheetObjects)) {
            return DataUtils.newObjectNode();
        }
        // With no current dependent recorded, review starts at the first worksheet entry, which
        // must be an object for the cast to succeed.
        String currentDependentId = DataUtils.getPathValueAsString(mef, CURRENT_DEP_ID);
        if (StringUtils.isEmpty(currentDependentId)) {
            return (ObjectNode) dependentWorksheetObjects.get(0);
        }

        final JsonNode currentCopyIDs = DataUtils.getPathValue(mef, CURRENT_COPY_IDS);

        // For example, with worksheet [A,B,C] and a current copy id of "B", the index is 1+1=2,
        // which gives C. A current id of "C" gives 3, which is not below the size, so an empty
        // node is returned.
        final int nextIndex = getNextDependentIndex(currentCopyIDs, dependentWorksheetObjects);
        return nextIndex < dependentWorksheetObjects.size() ?
                (ObjectNode) dependentWorksheetObjects.get(nextIndex) : DataUtils.newObjectNode();
    }

    private int getNextDependentIndex(final JsonNode currentCopyIDs, final JsonNode dependentWorksheetObjects) {
        // The copy-ids node is read with the full dotted worksheet path as a single field name,
        // not as a nested path. If that field is missing or empty, the result is index 0.
        if (DataUtils.isNotEmpty(currentCopyIDs) && currentCopyIDs.get(DEPENDENT_WORKSHEET) != null) {
            final String uuid = currentCopyIDs.get(DEPENDENT_WORKSHEET).asText();
            if (uuid.isEmpty()) {
                return 0;
            }
            int currentIndex = DependentWorksheet.findIndexFromUuid(uuid, dependentWorksheetObjects);
            return currentIndex + 1;
        }
        return 0;
    }
}
