/*
 * Rewrites the errorsAndWarnings section of an FRF JSON tree before it goes to the app, so the
 * warnings of the currently shown 1099DIV copy are hidden while its errors and every other
 * binding's entries stay. twistFrfBeforeSendingToApp drives the flow: it clears the page-level
 * warning flag, returns early for review sources, reads the current copy ID, then converts
 * errorsAndWarnings to a map, rebuilds it through getFilteredErrorsAndWarningsMap and writes it
 * back. currentCopyOnlyHasWarnings runs on the original, unfiltered map and decides whether the
 * page warning text is stored as the flag. The tree is changed in place and also returned, and a
 * binding belongs to a copy when its key contains the UUID as a substring.
 */
package com.intuit.ctg.fuego.topic.irs1099div;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Twist the FRF for 1099DIV topic errorsAndWarnings
 */
public class TopicControllerImpl extends ConfigurableTopicController {
    /**
     * Shared mapper used only for convertValue between JsonNode and plain maps and lists.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String ERRORS_AND_WARNINGS_FIELD_NAME = "errorsAndWarnings";

    /**
     * Used as one literal key inside the currentCopyIDs object (see hasNonNull below), not as a
     * path that DataUtils walks.
     */
    private static final String PATH_TO_IRS1099DIV = "returns.IRS1040.Return.ReturnData.PP1099Div";
    private static final String PATH_TO_currentCopyIDs = "data.returns.IRS1040.ueData.clientState.currentCopyIDs";
    private static final String PATH_TO_pageLevelWarning_FLAG = "data.returns.IRS1040.ueData.topics.irs1099div.pageLevelWarning";
    private static final String PATH_TO_PAGE_LEVEL_WARNING_MESSAGE = "messages.pageValidationMessage.warning";

    /**
     * Twist the FRF for 1099DIV topic errorsAndWarnings
     */
    @Override
    public JsonNode twistFrfBeforeSendingToApp(JsonNode frfJson) {

        //clean up this flag first. If it is set, it should only be set for the current copy.
        
        DataUtils.deletePath(frfJson, PATH_TO_pageLevelWarning_FLAG);

        // Review sources return after the flag is cleared but before filtering, so they see every
        // error and warning and never get the flag.
        String source = DataUtils.getPathValueAsString(frfJson, "data.returns.application.currentSession.context.source");
        if ("fedreview".equals(source) || "finalreview".equals(source)) return frfJson; // fed/final review don't get filtered errors

        // get the current copy uuid
        String currentCopyUUID = getCurrentCopyUUID(frfJson);

        // filter the current copy's warnings and set the "pageLevelWarning" flag if the current copy only has warnings
        if (frfJson.has(ERRORS_AND_WARNINGS_FIELD_NAME) && frfJson.get(ERRORS_AND_WARNINGS_FIELD_NAME).size() > 0 && !Objects.equals(currentCopyUUID, "")) {
            // The empty-ID guard matters because every string contains "", so an empty UUID would
            // treat every binding as the current copy.
            JsonNode errorsAndWarningsNode = frfJson.get(ERRORS_AND_WARNINGS_FIELD_NAME);
            /* get the errorsAndWarnings in map format so it can be easily searched
            * In the errorsAndWarnings map, the key is the binding of the error/warning while the value is a list containing the errors and warnings "messages" */
            Map<String, List<Map<String, Object>>> errorsAndWarningsMap = MAPPER.convertValue(errorsAndWarningsNode, new TypeReference<Map<String, List<Map<String, Object>>>>(){});

            // Example with UUID "abc": {"a.abc.x":[warning], "a.abc.y":[error, warning],
            // "a.def.x":[warning]} becomes {"a.abc.y":[error], "a.def.x":[warning]}.
            Map<String, List<Map<String, Object>>> filteredErrorsAndWarningsMap = getFilteredErrorsAndWarningsMap(errorsAndWarningsMap, currentCopyUUID);

            // replace these filtered errorsAndWarnings onto frfJson
            // convert filteredErrorsAndWarningsMap to a JsonNode and replace frfJson errorAndWarnings with filteredErrorsAndWarnings
            JsonNode filteredErrorsAndWarningsNode = MAPPER.convertValue(filteredErrorsAndWarningsMap, JsonNode.class);
            // The whole field is replaced, so a current-copy binding that held only warnings
            // disappears instead of staying as an empty array.
            DataUtils.setPathValue(frfJson, ERRORS_AND_WARNINGS_FIELD_NAME, filteredErrorsAndWarningsNode);

            // if the current copy currently only has warnings, we need to show the page level warning (which is set on frf.messages.pageValidationMessage.warning)
            if (currentCopyOnlyHasWarnings(errorsAndWarningsMap, currentCopyUUID)) {

                // If no message exists at that path, the flag is still set, to an empty string.
                String pageLevelWarning = getPageLevelWarningMessage(frfJson);
                DataUtils.setPathValue(frfJson, PATH_TO_pageLevelWarning_FLAG, pageLevelWarning);
            }
        }
        return frfJson;
    }

    /**
     * Helper method to get the UUID of the currently shown copy of 1099DIV, which is stored at
     *
     * ${PATH_TO_currentCopyIDs}.${PATH_TO_IRS1099DIV} = "uuid-1234-5678-90-ab"
     *
     * Returns an empty string if it is not set.
     */
    public String getCurrentCopyUUID(JsonNode frfJson) {
        // Gives an empty string when the IDs object or its 1099DIV key is absent or null;
        // textValue returns the text only for a textual node.
        JsonNode currentCopyIDs = DataUtils.getPathValue(frfJson, PATH_TO_currentCopyIDs);
        String current1099DivID = "";
        if (DataUtils.exists(currentCopyIDs) && currentCopyIDs.hasNonNull(PATH_TO_IRS1099DIV)) {
            current1099DivID = currentCopyIDs.get(PATH_TO_IRS1099DIV).textValue();
        }
        return current1099DivID;
    }

    /**
     * Method to return a new map of errorsAndWarnings in which the current copy's bindings keep only their errors
     * Any "warning" of the current copy will be filtered out; other bindings are kept as they are
     */
    public Map<String, List<Map<String, Object>>> getFilteredErrorsAndWarningsMap (Map<String, List<Map<String, Object>>> errorsAndWarningsMap, String currentCopyUUID) {
        // Bindings for other copies keep the same list object, not a copy; current-copy bindings
        // get a new list holding only their errors, or no entry at all when none remain.
        Map<String, List<Map<String, Object>>> newMap = new HashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> pair : errorsAndWarningsMap.entrySet()) {
                String binding = pair.getKey();
                List<Map<String, Object>> errorsAndWarningsArray = pair.getValue();
                // if the binding is not for the current copy, then we can put it directly to the newMap
                if (!binding.contains(currentCopyUUID)) {
                    newMap.put(binding, errorsAndWarningsArray);
                }
                // if the binding is for the current copy, only put the errors in
                else {
                    List<Map<String, Object>> errorsArray = getErrorsArray(errorsAndWarningsArray);
                    // put the filtered array into the new map
                    if (errorsArray.size() > 0) {
                        newMap.put(binding, errorsArray);
                    }
                }
        }
        return newMap;
    }

    /**
     * Check if we have any errorsAndWarnings and if we have ONLY WARNINGS for the currently shown copy of 1099DIV
     */
    public boolean currentCopyOnlyHasWarnings(Map<String, List<Map<String, Object>>> errorsAndWarningsMap, String currentCopyUUID) {
        // Stays false when no key contains the UUID, so a copy with no messages at all gets no
        // page warning.
        boolean currentCopyHasAnyErrorsOrWarnings = false;
        for (Map.Entry<String, List<Map<String, Object>>> pair : errorsAndWarningsMap.entrySet()) {
            String binding = pair.getKey();
            List<Map<String, Object>> errorsAndWarningsArray = pair.getValue();
            // if the binding is for the current copy, look for errors
            if (binding.contains(currentCopyUUID)) {
                currentCopyHasAnyErrorsOrWarnings = true;
                List<Map<String, Object>> errorsArray = getErrorsArray(errorsAndWarningsArray);
                // Returns false at the first current-copy binding that has an error, e.g.
                // {"a.abc.x":[warning], "a.abc.y":[error]} gives false, while
                // {"a.abc.x":[warning]} gives true.
                if (errorsArray.size() > 0) return false;
            }
        }
        return currentCopyHasAnyErrorsOrWarnings;
    }

    /**
     * Get the array of errors in errorsAndWarningsArray
     *  The goal of this method is to use java stream to extract only the errors and filter out the warnings
     */
    public List<Map<String, Object>> getErrorsArray(List<Map<String, Object>> errorsAndWarningsArray) {
        // Only entries whose "severity" equals "error" are kept, in their original order; a
        // missing severity or any other value counts as a warning here.
        List<Map<String, Object>> errorsArray =
                errorsAndWarningsArray
                    .stream()
                    .filter(errorOrWarning -> Objects.equals(errorOrWarning.get("severity"), "error"))
                    .collect(Collectors.toList());
        return errorsArray;
    }

    public String getPageLevelWarningMessage(JsonNode frfJson) {
        // Stays empty when the message node is absent.
        String message = "";
        JsonNode pageLevelWarningMessageNode = DataUtils.getPathValue(frfJson, PATH_TO_PAGE_LEVEL_WARNING_MESSAGE);
        if (DataUtils.exists(pageLevelWarningMessageNode)) {
            message = pageLevelWarningMessageNode.textValue();
        }
        return message;
    }

}
