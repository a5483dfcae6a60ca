/*
 * Gives each of 31 enum constants a fixed, slash-separated path string in id, so callers can use a
 * constant instead of repeating the literal. All but two paths end under the Form1099K segment of
 * ReturnData. The two HaveAny entries sit under a FieldAttributes branch instead.
 */
package com.intuit.ctg.fuego.topic.form1099k.completeness

/**
 * Each constant sets id once, and it cannot change. Kotlin's built-in name and valueOf use the
 * constant name, not id, so finding a constant by path means searching values().
 */
enum class Bindings(val id: String) {
    BUSINESS_NAME_LINE1_TXT("/Return/ReturnData/Form1099K/BusinessNameLine1Txt"),
    FILER_FEDERAL_ID_NUMBER("/Return/ReturnData/Form1099K/FilerFederalIdNumber"),
    FEDERAL_TAX_WITHHELD("/Return/ReturnData/Form1099K/FederalTaxWithheld"),
    GROSS_PAYMENTS("/Return/ReturnData/Form1099K/GrossPayments"),
    BOX_6_TO_8_IND("/Return/ReturnData/Form1099K/Box6to8Ind"),
    BOX_8_ST_TAX_WH_LN1("/Return/ReturnData/Form1099K/Box8StTaxWHLn1"),
    /**
     * The constant name does not spell its path segment letter for letter, so take the path from
     * id and never derive it from name.
     */
    BOX_7_ST_ID_NUM_L_N1("/Return/ReturnData/Form1099K/Box7StIDNumLn1"),
    BOX_6_STATE_NAME_LN1("/Return/ReturnData/Form1099K/Box6StateNameLn1"),
    /**
     * BOX_ADJUST and ADJUSTMENTS point at two distinct segments, Boxadjust and Adjustments.
     */
    BOX_ADJUST("/Return/ReturnData/Form1099K/Boxadjust"),
    ADJUSTMENTS("/Return/ReturnData/Form1099K/Adjustments"),
    IS_SCHEDULE_C("/Return/ReturnData/Form1099K/isScheduleC"),
    IS_SCHEDULE_D("/Return/ReturnData/Form1099K/isScheduleD"),
    IS_SCHEDULE_E("/Return/ReturnData/Form1099K/isScheduleE"),
    IS_SCHEDULE_F("/Return/ReturnData/Form1099K/isScheduleF"),
    IS_FORM4835("/Return/ReturnData/Form1099K/isForm4835"),
    IS_PERSONAL_PROPERTY_RENTAL("/Return/ReturnData/Form1099K/isPersonalPropertyRental"),
    IS_OTHER("/Return/ReturnData/Form1099K/isOther"),
    IS_HOBBY("/Return/ReturnData/Form1099K/isHobby"),
    ALLPPL("/Return/ReturnData/Form1099K/ALLPPL"),
    PPLOSS("/Return/ReturnData/Form1099K/PPLOSS"),
    /**
     * This constant and HAVE_ANY_MORE resolve under FieldAttributes rather than the Form1099K data
     * node.
     */
    HAVE_ANY("/Return/ReturnData/FieldAttributes/Form1099K/HaveAny"),
    HAVE_ANY_MORE("/Return/ReturnData/FieldAttributes/Form1099K/HaveAnyMore"),
    LINK_TO_SCHEDULE_C("/Return/ReturnData/Form1099K/LinkToScheduleC"),
    LINK_TO_SCHEDULE_D("/Return/ReturnData/Form1099K/LinkToScheduleD"),
    LINK_TO_SCHEDULE_E("/Return/ReturnData/Form1099K/LinkToScheduleE"),
    LINK_TO_4835("/Return/ReturnData/Form1099K/LinkTo4835"),
    LINK_TO_SCHF("/Return/ReturnData/Form1099K/LinkToSchF"),
    HAS_TIPS("/Return/ReturnData/Form1099K/HasTips"),
    TIPS("/Return/ReturnData/Form1099K/Tips"),
    JOB_CODE("/Return/ReturnData/Form1099K/JobCode"),
    UNCOMMON_SITUATIONS("/Return/ReturnData/Form1099K/UncommonSituationsInd")
};
