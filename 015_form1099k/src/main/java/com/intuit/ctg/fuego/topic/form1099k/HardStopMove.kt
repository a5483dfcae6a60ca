/*
 * Defines a navigation action that runs only when the hard stop is no longer active but the user
 * visited while it was. The action clears the stored visited-while-hard-stopped flag, then
 * navigates onward.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

class HardStopMove(val topicNavList: InterviewTopicNavList) : (ActionDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(move: ActionDSL<InterviewNavConfig, String, TopicContext>) {

        move.conditions {
            includeIf { navData ->
                !topicNavList.isHardStopped(navData) && topicNavList.visitedWhileHardStopped(navData)
            }
        }
        move.run { navMethods, entry, navData ->
            // Clear the "visited while hard stopped" flag before moving on
            val dataStore = navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?
            dataStore?.setValue("returns.IRS1040.Return.ReturnData.Configuration.VisitedWhileHardStoppedF1099K", false.toString())
            navMethods.navigate()
        }
    }
}
