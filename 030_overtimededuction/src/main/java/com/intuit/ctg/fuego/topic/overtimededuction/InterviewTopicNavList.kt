/*
 * Builds the navigation list for the overtime deduction interview topic, bounded by left and right
 * boundary entries. Moving forward first passes through a step that writes a visited flag into the
 * topic's data store and then navigates on. After it come three views, each included only when its
 * boolean bindings are true. The visited flag path lives in a shared field so other code in the
 * module can read it.
 */
package com.intuit.ctg.fuego.topic.overtimededuction

import com.intuit.ctg.fuego.topic.overtimededuction.completeness.Bindings
import com.intuit.ctg.fuego.topic.overtimededuction.extensions.isTrue
import com.intuit.ctg.fuego.topic.overtimededuction.navlist.NodeIds
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.extras.action.move
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

class InterviewTopicNavList() {

    /**
     * Data store path that the visited step sets to the string "true".
     */
    internal val visitedStatus =
        "returns.IRS1040.Return.ReturnData.Purgatory.OvertimeDeductionTopicVisited"

    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> = interviewNavList(config) {
        left { entry(NodeIds.LEFT_BOUNDARY.id) }
        right { entry(NodeIds.RIGHT_BOUNDARY.id) }

        // Marks the topic as visited when entered going forward, then moves on
        move(NodeIds.SET_VISITED_FLAG.id) {
            conditions {
                always()
                // Going backward through this node skips the write, so the flag is only set on
                // forward entry.
                excludeIf("direction == Backward") {
                    it.operation.direction == NavOperationDirection.Backward
                }
            }
            run { navMethods, _, navData ->

                val topicContext: TopicContext = navData.userData as TopicContext
                // If the provider returns null for this key, the write is skipped but navigation
                // still continues.
                val dataStore = topicContext.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
                dataStore?.setValue(visitedStatus, "true")
                // Hands control straight to the next node, so this step does its write and then
                // moves on.
                navMethods.navigate(NavOperationNext())
            }
        }

        view(NodeIds.OVERTIMEDEDUCTION_NO_OVERTIME_ENTERED.id) {
            conditions {
                includeIf { it.isTrue(Bindings.NO_OVERTIME_ENTERED.id)  }
            }
        }

        view(NodeIds.OVERTIMEDEDUCTION_CELEBRATION.id) {
            conditions {
                // Shown when any one of the three overtime-only outcomes holds.
                includeIf {
                    it.isTrue(Bindings.OT_ONLY_NO_LIMIT.id) ||
                        it.isTrue(Bindings.OT_ONLY_AGI_LIMITED.id) ||
                        it.isTrue(Bindings.OT_ONLY_MAX_DED.id)
                }
            }
        }

        view(NodeIds.OVERTIMEDEDUCTION_NEGATIVE_OUTCOME.id) {
            conditions {
                includeIf {
                    // Included when any one of these five outcomes holds.
                    it.isTrue(Bindings.OTDQ_SSN_FS.id) ||
                        it.isTrue(Bindings.AGI_OVER_OT_LIMIT.id) ||
                        it.isTrue(Bindings.NO_QUAL_OVERTIME_ENTERED.id) ||
                        it.isTrue(Bindings.OT_ONLY_NO_LIMIT_NO_TAXABLE_INCOME.id) ||
                        it.isTrue(Bindings.OT_ONLY_AGIDQ.id)
                }
                // Leaves this view out whenever no overtime was entered, even if an include
                // binding above is also true.
                excludeIf {
                    it.isTrue(Bindings.NO_OVERTIME_ENTERED.id)
                }
            }
        }



    }.build()
}
