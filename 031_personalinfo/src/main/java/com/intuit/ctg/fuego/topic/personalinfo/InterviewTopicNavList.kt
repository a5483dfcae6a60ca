package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.NodeIds
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.util.DataUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class InterviewTopicNavList {

    val SnapshotFieldId : String = "@dataStore[DATA_STORE_READ].getValue('returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd')"

    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> {
        val navList = interviewNavList(config) {

            // Both left and right start from the summary node.
            left {
                entry(NodeIds.PERSONALINFO_SUMMARY.id)
            }

            right {
                entry(NodeIds.PERSONALINFO_SUMMARY.id)
            }

            // here is the zip code lookup block which will get the city,state, and state of residence from zip code
            globals {
                syncAction(NodeIds.DO_ZIP_CODE_LOOKUP.id, "ZIP_CODE_LOOKUP") {
                    conditions {
                        includeIf("ZIP code is present but any of city/state/stateOfResidence are empty") {
                            // A missing CONTROL_LOGIC store or a missing flag gives null, and
                            // Kotlin's null-safe equals then returns false. So the lookup runs
                            // only when the flag is exactly "true".
                            val store = it.userData.dataStoreProvider["CONTROL_LOGIC"] as DataStore?
                            store?.getValue("hasZipCodeButNotCityOrState").equals("true")
                        }
                    }
                    args = mapOf(
                        "input" to "@dataStore[DATA_STORE_READ].getValue('returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.ZIPCd')",
                        "output" to "@dataStore[CONTROL_LOGIC].apply('setCityAndState')"
                    )
                }
            }

            // here is first name view section //
            view(NodeIds.FIRST_NAME_VIEW.id) {
                conditions {
                    always()
                    // Because of always() with this exclusion, the view is offered on every
                    // direction except Forward.
                    excludeIf("Direction = forward") {
                        it.operation.direction == NavOperationDirection.Forward
                    }
                }

                bindings = listOf(Bindings.FIRST_NM_PP.id)

                flows { all() }
            }

            move(NodeIds.PRIMARY_INFO_MOVE_TO_STRAIGHT.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                // The run step does nothing, so this move has no side effect of its own.
                run { _, _, _ -> }

                flows { all() }
            }

            move(NodeIds.PRIMARY_INFO_MOVE_TO_NAME.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                run { _, _, _ -> }

                flows { all() }
            }

            // segmentation sync call to get the segmentation data for the topics
            syncAction(NodeIds.SEGMENTATION_SYNC_CALL.id, "SEGMENTATION_SYNC_CALL") {
                conditions {
                    // The call is skipped when moving Backward, so stepping back does not request
                    // segmentation again.
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }

                // This map is built from config when this block runs, not from the per-evaluation
                // context `it` used in the conditions. Any store or key that is absent at that
                // point becomes a null value in segmentationData.
                args = mapOf(
                    "buName" to "CG",
                    "appName" to "TurboTax_App",
                    "version" to "V6",
                    "ixpLabel" to "intuit_assist_error_remediation|pi_sticky_cta_mobile_web|pi_sticky_cta_native|checkmate|dynamicPons|e2eExcellence|checkmate_tax_app_data|ErrorsExpAlign|pintmobile|explanations_agent_oe_topics|ea_capability_check",
                    "enrichFeatureSetCodesIfEmpty" to "true",
                    "segmentationData" to
                            DataUtils.toJsonNode(
                                mapOf("returningCustomer" to (config.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP"),
                                    "productId" to (config.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnHeader.SkuId"),
                                    "isErrorRemediationTopic" to "true",
                                    "EXP" to (config.dataStoreProvider["DATA_STORE_COOKIE_DATA"] as DataStore?)?.getValue("EXP"),
                                    "isMobile" to (config.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("capabilities.isMobile")))
                )

                flows { all() }
            }

            move(NodeIds.PRIMARY_MFS_MOVE_TO_STRAIGHT.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                run { _, _, _ -> }

                flows { all() }
            }

            move(NodeIds.PRIMARY_PRESIDENTIAL_MOVE_TO_STRAIGHT.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                run { _, _, _ -> }

                flows { all() }
            }

            // move entry only for Errors Experiment Recipe B, C
            move(NodeIds.ERRORS_EXPERIMENT_STRAIGHT_MOVE_TO_FIRST_NAME.id) {
                conditions {
                    // Matching is case-sensitive and exact. A recipe of "b" or " B" matches
                    // neither rule.
                    includeIf("ueData.topics.personalinfo.errorsExp.recipe == B") {
                        piTopicUeData(it, "errorsExp.recipe").equals("B")
                    }
                    includeIf("ueData.topics.personalinfo.errorsExp.recipe == C") {
                        piTopicUeData(it, "errorsExp.recipe").equals("C")
                    }
                }
                run { _, _, _ -> }

                flows { all() }
            }

            move(NodeIds.PERSONAL_INFO_STRAIGHT_TO_AMENDED.id) {
                conditions {
                    // This move has no direction exclusion, unlike the neighbouring moves, so it
                    // is also offered when going Backward.
                    always()
                }
                run { _, _, _ -> }

                flows { all() }
            }

            view(NodeIds.GTKMTT_IFRAME_VIEW.id) {
                conditions {
                    includeIf("gtkMttEnabled") {
                        // Only the exact string "true" counts as enabled. Absent or any other
                        // value leaves this rule unmet.
                        modelData(it, "returns.IRS1040.Return.ReturnData.PPReturnInformation.GTKMTTD").equals("true")
                    }
                    includeIf("not ttoOffering") {
                        // The negation flips the null case. When there is no CLIENT_CONTEXT store
                        // or no offering value, equals gives false, so this rule passes. In the
                        // same case, neither excludeIf below matches.
                        val store = it.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?
                        !store?.getValue("offering").equals("intuit.ctg.tto.tto")
                    }
                    // The client capability flags are compared as strings, so only "true" triggers
                    // these exclusions.
                    excludeIf("isTtuAppClient") {
                        val store = it.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?
                        store?.getValue("capabilities.isTTUApp").equals("true")
                    }
                    excludeIf("isMobileClient") {
                        val store = it.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?
                        store?.getValue("capabilities.isMobile").equals("true")
                    }
                }

                flows { all() }
            }
        }.build()
        return navList
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(InterviewTopicNavList::class.java)
    }
}
