/*
 * Singleton entry-builder callback that installs NotBackwardConditions as the include rule and
 * assigns a fixed map of four string arguments.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object SyncActionView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        syncAction.conditions(NotBackwardConditions)
        // Each invocation assigns the same literal map.
        syncAction.args = mapOf("buName" to "CG",
            "appName" to "TurboTax_App",
            "version" to "V6",
            "ixpLabel" to "ErrorsExpAlign")

    }
}
