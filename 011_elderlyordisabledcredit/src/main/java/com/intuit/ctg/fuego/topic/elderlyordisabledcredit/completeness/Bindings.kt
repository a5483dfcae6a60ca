/*
 * Maps each constant to a slash-separated path under /Return/ReturnData, held in id. The paths
 * fall into four sections: PPReturnInformation, the PPPerson filer-info nodes, IRS1040ScheduleR
 * with its worksheets, and ScheduleRPhysicianStatement. Every field except the first has a spouse
 * twin whose path differs only in a Taxpayer or Spouse segment.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit.completeness

/**
 * Suppressed because several path literals run past the line-length limit.
 */
@Suppress("MaxLineLength")
enum class Bindings(val id: String) {
    /**
     * This is the only field with no spouse counterpart, and it sits under PPReturnInformation
     * rather than a per-person node.
     */
    DID_NOT_LIVE_WITH_SPOUSE_LAST_YEAR_IND_PP("/Return/ReturnData/PPReturnInformation/DidNotLiveWithSpouseLastYearIndPP"),
    /**
     * The taxpayer and spouse birth dates share the DateOfBirthPP leaf and differ only in the
     * filer-info node.
     */
    TAXPAYER_DATE_OF_BIRTH_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/DateOfBirthPP"),
    SPOUSE_DATE_OF_BIRTH_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/DateOfBirthPP"),
    TAXPAYER_RETIRED_ON_PERMANENT_AND_TOTAL_DISABILITY_IND("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/RetiredOnPermanentAndTotalDisabilityInd"),
    SPOUSE_RETIRED_ON_PERMANENT_AND_TOTAL_DISABILITY_IND("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/RetiredOnPermanentAndTotalDisabilityInd"),
    TAXPAYER_HAS_TAXABLE_DISABILITY_INCOME_IND("/Return/ReturnData/IRS1040ScheduleR/TaxpayerHasTaxableDisabilityIncomeInd"),
    TAXPAYER_INCOME_DUE_TO_PERM_DISABILITY_IND("/Return/ReturnData/IRS1040ScheduleR/TaxpayerIncomeDueToPermDisabilityInd"),
    TAXPAYER_NOT_RETIREMENT_AGE_IND("/Return/ReturnData/IRS1040ScheduleR/TaxpayerNotRetirementAgeInd"),
    /**
     * Taxpayer and spouse share the leaf OtherTaxableDisabilityIncomeAmt, so only the worksheet
     * segment, TaxpayerTaxableDisabilityIncomeWorksheet versus
     * SpouseTaxableDisabilityIncomeWorksheet, tells them apart.
     */
    TAXPAYER_OTHER_TAXABLE_DISABILITY_INCOME_AMT("/Return/ReturnData/IRS1040ScheduleR/TaxpayerTaxableDisabilityIncomeWorksheet/OtherTaxableDisabilityIncomeAmt"),
    TAXPAYER_TOTAL_EXCLUDED_PENSION_AMT("/Return/ReturnData/IRS1040ScheduleR/TaxpayerExcludedPensionIncomeWorksheet/TotalExcludedPensionAmt"),
    SPOUSE_HAS_TAXABLE_DISABILITY_INCOME_IND("/Return/ReturnData/IRS1040ScheduleR/SpouseHasTaxableDisabilityIncomeInd"),
    SPOUSE_INCOME_DUE_TO_PERM_DISABILITY_IND("/Return/ReturnData/IRS1040ScheduleR/SpouseIncomeDueToPermDisabilityInd"),
    SPOUSE_NOT_RETIREMENT_AGE_IND("/Return/ReturnData/IRS1040ScheduleR/SpouseNotRetirementAgeInd"),
    SPOUSE_OTHER_TAXABLE_DISABILITY_INCOME_AMT("/Return/ReturnData/IRS1040ScheduleR/SpouseTaxableDisabilityIncomeWorksheet/OtherTaxableDisabilityIncomeAmt"),
    SPOUSE_TOTAL_EXCLUDED_PENSION_AMT("/Return/ReturnData/IRS1040ScheduleR/SpouseExcludedPensionIncomeWorksheet/TotalExcludedPensionAmt"),
    TAXPAYER_FILED_PHYSICIAN_STMT_IN_PYS_IND("/Return/ReturnData/IRS1040ScheduleR/TaxpayerFiledPhysicianStmtInPYsInd"),
    TAXPAYER_GAINFULLY_DISABLED_IND("/Return/ReturnData/IRS1040ScheduleR/TaxpayerGainfullyDisabledInd"),
    /**
     * Physician-statement fields for both filers sit in one shared node, so the spouse variants
     * below carry a Spouse suffix on the leaf instead of using a separate node.
     */
    DATE_RETIRED("/Return/ReturnData/ScheduleRPhysicianStatement/DateRetired"),
    NAME_OF_PHYSICIAN("/Return/ReturnData/ScheduleRPhysicianStatement/NameOfPhysician"),
    ADDRESS_OF_PHYSICIAN("/Return/ReturnData/ScheduleRPhysicianStatement/AddressOfPhysician"),
    SPOUSE_FILED_PHYSICIAN_STMT_IN_PYS_IND("/Return/ReturnData/IRS1040ScheduleR/SpouseFiledPhysicianStmtInPYsInd"),
    SPOUSE_GAINFULLY_DISABLED_IND("/Return/ReturnData/IRS1040ScheduleR/SpouseGainfullyDisabledInd"),
    DATE_RETIRED_SPOUSE("/Return/ReturnData/ScheduleRPhysicianStatement/DateRetiredSpouse"),
    NAME_OF_PHYSICIAN_SPOUSE("/Return/ReturnData/ScheduleRPhysicianStatement/NameOfPhysicianSpouse"),
    ADDRESS_OF_PHYSICIAN_SPOUSE("/Return/ReturnData/ScheduleRPhysicianStatement/AddressOfPhysicianSpouse"),
}
