/*
 * Defines a navigation action that acts only on non-backward moves: it writes three values into
 * the user data's topic node and only then calls navigate(). Both copied values are read from the
 * DATA_STORE_READ store by full return path.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.util.DataUtils

/**
 * Clears the violations flag and copies the experiment data onto the topic node before moving on.
 */

object ShowViolationsMove : (ActionDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(action: ActionDSL<InterviewNavConfig, String, TopicContext>) {
        action.conditions {
            includeIf {
                // Direction is compared by its string form, so only a direction whose toString()
                // is exactly "Backward" blocks the action.
                it.operation.direction.toString() != "Backward"
            }
        }
        action.run { navMethods, _, navData ->
            DataUtils.setPathValue(navData.userData.ueData.topicNode, "showViolations", "")
            DataUtils.setPathValue(
                navData.userData.ueData.topicNode,
                "errorsExp.recipe",
                (navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
                    ?.getValue("returns.IRS1040.application.currentSession.context.experimentation.EEXPALIGN") ?: ""
            )
            DataUtils.setPathValue(
                navData.userData.ueData.topicNode,
                "errorsExp.experiment.ids",
                (navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
                    ?.getValue("returns.IRS1040.application.currentSession.context.experimentationBeacon.IXP2_446986") ?: ""
            )
            // Navigation is requested only after all three writes to the topic node are done.
            navMethods.navigate()
        }
    }
}
