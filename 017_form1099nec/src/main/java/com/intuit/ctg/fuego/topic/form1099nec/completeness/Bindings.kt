/*
 * Maps each constant to a slash-separated return-data path held in id. Most paths sit under the
 * F1099NEC element, while a few reach FieldAttributes, the state tax group, or Schedule C and
 * Schedule F elements. These paths use slashes, unlike the dotted store path in HardStopCondition.
 */
package com.intuit.ctg.fuego.topic.form1099nec.completeness

/**
 * Callers must read id for the path, because the constant name is not the element name; for
 * example, PAYER_SSN maps to PayersSSN.
 */
enum class Bindings( val id: String) {
    BUSINESS_NAME_LINE1_TXT("/Return/ReturnData/F1099NEC/PayerName/BusinessNameLine1Txt"),
    SPOUSE_IND("/Return/ReturnData/F1099NEC/SpouseInd"),
    PAYER_EIN("/Return/ReturnData/F1099NEC/PayerEIN"),
    PAYER_SSN("/Return/ReturnData/F1099NEC/PayersSSN"),
    BOX_5TO7_IND("/Return/ReturnData/F1099NEC/Box5to7Ind"),
    FEDERAL_INCOMETAX_WITHHELD("/Return/ReturnData/F1099NEC/FederalIncomeTaxWithheld"),
    DIRECT_SALES_IND("/Return/ReturnData/F1099NEC/DirectSalesInd"),
    NONEMPLOYEE_COMP("/Return/ReturnData/F1099NEC/NonemployeeComp"),
    /**
     * These four share the F1099NECStateStateLocalTaxGrp group, so each names one field inside
     * that state group.
     */
    STATE_ABBREVIATION_CD("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/StateAbbreviationCd"),
    PAYER_STATE_ID_NUMBER("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/PayerStateIdNumber"),
    STATE_DISTRIBUTION_AMT("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/StateDistributionAmt"),
    STATE_TAX_WITHHELD_AMT("/Return/ReturnData/F1099NEC/F1099NECStateStateLocalTaxGrp/StateTaxWithheldAmt"),
    /**
     * HAVE_ANY and HAVE_ANY_MORE live under FieldAttributes/F1099NEC rather than under the form
     * element itself.
     */
    HAVE_ANY("/Return/ReturnData/FieldAttributes/F1099NEC/HaveAny"),
    HAVE_ANY_MORE("/Return/ReturnData/FieldAttributes/F1099NEC/HaveAnyMore"),
    IS_SCHEDULE_C("/Return/ReturnData/F1099NEC/isScheduleC"),
    LINK_TO_SCHEDULEC_C7N1("/Return/ReturnData/F1099NEC/LinkToScheduleC_C7N1"),
    /**
     * This constant and the next point outside F1099NEC, into IRS1040ScheduleC and
     * IRS1040ScheduleF respectively.
     */
    PRINCIPAL_BUSINESS_ACTIVITY_DESC("/Return/ReturnData/IRS1040ScheduleC/PrincipalBusinessActivityDesc"),
    FARM_PROPRIETOR_NAME_BUSINESS_NAME_LINE1_TXT("/Return/ReturnData/IRS1040ScheduleF/FarmProprietorName/BusinessNameLine1Txt"),
    IS_FARM("/Return/ReturnData/F1099NEC/isFarm"),
    LINK_TO_SCHEDULEF_F7N1("/Return/ReturnData/F1099NEC/LinkToScheduleF_F7N1"),
    IS_HOBBY("/Return/ReturnData/F1099NEC/isHobby"),
    IS_MEDICAID("/Return/ReturnData/F1099NEC/isMedicaid"),
    IS_LAWSUIT("/Return/ReturnData/F1099NEC/isLawsuit"),
    LAWSUIT_BACK_WAGES_YES_IND("/Return/ReturnData/F1099NEC/LawsuitBackWagesYesInd"),
    BOX7_BACK_WAGE_AMOUNT("/Return/ReturnData/F1099NEC/Box7BackWageAmount"),
    IS_REPORTED_W2("/Return/ReturnData/F1099NEC/isReportedW2"),
    HAVE_W2("/Return/ReturnData/F1099NEC/haveW2"),
    FILED_SS8("/Return/ReturnData/F1099NEC/filedSS8"),
    HAVE_SS8_RESPONSE("/Return/ReturnData/F1099NEC/haveSS8Response"),
    HAVE_EMPLOY_STATUS("/Return/ReturnData/F1099NEC/haveEmployStatus"),
    DETERMINATION_DATE("/Return/ReturnData/F1099NEC/DeterminationDate"),
    REPORTED_TO_IRS("/Return/ReturnData/F1099NEC/reportedToIRS"),
    H1099NEC_COMPREHENSIVE_IND("/Return/ReturnData/F1099NEC/H1099NECComprehensiveInd"),
    HAS_TIPS("/Return/ReturnData/F1099NEC/HasTips"),
    TIPS("/Return/ReturnData/F1099NEC/Tips"),
    JOB_CODE("/Return/ReturnData/F1099NEC/JobCode"),
    /**
     * The semicolon ends the constant list, so new constants go before it, separated by commas.
     */
    UNCOMMON_SITUATIONS("/Return/ReturnData/F1099NEC/UncommonSituationsInd");
}
