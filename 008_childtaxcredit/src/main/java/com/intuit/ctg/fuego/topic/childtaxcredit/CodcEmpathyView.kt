/*
 * Holds two nav-entry blocks that both point at the CODC_EMPATHY screen. CodcEmpathy2 gates that
 * screen on return values read from DATA_STORE_READ, while CodcEmpathy1 sets it under always().
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.ctg.fuego.topic.childtaxcredit.extensions.isGreaterThan
import com.intuit.ctg.fuego.topic.childtaxcredit.extensions.isLessThan
import com.intuit.ctg.fuego.topic.childtaxcredit.extensions.toIntOrZero
import com.intuit.ctg.fuego.topic.childtaxcredit.screens.ScreenIds
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

val CodcEmpathy2: InterviewNavEntryDSL<String, TopicContext>.() -> Unit = {
  conditions {
    // The include test passes only when the aggregate CTC and 8812 amount, run through
    // toIntOrZero, is below 1; for example, 0 passes and 1 fails.
    includeIf { navData ->
      navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.Return.ReturnData.CreditsSummary.AggregateCTCAnd8812AmtPP")
        .toIntOrZero().isLessThan(1)
    }

    // Any one of these three is enough to exclude the screen: the opt-out checkbox equals "true",
    // the qualifying-children count is above 0, or MWPWasExcludedInd equals "true".
    excludeIf { navData ->
      (navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.Return.ReturnData.IRS1040Schedule8812.OptOutOfAdvanceCTCCheckbox").equals("true")
              || navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.Return.ReturnData.ChildTaxCreditWorksheet.NumberOfQualChildrenPP")
        .toIntOrZero().isGreaterThan(0)
              || (navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.Return.ReturnData.IRS1040.EarnedIncomeWorksheetGrp.MWPWasExcludedInd").equals("true")))
    }
  }
  pageId = ScreenIds.CODC_EMPATHY.id
}

object CodcEmpathy1 : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    /**
     * It implements the function type directly, so it fits wherever the DSL block type is
     * expected.
     */
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.apply {
            conditions { always() }
            pageId = ScreenIds.CODC_EMPATHY.id
        }
    }
}
