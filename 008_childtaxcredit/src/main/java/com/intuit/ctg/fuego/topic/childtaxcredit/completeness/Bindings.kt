/*
 * Holds data-model paths into the tax return, each exposed through its id string.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit.completeness

/**
 * Each constant's id is a slash-separated path under /Return/ReturnData naming one form field.
 */
enum class Bindings(val id: String) {
  CTC_ACTC_CLAIMED_IND("/Return/ReturnData/IRS8862/CTCACTCClaimedInd"),
  OPT_OUT_OF_ADVANCE_CTC_CHECKBOX("/Return/ReturnData/IRS1040Schedule8812/OptOutOfAdvanceCTCCheckbox"),
  MEDICAID_WAIVER_PAYMENT_INCLUSION_IND_PP("/Return/ReturnData/IRS1040/EarnedIncomeWorksheetGrp/MedicaidWaiverPaymentInclusionIndPP"),
  MWPINCSP("/Return/ReturnData/IRS1040/EarnedIncomeWorksheetGrp/MWPINCSP"),
  PUERTO_RICO_RESIDENT_IND("/Return/ReturnData/IRS1040Schedule8812/PuertoRicoResidentInd"),
}
