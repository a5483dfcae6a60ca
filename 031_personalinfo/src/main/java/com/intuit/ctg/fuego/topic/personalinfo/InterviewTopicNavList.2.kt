package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.interview.dsl.AsyncActionEntryDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.showOnce
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Navigation entries for the personal-info topic. Each private function sets up one view or action
 * with its conditions, its flows and, for async actions, the arguments passed on.
 */
class InterviewTopicNavList {

    private fun gtkmTtdView(view: InterviewNavEntryDSL) {
        view.conditions {
            // The quoted text labels each rule, so keep it in step with its lambda.
            includeIf("returns.IRS1040.Return.ReturnData.PPReturnInformation.GTKMTTD == true") { isGtkmTtd(it) }
            excludeIf("offering != intuit.ctg.tto.tto") { isNotTtoOffering(it) }
            excludeIf("capabilities.isTTUApp == true") { isTtuApp(it) }
            excludeIf("capabilities.isMobile == true") { isMobile(it) }
            showOnce()
        }
        view.flows {
            all()
        }
    }

    private fun clearReturnDataAction(asyncAction: AsyncActionEntryDSL) {
        asyncAction.conditions {
            always()
            // always() admits the action everywhere, and this exclusion narrows it to the
            // py-ttd-import flow.
            excludeIf("ueData.topics.personalinfo.currentFlow.id != py-ttd-import") {
                !piTopicUeData(it, "currentFlow.id").equals(FlowIds.PY_TTD_IMPORT.id)
            }
        }
        asyncAction.setArgs(mapOf("nodeType" to "FLOW",
            "file" to "clearReturnData",
            "dataSources" to listOf("DATA_STORE_CONTEXT_DATA"),
            "mergeCsmOutput" to "true"))
        asyncAction.flows {
            +FlowIds.PY_TTD_IMPORT.id
        }
    }

    private fun pyTtdImportView(view: InterviewNavEntryDSL) {
        view.conditions {
            always()
            excludeIf("ueData.topics.personalinfo.currentFlow.id != py-ttd-import") {
                !piTopicUeData(it, "currentFlow.id").equals(FlowIds.PY_TTD_IMPORT.id)
            }
        }
        view.flows {
            +FlowIds.PY_TTD_IMPORT.id
        }
    }

    private fun completeCheckModeSyncAction(syncAction: InterviewNavEntryDSL) {
        syncAction.conditions {
            includeIf("ueData.topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings == true") {
                // Compared as the string "true", so any other value, including a missing one, does
                // not match.
                piTopicUeData(it, "completeCheckModeWithoutErrorsOrWarnings").equals("true")
            }
        }
        syncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun topicReviewStatusAction(asyncAction: AsyncActionEntryDSL) {
        asyncAction.conditions {
            includeIf("featureFlags.CG-TT_App-PITopicCheckMate == true") {
                // Feature flags are read from the IXP data store, which may be absent
                val store = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
                store?.getValue("featureFlags.CG-TT_App-PITopicCheckMate").equals("true")
            }
            excludeIf("returns.IRS1040.Return.ReturnData.FOnline.PlatformId != WEB") {
                !modelData(it, "returns.IRS1040.Return.ReturnData.FOnline.PlatformId").equals("WEB")
            }
            excludeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true")
            }
            excludeIf("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")
            }
        }
        asyncAction.setArgs(
            mapOf("nodeType" to "FLOW",
                "file" to "getTopicReviewStatus",
                "dataSources" to listOf("DATA_STORE_CONTEXT_DATA", "DATA_STORE_READ", "UEDATA_STORE_READ", "TOPIC_UEDATA_STORE_READ"),
                "mergeCsmOutput" to "true"))
    }

    /**
     * Counterpart of topicReviewStatusAction. That one excludes YoY and prior-year PDF import
     * returns, while this one targets them and also requires the YoY CheckMate flag. Both run the
     * same getTopicReviewStatus file.
     */
    private fun yoyTopicReviewStatusAction(asyncAction: AsyncActionEntryDSL) {
        asyncAction.conditions {
            includeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true")
            }
            includeIf("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")
            }
            excludeIf("featureFlags.CG-TT_App-PITopicCheckMate != true") {
                val store = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
                !store?.getValue("featureFlags.CG-TT_App-PITopicCheckMate").equals("true")
            }
            excludeIf("returns.IRS1040.Return.ReturnData.FOnline.PlatformId != WEB") {
                !modelData(it, "returns.IRS1040.Return.ReturnData.FOnline.PlatformId").equals("WEB")
            }
            excludeIf("featureFlags.CG-TT_App-YoYPITopicCheckMate != true") {
                val store = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
                !store?.getValue("featureFlags.CG-TT_App-YoYPITopicCheckMate").equals("true")
            }
        }
        asyncAction.setArgs(mapOf("nodeType" to "FLOW",
            "file" to "getTopicReviewStatus",
            "dataSources" to listOf("DATA_STORE_CONTEXT_DATA", "DATA_STORE_READ", "UEDATA_STORE_READ", "TOPIC_UEDATA_STORE_READ"),
            "mergeCsmOutput" to "true"))
        asyncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun checkmateRecipeSyncAction(syncAction: InterviewNavEntryDSL) {
        syncAction.conditions {
            includeIf("ueData.topics.personalinfo.checkmate.recipe == B") {
                piTopicUeData(it, "checkmate.recipe").equals("B")
            }
            excludeIf("taxComplianceStatusIsReviewed != false") {
                // Excluded unless the value is exactly "false", so a missing value also excludes.
                !modelData(it, "taxComplianceStatusIsReviewed").equals("false")
            }
            excludeIf("direction == Backward") {
                // Skip when navigating backward, so the action fires only when moving forward.
                it.operation.direction == NavOperationDirection.Backward
            }
        }
        syncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun checkmateForAllSyncAction(syncAction: InterviewNavEntryDSL) {
        syncAction.conditions {
            includeIf("ueData.topics.personalinfo.checkmateforall.recipe == B") {
                // Membership in a one-element set is the same as comparing with "B".
                piTopicUeData(it, "checkmateforall.recipe") in setOf("B")
            }
            excludeIf("isEligibleForCheckmateTaxAppDataExperience != true") {
                !modelData(it, "isEligibleForCheckmateTaxAppDataExperience").equals("true")
            }
            excludeIf("direction == Backward") {
                it.operation.direction == NavOperationDirection.Backward
            }
        }
        syncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * True only for the exact string "B".
     */
    private fun isCheckmateForAllRecipeB(it: NavData): Boolean =
        piTopicUeData(it, "checkmateforall.recipe") in setOf("B")

}
