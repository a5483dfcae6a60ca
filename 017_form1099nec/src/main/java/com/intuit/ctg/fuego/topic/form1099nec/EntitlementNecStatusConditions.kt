package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * When the store or entitlementNECStatus is absent, the condition simply evaluates to false.
 */
internal val EntitlementNecStatusConditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>.() -> Unit = {
    includeIf {
        (it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("entitlementNECStatus")
            .isNullOrBlank().not()
                && (it.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("entitlementNECStatus") == "true"
                && it.operation.direction.toString() != "Backward"

    }
}
