package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

/**
 * SnapshotFieldId is only read by the filing-status entry's reductive flow condition.
 */
class InterviewTopicNavList(private val SnapshotFieldId: String) {

    private fun getNavList401367366327(view: InterviewNavEntryDSL) {
        view.conditions {
            getNavList401367366327325(view, this)
        }
        view.bindings = listOf(
            Bindings.RETURN_RETURN_DATA_IRS1040_DEPENDENT_WORKSHEET_PP_SSNPP.id,
            Bindings.SOCIAL_SECURITY_NUMBER_NOT_VALID_FOR_EMPLOYMENT.id
        )
        view.flows {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_SSN_EDIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }
    private fun getNavList401367366332(view: InterviewNavEntryDSL) {
        view.conditions {
            includeIf("...IRS1040.DependentWorksheetPP.ShowDependentResultInd == true") {
                // The indicator is compared as the string "true", so a missing value leaves this
                // entry out.
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.ShowDependentResultInd") == "true"
            }
            excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") {
                // A null or empty UUID both count as no current worksheet.
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        view.flows {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }
    private fun getNavList401367366337(view: InterviewNavEntryDSL) {
        view.conditions {
            includeIf("relevant") {
                // view.bindings is read when the predicate runs, so the bindings assigned below
                // this conditions block are the ones checked.
                loggedRelevant(view.bindings, (it.userData as TopicContext).relevantFields)
            }
            excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") {
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        view.bindings = listOf(Bindings.DEPENDENT_QW_IND_PP.id)
        view.flows {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }
    private fun getNavList401367366342(view: InterviewNavEntryDSL) {
        view.conditions {
            includeIf("relevant") {
                loggedRelevant(view.bindings, (it.userData as TopicContext).relevantFields)
            }
            excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") {
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        view.bindings = listOf(Bindings.MAINTAIN_HALF_HOME_EXPENSES_IND_PP.id)
        view.flows {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
        view.pageId = "personalinfo-head-of-household-maintain-home-entry"
    }
    private fun getNavList401367366350(view: InterviewNavEntryDSL) {
        view.conditions {
            includeIf("relevant") {
                loggedRelevant(view.bindings, (it.userData as TopicContext).relevantFields)
            }
            excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") {
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        view.bindings = listOf(Bindings.INDIVIDUAL_RETURN_FILING_STATUS_CD.id)
        view.flows {
            +FlowIds.YOY_FLOW_ADD.id
            // The reductive dependent flow only applies once the snapshot field was modified in the read store
            flow(FlowIds.REDUCTIVE_DEPENDENT_FLOW.id) {
                conditions {
                    excludeIf("reductive-dependent-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
                        // isModified is negated, so the reductive flow is dropped unless
                        // SnapshotFieldId has been modified in the UEDATA_STORE_READ store.
                        !(it.userData as TopicContext).dataStoreProvider.isModified(SnapshotFieldId, "UEDATA_STORE_READ")
                    }
                }
            }
        }
        view.pageId = "personalinfo-filing-status-recommend-result"
    }
    private fun getNavList401367366354(syncAction: InterviewNavEntryDSL) {
        syncAction.conditions {
            always()
            // Inverse of the other entries: this sync action runs only while the worksheet UUID is
            // null or empty.
            excludeIf("current dependent worksheet resolved (DependentWorksheetPP._CURRENT_ present)") {
                !it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        syncAction.flows {
            all()
        }
    }
    private fun getNavList401367366359(syncAction: InterviewNavEntryDSL) {
        syncAction.conditions {
            always()
            // A missing recipe value is not equal to "B", so it excludes the sync action.
            excludeIf("ueData.topics.personalinfo.checkmateforall.recipe != B") {
                it.piTopicUeData("checkmateforall.recipe") != "B"
            }
            // The sync action is skipped when the user navigates backward.
            excludeIf("direction == Backward") {
                it.operation.direction == NavOperationDirection.Backward
            }
        }
        syncAction.flows {
            all()
        }
    }
    private fun getNavList401367366365363(conditions: ConditionsDSL) {
        conditions.includeIf("ueData.topics.personalinfo.checkmateforall.recipe == B") {
            it.piTopicUeData("checkmateforall.recipe") == "B"
        }
        conditions.excludeIf("ueData.topics.personalinfo.checkmateforall.isEligibleForCMIncompleteDepFlow != true") {
            // The eligibility flag is compared as the string "true"; a missing value or any other
            // text excludes.
            it.piTopicUeData("checkmateforall.isEligibleForCMIncompleteDepFlow") != "true"
        }
        conditions.excludeIf("direction == Backward") {
            it.operation.direction == NavOperationDirection.Backward
        }
    }
}
