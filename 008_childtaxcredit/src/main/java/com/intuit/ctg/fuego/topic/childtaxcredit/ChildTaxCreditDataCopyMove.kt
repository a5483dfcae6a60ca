package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

/**
 * Runs only when NotBackwardCondition holds. Each copy uses ?., so a missing store skips that write
 * without error.
 */
val ChildTaxCreditDataCopyMove: ActionDSL<InterviewNavConfig, String, TopicContext>.() -> Unit = {
  conditions(NotBackwardCondition)

  run { navMethod, _, navData ->
    // Copy experimentation values from the return data into the UE data stores before moving on.
    navData.userData.dataStoreProvider.get("TOPIC_UEDATA_STORE_READ")?.setValue(
      "childtaxcredit.experimentation.dynamicPons",
      navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.application.currentSession.context.experimentation.dynamicPons")
    ).toString()
    // A null read from DATA_STORE_READ is passed on to setValue unchanged.
    navData.userData.dataStoreProvider.get("UEDATA_STORE_READ")?.setValue("experimentation.EA",
      navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.application.currentSession.context.experimentation.EA")).toString()
    // The source path ends in IXP2_507390, not EA, yet the value is stored under
    // experimentationBeacon.EA.
    navData.userData.dataStoreProvider.get("UEDATA_STORE_READ")?.setValue("experimentationBeacon.EA",
      navData.userData.dataStoreProvider.get("DATA_STORE_READ")
        ?.getValue("returns.IRS1040.application.currentSession.context.experimentationBeacon.IXP2_507390")).toString()
    // Called after all three copies, so they are written before moving on.
    navMethod.navigate(NavOperationNext())
  }
}
