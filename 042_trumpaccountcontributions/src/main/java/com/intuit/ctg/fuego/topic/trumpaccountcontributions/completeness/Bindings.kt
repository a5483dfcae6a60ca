/*
 * Maps each indicator on the contribution worksheet to the absolute path it is bound to, so
 * callers can refer to the enum's id instead of repeating a literal path string.
 */
package com.intuit.ctg.fuego.topic.trumpaccountcontributions.completeness

/**
 * Every id starts with the same worksheet prefix under /Return/ReturnData, and the five constants
 * cover taxpayer, spouse and child indicators.
 */
enum class Bindings(val id: String) {
    CHILD_REQUIRED_TO_FILE_TAX_RETURN_IND(
        "/Return/ReturnData/TrumpAccountContributionWorksheet/ChildRequiredToFileTaxReturnInd"
    ),
    TAXPAYER_WHO_HAD_TRUMP_ACCOUNT_IND("/Return/ReturnData/TrumpAccountContributionWorksheet/TaxpayerWhoHadTrumpAccountInd"),
    SPOUSE_WHO_HAD_TRUMP_ACCOUNT_IND("/Return/ReturnData/TrumpAccountContributionWorksheet/SpouseWhoHadTrumpAccountInd"),
    CHILD_WHO_HAD_TRUMP_ACCOUNT_IND("/Return/ReturnData/TrumpAccountContributionWorksheet/ChildWhoHadTrumpAccountInd"),
    TAXPAYER_SPOUSE_REQUIRED_TO_FILE_TAX_RETURN_IND("/Return/ReturnData/TrumpAccountContributionWorksheet/TaxpayerSpouseRequiredToFileTaxReturnInd");
}
