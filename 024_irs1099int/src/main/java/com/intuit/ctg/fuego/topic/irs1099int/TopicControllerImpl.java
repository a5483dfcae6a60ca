/*
 * Adjusts the 1099-INT form response JSON just before it is sent to the app.
 * twistFrfBeforeSendingToApp reads the current copy ID from client state and records how many
 * "calc" violations belong to that copy. Unless the session source is fedreview or finalreview, it
 * then replaces errorsAndWarnings with a copy that drops the current copy's non-error entries.
 * When that copy had only warnings, it also sets a page-level warning flag to a message. A binding
 * belongs to a copy when its key contains the copy ID as a substring.
 */
package com.intuit.ctg.fuego.topic.irs1099int;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class TopicControllerImpl extends ConfigurableTopicController {

  /**
   * Shared static mapper that converts errorsAndWarnings between JsonNode and nested maps in both
   * directions.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private static final String ERRORS_AND_WARNINGS_FIELD_NAME = "errorsAndWarnings";

  /**
   * Used as a single literal field name inside the currentCopyIDs node, not as a dotted path.
   */
  private static final String PATH_TO_IRS1099INT = "returns.IRS1040.Return.ReturnData.PP1099Int";
  private static final String PATH_TO_currentCopyIDs = "data.returns.IRS1040.ueData.clientState.currentCopyIDs";
  private static final String PATH_TO_pageLevelWarning_FLAG = "data.returns.IRS1040.ueData.topics.irs1099int.pageLevelWarning";
  private static final String PATH_TO_PAGE_LEVEL_WARNING_MESSAGE = "messages.pageValidationMessage.warning";


  @Override
  public JsonNode twistFrfBeforeSendingToApp(JsonNode frfJson) {

    // Clear any page level warning left from a previous pass.
    DataUtils.deletePath(frfJson, PATH_TO_pageLevelWarning_FLAG);
    // The count is written on every call, before the review-source return, so it is present in
    // review sessions as well.
    setCountOfViolationsEEXP(frfJson, getCurrentCopyUUID(frfJson));

    String source = DataUtils.getPathValueAsString(frfJson, "data.returns.application.currentSession.context.source");
    if ("fedreview".equals(source) || "finalreview".equals(source)) {
      return frfJson;
    }

    // An empty copy ID is excluded because every key contains "", which would make every binding
    // count as the current copy.
    if (frfJson.has(ERRORS_AND_WARNINGS_FIELD_NAME)
        && frfJson.get(ERRORS_AND_WARNINGS_FIELD_NAME).size() > 0
        && !Objects.equals(getCurrentCopyUUID(frfJson), "")) {

      JsonNode errorsAndWarningsNode = frfJson.get(ERRORS_AND_WARNINGS_FIELD_NAME);
      String currentCopyUUID = getCurrentCopyUUID(frfJson);

      Map<String, List<Map<String, Object>>> errorsAndWarningsMap = MAPPER
        .convertValue(errorsAndWarningsNode, new TypeReference<Map<String, List<Map<String, Object>>>>() {});

      Map<String, List<Map<String, Object>>> filteredErrorsAndWarningsMap =
        getFilteredErrorsAndWarningsMap(errorsAndWarningsMap, currentCopyUUID);

      JsonNode filteredErrorsAndWarningsNode = MAPPER.convertValue(filteredErrorsAndWarningsMap, JsonNode.class);

      // Filter out the current copy's warnings. Current copy's errors are retained.
      DataUtils.setPathValue(frfJson, ERRORS_AND_WARNINGS_FIELD_NAME, filteredErrorsAndWarningsNode);

      // Checks the unfiltered map, because the filtered map no longer holds the current copy's
      // warnings.
      if (currentCopyOnlyHasWarnings(errorsAndWarningsMap, currentCopyUUID)) {
        String pageLevelWarning = getPageLevelWarningMessage(frfJson);
        DataUtils.setPathValue(frfJson, PATH_TO_pageLevelWarning_FLAG, pageLevelWarning);
      }
    }
    return frfJson;
  }

  /**
   * Writes -1 when there is no errorsAndWarnings or no copy ID, so the absent case stays distinct
   * from a real count of zero.
   */
  private void setCountOfViolationsEEXP(JsonNode frfJson, String currentCopyUUID) {
    JsonNode errorsAndWarningsNode = DataUtils.getPathValue(frfJson, ERRORS_AND_WARNINGS_FIELD_NAME);
    int countOfViolations = -1;
    if (!DataUtils.isEmpty(errorsAndWarningsNode) && !currentCopyUUID.isEmpty()) {
      countOfViolations = getCurrentCopyViolationsCount(errorsAndWarningsNode, currentCopyUUID);
    }
    DataUtils.setPathValue(frfJson, "data.returns.IRS1040.ueData.topics.irs1099int.countOfViolations", countOfViolations);
  }

  /**
   * Sums across every binding whose key contains the ID. For example, with ID "abc", a key
   * "x.abc.amt" holding two "calc" entries and one other entry adds 2.
   */
  private int getCurrentCopyViolationsCount(JsonNode errorsAndWarnings, String currentCopyUUID) {
    int finalViolationsCount = 0;
    Iterator<String> errorsAndWarningsKeys = errorsAndWarnings.fieldNames();
    while(errorsAndWarningsKeys.hasNext()) {
        String key = errorsAndWarningsKeys.next();
        if (!key.contains(currentCopyUUID)) continue;
          long violationsCount = DataUtils.getPathValueAsCollection(errorsAndWarnings.get(key), "")
            .stream()
            .filter(it -> DataUtils.getPathValueAsString(it, "category").equals("calc"))
            .count();
        finalViolationsCount += (int) violationsCount;
    }
    return finalViolationsCount;
  }

  /**
   * Returns "" when there is no client state or no 1099-INT entry; callers treat "" as having no
   * current copy.
   */
  public String getCurrentCopyUUID(JsonNode frfJson) {
    JsonNode currentCopyIDs = DataUtils.getPathValue(frfJson, PATH_TO_currentCopyIDs);
    String current1099IntID = "";
    if (DataUtils.exists(currentCopyIDs)
        && currentCopyIDs.hasNonNull(PATH_TO_IRS1099INT)) {

      current1099IntID = currentCopyIDs.get(PATH_TO_IRS1099INT).textValue();
    }
    return current1099IntID;
  }

  /**
   * Bindings of other copies are copied unchanged. For the current copy only "error" entries are
   * kept, so [warning, error] becomes [error], and a binding holding only [warning] is dropped
   * entirely.
   */
  public Map<String, List<Map<String, Object>>> getFilteredErrorsAndWarningsMap(
    Map<String, List<Map<String, Object>>> errorsAndWarningsMap, String currentCopyUUID ) {

    Map<String, List<Map<String, Object>>> newMap = new HashMap<>();

    for (Map.Entry<String, List<Map<String, Object>>> pair : errorsAndWarningsMap.entrySet()) {

      String binding = pair.getKey();
      List<Map<String, Object>> errorsAndWarningsArray = pair.getValue();

      if (!binding.contains(currentCopyUUID)) {
        newMap.put(binding, errorsAndWarningsArray);
      } else {
        List<Map<String, Object>> errorsArray = getErrorsArray(errorsAndWarningsArray);

        if (errorsArray.size() > 0) {
          newMap.put(binding, errorsArray);
        }
      }
    }
    return newMap;
  }

  /**
   * Navigating through the errorsAndWarningsMap to check if a current copy has any matching entries and validating if
   * none of them are errors. If errors exist, or the current copy has no entries, we return false else return true.
   * @param errorsAndWarningsMap - errors and warnings object passed throughout the flow
   * @param currentCopyUUID - current copy for a given 1099-int server form
   * @return - boolean
   */
  public boolean currentCopyOnlyHasWarnings(
    Map<String, List<Map<String, Object>>> errorsAndWarningsMap,
    String currentCopyUUID) {

    // Stays false when no binding matches, so a copy with no entries at all gets no page-level
    // flag.
    boolean currentCopyHasAnyErrorsOrWarnings = false;

    for (Map.Entry<String, List<Map<String, Object>>> pair : errorsAndWarningsMap.entrySet()) {

      String binding = pair.getKey();
      List<Map<String, Object>> errorsAndWarningsArray = pair.getValue();

      if (binding.contains(currentCopyUUID)) {
        currentCopyHasAnyErrorsOrWarnings = true;

        // Check for errors within the current copy
        List<Map<String, Object>> errorsArray = getErrorsArray(errorsAndWarningsArray);

        if (errorsArray.size() > 0) {
          return false;
        }
      }
    }
    return currentCopyHasAnyErrorsOrWarnings;
  }

  /**
   * Objects.equals makes an entry with a missing severity count as a non-error; the match against
   * "error" is exact and case-sensitive.
   */
  public List<Map<String, Object>> getErrorsArray(List<Map<String, Object>> errorsAndWarningsArray) {
    return errorsAndWarningsArray.stream()
      .filter(errorOrWarning -> Objects.equals(errorOrWarning.get("severity"), "error"))
      .collect(Collectors.toList());
  }

  /**
   * Returns "" when the message node does not exist, and the flag is then set to that empty
   * string.
   */
  public String getPageLevelWarningMessage(JsonNode frfJson) {
    String message = "";
    JsonNode pageLevelWarningMessageNode = DataUtils.getPathValue(frfJson, PATH_TO_PAGE_LEVEL_WARNING_MESSAGE);
    if (DataUtils.exists(pageLevelWarningMessageNode)) {
      message = pageLevelWarningMessageNode.textValue();
    }
    return message;
  }
}
