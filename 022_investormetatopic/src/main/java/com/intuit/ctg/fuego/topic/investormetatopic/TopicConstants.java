/*
 * Holds string path constants shared within the topic. The groups are: Fuego return data paths for
 * the PP1099Div, PP1099Int and PP1099B data; completeness and completeness status indicators under
 * Purgatory; the IsWeb flag; local paths for incomplete form lists; and UE data paths under
 * topics.investormetatopic. The class is final with a private constructor, so it serves only as a
 * holder of static fields.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

public final class TopicConstants {

  /* data from fuego  returns.IRS1040.Return.ReturnData.* */
  public static final String RETURNS_IRS1040_RETURNDATA_PP1099DIV = "returns.IRS1040.Return.ReturnData.PP1099Div";
  public static final String RETURNS_IRS1040_RETURNDATA_PP1099INT = "returns.IRS1040.Return.ReturnData.PP1099Int";
  public static final String RETURNS_IRS1040_RETURNDATA_PP1099B = "returns.IRS1040.Return.ReturnData.PP1099B";

  /**
   * Each form type has a pair of paths under Purgatory: a completeness indicator and a separate
   * completeness status indicator.
   */
  public static final String RETURNS_IRS1040_RETURNDATA_PURGATORY_IRS1099INTCOMPLETNESS_IND
      = "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099INTCompletenessInd";
  public static final String RETURNS_IRS1040_RETURNDATA_PURGATORY_IRS1099INTCOMPLETNESS_STATUS_IND
      = "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099INTCompletenessStatusInd";
  public static final String RETURNS_IRS1040_RETURNDATA_PURGATORY_IRS1099BCOMPLETNESS_IND
      = "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099BCompletenessInd";
  public static final String RETURNS_IRS1040_RETURNDATA_PURGATORY_IRS1099BCOMPLETNESS_STATUS_IND
      = "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099BCompletenessStatusInd";
  public static final String RETURNS_IRS1040_RETURNDATA_PURGATORY_IRS1099DIVCOMPLETNESS_IND
      = "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099DIVCompletenessInd";
  public static final String RETURNS_IRS1040_RETURNDATA_PURGATORY_IRS1099DIVCOMPLETNESS_STATUS_IND
      = "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099DIVCompletenessStatusInd";
  /**
   * This is a separate web indicator from the PlatformId path that the recipe B handler compares
   * to "WEB".
   */
  public static final String RETURNS_IRS1040_RETURNDATA_FONLINE_IS_WEB =
      "returns.IRS1040.Return.ReturnData.FOnline.IsWeb";

  /**
   * Unlike the other constants, these paths have neither the returns. nor the topics. prefix.
   */
  public static final String LOCAL_IRS1099DIV_INCOMPLETE_FORMS = "local.irs1099div.incomplete.forms";
  public static final String LOCAL_IRS1099INT_INCOMPLETE_FORMS = "local.irs1099int.incomplete.forms";
  public static final String LOCAL_STOCKSALES_INCOMPLETE_FORMS = "local.stocksales.incomplete.forms";

  /* Data on UE Data from investormetatopic */
  public static final String UEDATA_INVESTORMETATOPIC_SKIPCAPITALGAINLOSS =
      "topics.investormetatopic.skipCapitalGainLoss";
  public static final String UEDATA_INVESTORMETATOPIC_EXPERIMENTATION_FEATURE_FLAGS =
      "topics.investormetatopic.experimentation.featureFlags";

  private TopicConstants() {
    // Utility class; do not instantiate.
  }
}
