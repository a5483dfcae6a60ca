/*
 * Gives each tracked 1099-NEC return field a constant whose id holds that field's slash-separated
 * path under /Return/ReturnData.
 */
package com.intuit.ctg.fuego.topic.form1099nec.completenees

enum class Bindings(val id: String) {
  BUSINESS_NAME_LINE1_TXT("/Return/ReturnData/F1099NEC/PayerName/BusinessNameLine1Txt"),
  SPOUSE_IND("/Return/ReturnData/F1099NEC/SpouseInd"),
  PAYER_EIN("/Return/ReturnData/F1099NEC/PayerEIN"),
  ACCOUNT_NUM("/Return/ReturnData/F1099NEC/AccountNum"),
  DIRECT_SALES_IND("/Return/ReturnData/F1099NEC/DirectSalesInd"),
  NONEMPLOYEE_COMP("/Return/ReturnData/F1099NEC/NonemployeeComp"),
  /**
   * The four state entries share the F1099NECStateStateLocalTaxGrp parent path, so renaming that
   * group means changing all four ids together.
   */
  STATE_ABBREVIATION_CD("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/StateAbbreviationCd"),
  PAYER_STATE_ID_NUMBER("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/PayersStateIdNumber"),
  STATE_DISTRIBUTION_AMT("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/StateDistributionAmt"),
  STATE_TAX_WITHHELD_AMT("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/StateTaxWithheldAmt"),
  /**
   * These last two paths sit under FieldAttributes/F1099NEC rather than directly under F1099NEC
   * like the others.
   */
  HAVE_ANY("/Return/ReturnData/FieldAttributes/F1099NEC/HaveAny"),
  HAVE_ANY_MORE("/Return/ReturnData/FieldAttributes/F1099NEC/HaveAnyMore")
}
