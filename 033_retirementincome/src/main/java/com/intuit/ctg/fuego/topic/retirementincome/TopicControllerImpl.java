package com.intuit.ctg.fuego.topic.retirementincome;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.intuit.ctg.fuego.topic.retirementincome.actionhandlers.PersistCurrent1099RInstanceStatusAction;
import com.intuit.ctg.fuego.topic.retirementincome.actionhandlers.PersistUeDataForCheckmateAndReviewModeAction;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Retirement income topic controller. It trims errors and warnings for the 1099-R copy being
 * edited and registers the topic's action handlers.
 */
public class TopicControllerImpl extends ConfigurableTopicController {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String ERRORS_AND_WARNINGS_FIELD_NAME = "errorsAndWarnings";
    private static final String PATH_TO_IRS1099R = "returns.IRS1040.Return.ReturnData.IRS1099R";
    private static final String PATH_TO_currentCopyIDs = "data.returns.IRS1040.ueData.clientState.currentCopyIDs";
    private static final String PATH_TO_pageLevelWarning_FLAG = "data.returns.IRS1040.ueData.topics.retirementincome.pageLevelWarning";
    private static final String PATH_TO_PAGE_LEVEL_WARNING_MESSAGE = "messages.pageValidationMessage.warning";

    /**
     * The pageLevelWarning flag is deleted before the review-flow check. Review responses, and
     * responses without warnings, therefore never carry a flag left in the incoming JSON.
     */
    @Override
    public JsonNode twistFrfBeforeSendingToApp(final JsonNode frfJson) {

        //Check if the pageLevelWarning field value exists, if so delete it, otherwise NO-OP
        DataUtils.deletePath(frfJson, PATH_TO_pageLevelWarning_FLAG);

        //Check if the flow is a review flow and if so, return frfJson unchanged
        final String source = DataUtils.getPathValueAsString(frfJson, "data.returns.application.currentSession.context.source");

        // In the fedreview and finalreview flows, errors and warnings reach the app unfiltered.
        if("fedreview".equals(source) || "finalreview".equals(source)) {
            return frfJson;
        }

        // Filtering needs a non-empty copy id. Every binding contains "", so an empty id would
        // treat all bindings as the current copy's.
        if(frfJson.has(ERRORS_AND_WARNINGS_FIELD_NAME) &&
                frfJson.get(ERRORS_AND_WARNINGS_FIELD_NAME).size() > 0 &&
                !Objects.equals(getCurrentCopyUUID(frfJson), "")) {

            final JsonNode errorsAndWarningsNode = frfJson.get(ERRORS_AND_WARNINGS_FIELD_NAME);

            final String currentCopyUUID = getCurrentCopyUUID(frfJson);

            final Map<String, List<Map<String, Object>>> errorsAndWarningsMap = MAPPER.convertValue(errorsAndWarningsNode,
                    new TypeReference<Map<String, List<Map<String, Object>>>>() {
                    });

            final Map<String, List<Map<String, Object>>> filteredErrorsAndWarningsMap =
                    getFilteredErrorsAndWarningsMap(errorsAndWarningsMap, currentCopyUUID);

            final JsonNode filteredErrorsAndWarningsNode = MAPPER.convertValue(filteredErrorsAndWarningsMap, JsonNode.class);

            DataUtils.setPathValue(frfJson, ERRORS_AND_WARNINGS_FIELD_NAME, filteredErrorsAndWarningsNode);

            // This check uses the unfiltered map, because the filtered one has already lost the
            // current copy's warnings.
            if (currentCopyOnlyHasWarnings(errorsAndWarningsMap, currentCopyUUID)) {

                final String pageLevelWarning = getPageLevelWarningMessage(frfJson);

                //populate page-level warning message
                DataUtils.setPathValue(frfJson, PATH_TO_pageLevelWarning_FLAG, pageLevelWarning);
            }
        }

        return frfJson;
    }

    /**
     * Returns "" when currentCopyIDs is absent or has no non-null IRS1099R entry. The dotted path
     * is looked up as one literal key of that object, not walked as nested fields.
     */
    public String getCurrentCopyUUID(final JsonNode frfJson) {
        final JsonNode currentCopyIDs = DataUtils.getPathValue(frfJson, PATH_TO_currentCopyIDs);
        String current1099IntID = "";

        if (DataUtils.exists(currentCopyIDs) && currentCopyIDs.hasNonNull(PATH_TO_IRS1099R)) {
            current1099IntID = currentCopyIDs.get(PATH_TO_IRS1099R).textValue();
        }

        return current1099IntID;
    }

    /**
     * Gets a Map of ERROR and WARNING that need to be returned to the App
     * Key : Data Binding
     * Value : List of Errors or Warnings
     *
     * @param errorsAndWarningsMap Map that contains ERRORS and WARNINGS from the framework
     * @param currentCopyUUID      Current Copy UUID of 1099R
     * @return Map Map of ERRORS and WARNINGS to be returned to the APP
     */
    public Map<String, List<Map<String, Object>>> getFilteredErrorsAndWarningsMap(
            Map<String, List<Map<String, Object>>> errorsAndWarningsMap, String currentCopyUUID) {
        final Map<String, List<Map<String, Object>>> newMap = new HashMap<>();

        for (Map.Entry<String, List<Map<String, Object>>> pair : errorsAndWarningsMap.entrySet()) {
            final String binding = pair.getKey();

            final List<Map<String, Object>> errorsAndWarningsArray = pair.getValue();

            // Bindings of other copies pass through untouched, warnings included.
            if (!binding.contains(currentCopyUUID)) {
                newMap.put(binding, errorsAndWarningsArray);
                continue;
            }

            // For the current copy only errors survive, and a binding left with no errors is
            // dropped. For example, [warning, error] keeps just the error, while [warning] removes
            // the binding.
            final List<Map<String, Object>> errorsArray = getErrorsArray(errorsAndWarningsArray);

            if (errorsArray.size() > 0) {
                newMap.put(binding, errorsArray);
            }
        }

        return newMap;
    }

    /**
     * Check if the Current Copy has just warnings
     *
     * @param errorsAndWarningsMap Map containing the errors and warnings for the 1099R Iterable
     * @param currentCopyUUID      Current Copy UUID of 1099R
     * @return boolean - return if the current copy has just warnings
     */
    public boolean currentCopyOnlyHasWarnings(Map<String, List<Map<String, Object>>> errorsAndWarningsMap,
                                              String currentCopyUUID) {
        // Becomes true only once a binding names the current copy. The method returns false when
        // no binding mentions the copy at all, or as soon as one of its bindings holds an error.
        boolean currentCopyHasAnyErrorsOrWarnings = false;

        for (Map.Entry<String, List<Map<String, Object>>> pair : errorsAndWarningsMap.entrySet()) {
            final String binding = pair.getKey();

            final List<Map<String, Object>> errorsAndWarningsArray = pair.getValue();

            if (binding.contains(currentCopyUUID)) {
                currentCopyHasAnyErrorsOrWarnings = true;
                final List<Map<String, Object>> errorsArray = getErrorsArray(errorsAndWarningsArray);
                if (errorsArray.size() > 0) {
                    return false;
                }
            }
        }

        return currentCopyHasAnyErrorsOrWarnings;
    }

    /**
     * Get the array Errors
     */

    public List<Map<String, Object>> getErrorsArray(final List<Map<String, Object>> errorsAndWarningsArray) {

        // Severity must equal "error" exactly, case included. Entries with any other severity, or
        // none, are not counted as errors.
        return errorsAndWarningsArray.stream()
                .filter(w -> Objects.equals(w.get("severity"), "error"))
                .collect(Collectors.toList());
    }

    /**
     * Get the page level Warning
     *
     * @param frfJson response json
     * @return string page level warning message
     */
    public String getPageLevelWarningMessage(JsonNode frfJson) {

        // Falls back to "" when the message path is absent.
        String message = "";

        // Get the page level warning message from messages.pageValidationMessage.warning path
        JsonNode pageLevelWarningMessageNode = DataUtils.getPathValue(frfJson, PATH_TO_PAGE_LEVEL_WARNING_MESSAGE);
        if (DataUtils.exists(pageLevelWarningMessageNode)) {
            message = pageLevelWarningMessageNode.textValue();
        }
        return message;
    }

    @Override
    public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {

        // A new map and new handler instances are built on every call, each bound to the given
        // args.
        Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();

        actionHandlerMap.put("PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE",
                new PersistUeDataForCheckmateAndReviewModeAction(args));

        actionHandlerMap.put("PERSIST_CURRENT_1099R_INSTANCE_STATUS",
                new PersistCurrent1099RInstanceStatusAction(args));

        return actionHandlerMap;
    }
}
