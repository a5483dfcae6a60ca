/*
 * Defines nine internal constants, each holding as its id a slash-separated path to a field under
 * IRS1040Schedule1A in the return data, with no behavior beyond that mapping.
 */
package com.intuit.ctg.fuego.topic.overtimededuction.completeness

/**
 * Enum class to set up completeness tracking
 */
internal enum class Bindings(val id: String) {
    /**
     * Every id shares one prefix and differs only in its last segment, which is written by hand
     * rather than derived from the constant name, so AGI_OVER_OT_LIMIT maps to AGIOverOTLimit.
     */
    OT_ONLY_NO_LIMIT("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/OTOnly_NoLimit"),
    OT_ONLY_AGI_LIMITED("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/OTOnly_AGILimited"),
    OT_ONLY_MAX_DED("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/OTOnly_MaxDed"),
    OTDQ_SSN_FS("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/OTDQ_SSN_FS"),
    AGI_OVER_OT_LIMIT("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/AGIOverOTLimit"),
    NO_OVERTIME_ENTERED("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/NoOvertimeEntered"),
    NO_QUAL_OVERTIME_ENTERED("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/NoQualOvertimeEntered"),
    OT_ONLY_NO_LIMIT_NO_TAXABLE_INCOME("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/OTOnly_NoLimit_NoTaxableIncome"),
    OT_ONLY_AGIDQ("/returns/IRS1040/Return/ReturnData/IRS1040Schedule1A/OTOnly_AGIDQ")
}
