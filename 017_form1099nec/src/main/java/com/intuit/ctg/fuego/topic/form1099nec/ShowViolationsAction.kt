/*
 * Defines a navigation action that reads the topic node's errorsExp.recipe and, when it matches,
 * writes showViolations into that same node before continuing navigation.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.util.DataUtils

/**
 * Sets the showViolations flag to true in the topic data when errorsExp.recipe is "B" or "C",
 * unless navigating backward.
 */
internal val ShowViolationsAction: ActionDSL<InterviewNavConfig, String, TopicContext>.() -> Unit = {

    conditions {
        includeIf {
            val errorsExpData = DataUtils.getPathValueAsString(
                    (it.userData as TopicContext).ueData.topicNode,
                    "errorsExp.recipe"
            )
            // A null or any other recipe fails both comparisons, so the action is skipped.
            errorsExpData == "B" || errorsExpData == "C"
        }
        excludeIf {
            // This matches the direction by its string form, so it depends on toString giving
            // exactly "Backward".
            it.operation.direction.toString() == "Backward"
        }
    }
    run { navMethod, _, navData ->
        val userData = (navData.userData as TopicContext)
        // The flag is stored as the string "true" and mutates topicNode in place.
        DataUtils.setPathValue(userData.ueData.topicNode, "showViolations", "true")
        // Navigation continues only after the write, so later steps see the flag.
        navMethod.navigate()
    }
}
