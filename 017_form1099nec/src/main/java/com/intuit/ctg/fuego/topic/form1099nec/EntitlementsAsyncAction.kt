/*
 * Sets up an async action with no gating that runs the getEntitlements FLOW on
 * DATA_STORE_CONTEXT_DATA and merges its output.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.AsyncActionEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal val EntitlementsAsyncAction: AsyncActionEntryDSL<String, TopicContext>.() -> Unit = {
    conditions {
        always()
    }
    setArgs(
        mapOf(
            "nodeType" to "FLOW",
            "file" to "getEntitlements",
            "dataSources" to listOf("DATA_STORE_CONTEXT_DATA"),
            "mergeCsmOutput" to "true"
        )
    )
}
