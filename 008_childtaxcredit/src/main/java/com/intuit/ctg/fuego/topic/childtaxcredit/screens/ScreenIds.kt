/*
 * Lists the screen ids used to build the navigation list.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit.screens

/**
 * Each id is the string key that the navigation list registers a screen under, so the values must
 * stay unique and match the screen definitions.
 */
enum class ScreenIds(val id: String) {
  LEFT("left-boundary"),
  RIGHT("right-boundary"),
  CODC_HARD_STOP("codc-hardstop"),
  CODC_SET_FORMSET_FLAGS("codc-set-formset-flags"),
  OUTCOME_SCREEN_EXPLANATIONS_IXP_RECIPE("codc-outcome-screen-explanations-ixp-recipe"),
  SET_EXPERIMENTATION_IACTC("set-experimentation-IACTC"),
  CODC_EMPATHY("codc-empathy"),
  CODC_EMPATHY1("codc-empathy-1"),
  CODC_EMPATHY2("codc-empathy-2"),
  CODC_GATEWAY("codc-gateway"),
  CODC_UNCOMMON_SITUATIONS("codc-uncommon-situations"),
  CODC_MEDICAID_WAIVER_PAYMENTS("codc-medicaid-waiver-payments"),
  CODC_RCTC_ELIGIBILITY("codc-rctc-eligibility"),
  CODC_CELEBRATION("codc-celebration"),
  CODC_NOTIFICATION("codc-notification"),
  CODC_8862_NOT_REQUIRED("codc-8862-not-required"),
}
