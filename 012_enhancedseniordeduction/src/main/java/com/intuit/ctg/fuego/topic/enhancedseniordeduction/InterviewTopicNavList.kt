/*
 * Builds the navigation list for the enhanced senior deduction topic: boundary entries at each
 * end, a step that writes a visited flag to the data store and then advances, and two outcome
 * views chosen by isSeniorDedDQ. The positive view is kept only when isSeniorDedDQ is false and
 * the negative only when it is true. Each getNavList call builds a new list from the given config.
 */
package com.intuit.ctg.fuego.topic.enhancedseniordeduction

import com.intuit.ctg.fuego.topic.enhancedseniordeduction.extensions.isSeniorDedDQ
import com.intuit.ctg.fuego.topic.enhancedseniordeduction.navlist.NodeIds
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

class InterviewTopicNavList {
    /**
     * Data store key that the flag step sets to "true".
     */
    private val visitedStatus = "returns.IRS1040.Return.ReturnData.Purgatory.SeniorDeductionTopicVisited"

    fun getNavList(
        config: InterviewNavConfig
    ): NavList<TopicContext> {
        // Defines the boundary of NavList
        return interviewNavList(config) {
            left {
                entry(NodeIds.LEFT_BOUNDARY.id)
            }
            right {
                entry(NodeIds.RIGHT_BOUNDARY.id)
            }
			
			// Marks the topic as visited and moves on, unless navigating backward
			move(id = NodeIds.SET_VISITED_FLAG.id) {
                conditions {
                    always()
                    // Backward moves skip this step, so the flag is written and Next is issued
                    // only on other directions.
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                run { navMethods, _, navData ->
                    val ctx = (navData.userData as TopicContext)
                    // Nullable cast: if no store is found under this name, the write is skipped
                    // but navigation still advances.
                    val dataStore = ctx.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
                    dataStore?.setValue(visitedStatus, "true")
                    // Navigating Next right after the write moves past this step.
                    val navOperation = NavOperationNext()
                    navMethods.navigate(navOperation)

                }
            }
			
            // Positive Outcome
            view(id = NodeIds.ENHANCEDSENIORDEDUCTION_POSITIVE_OUTCOME.id) {
                conditions {
                    always()
					// This excludes the same case the negative view includes, so only one outcome
					// view applies.
					excludeIf {
						it.isSeniorDedDQ()
					}
                }
            }
			
            // Negative Outcome
            view(id = NodeIds.ENHANCEDSENIORDEDUCTION_NEGATIVE_OUTCOME.id) {
                conditions {
					includeIf {
						it.isSeniorDedDQ()
					}
                }
            }
        }.build()
    }
}
