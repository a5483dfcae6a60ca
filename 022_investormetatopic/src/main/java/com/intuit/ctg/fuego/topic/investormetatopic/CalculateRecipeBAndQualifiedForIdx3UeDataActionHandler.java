/*
 * Computes one yes/no flag in the topic's UE data. handleAction wraps a single calculation in
 * start and end log lines. The calculation reads the IDx3 recipe, the crypto income answer and the
 * crypto_data_in_30 flag from UE data, and the platform id from Fuego data. It then writes "true"
 * or "false" to the recipeBAndQualifiedForIdx3 path. All inputs come through the args object given
 * to the constructor, so each call reads the data as it is at that moment.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import org.slf4j.Logger;

/**
 * Marks a web filer as qualified for IDx3 when the recipe is B, or when the filer reported crypto income and the
 * crypto data in 30 feature flag is enabled.
 */
public class CalculateRecipeBAndQualifiedForIdx3UeDataActionHandler extends TopicSpecificActionHandler {
  /**
   * Each log line this handler writes is tagged with this id, so its messages can be filtered by
   * action.
   */
  public static final String ACTION_ID = "CALCULATE_RECIPE_B_AND_QUALIFIED_FOR_IDX3_UE_DATA";
  private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;
  private final Logger LOGGER;
  public static final String CALLING_TOPIC_ID = "investormetatopic";
  /**
   * Every UE data path below is built on this prefix, so changing CALLING_TOPIC_ID moves all of
   * them together.
   */
  public static final String TOPICS_INVESTORMETATOPIC_UEDATA_PATH = "topics." + CALLING_TOPIC_ID;
  public static final String INVESTORMETATOPIC_UEDATA_IDX3_RECIPE_PATH =
      TOPICS_INVESTORMETATOPIC_UEDATA_PATH + ".investorhub_idx3.recipe";
  public static final String INVESTORMETATOPIC_UEDATA_RECIPE_B_AND_QUALIFIED_FOR_IDX3_PATH =
      TOPICS_INVESTORMETATOPIC_UEDATA_PATH + ".investorhub_idx3.recipeBAndQualifiedForIdx3";
  public static final String INVESTORMETATOPIC_UEDATA_CRYPTOSTEXANSWERS_HAVECRYPTOINCOMEIND_PATH =
      TOPICS_INVESTORMETATOPIC_UEDATA_PATH + ".cryptoStexAnswers.haveCryptoIncomeInd";
  /**
   * This is the only input read from Fuego data rather than UE data.
   */
  public static final String PLATFORM_ID = "returns.IRS1040.Return.ReturnData.FOnline.PlatformId";
  public static final String CRYPTO_DATA_IN_30_FEATURE_FLAG =
      TOPICS_INVESTORMETATOPIC_UEDATA_PATH + ".crypto_data_in_30";

  public CalculateRecipeBAndQualifiedForIdx3UeDataActionHandler(
      TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs,
      Logger logger) {
    this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    this.LOGGER = logger;
  }

  @Override
  public void handleAction(PriorityListEntry priorityListEntry) {
    logInfo("ACTION START");

    calculateRecipeBAndQualifiedForIdx3UeData();

    logInfo("ACTION END");
  }

  /**
   * Calculates the RecipeBAndQualifiedForIdx3 flag in UE data.
   */
  private void calculateRecipeBAndQualifiedForIdx3UeData() {
    UeData ueData = topicSpecificActionHandlerArgs.getUeData();
    FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();
    // All four inputs are read as strings and later compared to exact literals, so the comparisons
    // are case-sensitive: "web" or "True" do not match.
    String recipe = DataUtils.getPathValueAsString(ueData, INVESTORMETATOPIC_UEDATA_IDX3_RECIPE_PATH);
    String platformId = DataUtils.getPathValueAsString(fuegoData, PLATFORM_ID);
    String haveCryptoIncomeInd = DataUtils.getPathValueAsString(ueData,
        INVESTORMETATOPIC_UEDATA_CRYPTOSTEXANSWERS_HAVECRYPTOINCOMEIND_PATH);
    String cryptoDataIn30FeatureFlagEnabled = DataUtils.getPathValueAsString(ueData, CRYPTO_DATA_IN_30_FEATURE_FLAG);

    logInfo("Calculating RecipeBAndQualifiedForIdx3 - START");
    // Platform "WEB" is required in every case. Given that, recipe "B" alone qualifies. Otherwise
    // both crypto values must be "true". For example, WEB with recipe "A", crypto "true" and flag
    // "true" gives true; WEB with recipe "A" and flag "false" gives false.
    if (platformId.equals("WEB") && (recipe.equals("B") || (haveCryptoIncomeInd.equals("true") && cryptoDataIn30FeatureFlagEnabled.equals("true")))) {
      // The flag is stored as the string "true" or "false", not as a JSON boolean, so readers must
      // compare text.
      DataUtils.setPathValue(ueData, INVESTORMETATOPIC_UEDATA_RECIPE_B_AND_QUALIFIED_FOR_IDX3_PATH, "true");
    } else {
      DataUtils.setPathValue(ueData, INVESTORMETATOPIC_UEDATA_RECIPE_B_AND_QUALIFIED_FOR_IDX3_PATH, "false");
    }
    logInfo("Calculating RecipeBAndQualifiedForIdx3 - END");
  }

  private void logInfo(String message) {
    // This produces, for example, "Topic Action CALCULATE_RECIPE_B_AND_QUALIFIED_FOR_IDX3_UE_DATA
    // call - ACTION START".
    LOGGER.info(String.format("Topic Action %s call - %s", ACTION_ID, message));
  }
}
