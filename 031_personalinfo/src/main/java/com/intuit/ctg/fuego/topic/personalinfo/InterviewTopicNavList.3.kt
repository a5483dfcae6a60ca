package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.MoveEntryDSL
import com.intuit.sok.interview.topic.TopicContext

// Private helpers that define navigation entries, their conditions and their flows
// for the check-mate and year-over-year topic views.
internal object InterviewTopicNavList {

    /**
     * True for anything but the exact string "true", including a missing value. Missing
     * eligibility therefore excludes the check-mate view.
     */
    private fun isNotEligibleForCheckmateTaxAppDataExperience(it: NavData) =
        !(it.modelData("isEligibleForCheckmateTaxAppDataExperience").equals("true"))

    private fun isBackwardNavigation(it: NavData) = it.operation.direction == NavOperationDirection.Backward

    /**
     * The string in each includeIf or excludeIf labels the rule. The lambda holds the test that is
     * actually evaluated, so keep the two in step when editing.
     */
    private fun ConditionsDSL.checkmateIrvConditions() {
        includeIf("ueData.topics.personalinfo.checkmateforall.recipe == B") {
            isCheckmateForAllRecipeB(it)
        }
        excludeIf("isEligibleForCheckmateTaxAppDataExperience != true") {
            isNotEligibleForCheckmateTaxAppDataExperience(it)
        }
        excludeIf("direction == Backward") {
            isBackwardNavigation(it)
        }
    }

    /**
     * Same three flows as checkmateRecipeFlows. Change both together to keep the two views on the
     * same flows.
     */
    private fun FlowsDSL.checkmateIrvFlows() {
        + FlowIds.YOY_FLOW_ADD.id
        + FlowIds.CHECKMATE_YOY.id
        + FlowIds.PY_1040_UPLOAD_YOY.id
    }

    private fun InterviewNavEntryDSL.checkmateIrvView() {
        conditions {
            checkmateIrvConditions()
        }
        args = mapOf(
            "topicId" to "checkmateirv"
        )
        flows {
            checkmateIrvFlows()
        }
        pageId = "personalinfo-call-topic-checkmateirv"
    }

    private fun isCheckmateRecipeB(it: NavData)
        = it.piTopicUeData("checkmate.recipe").equals("B")

    /**
     * Exclusion holds unless the stored value is exactly "false". A missing value also counts as
     * not false, so the entry stays hidden until the model explicitly holds "false".
     */
    private fun isTaxComplianceStatusNotFalse(it: NavData)
        = !(it.modelData("taxComplianceStatusIsReviewed").equals("false"))

    private fun isBackwardNavigationFromRecipe(it: NavData)
        = it.operation.direction == NavOperationDirection.Backward

    private fun ConditionsDSL.checkmateRecipeConditions() {
        includeIf("ueData.topics.personalinfo.checkmate.recipe == B") {
            isCheckmateRecipeB(it)
        }
        excludeIf("taxComplianceStatusIsReviewed != false") {
            isTaxComplianceStatusNotFalse(it)
        }
        excludeIf("direction == Backward") {
            isBackwardNavigationFromRecipe(it)
        }
    }

    private fun FlowsDSL.checkmateRecipeFlows() {
        + FlowIds.YOY_FLOW_ADD.id
        + FlowIds.CHECKMATE_YOY.id
        + FlowIds.PY_1040_UPLOAD_YOY.id
    }

    /**
     * Shares topicId, pageId and flows with checkmateIrvView, so both entries open the same page.
     * Only their conditions differ.
     */
    private fun InterviewNavEntryDSL.checkmateRecipeView() {
        conditions {
            checkmateRecipeConditions()
        }
        args = mapOf(
            "topicId" to "checkmateirv"
        )
        flows {
            checkmateRecipeFlows()
        }
        pageId = "personalinfo-call-topic-checkmateirv"
    }

    private fun isBackwardNavigationFromAll(it: NavData)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * Applies on every flow except backward navigation.
     */
    private fun ConditionsDSL.alwaysExceptBackwardConditions() {
        always()
        excludeIf("direction == Backward") {
            isBackwardNavigationFromAll(it)
        }
    }

    private fun FlowsDSL.allFlows() {
        all()
    }

    private fun MoveEntryDSL.allMoveEntry() {
        conditions {
            alwaysExceptBackwardConditions()
        }
        run(navListStep23Action())
        flows {
            allFlows()
        }
    }

    /**
     * The cast throws if userData is not a TopicContext. A missing CLIENT_CONTEXT or value yields
     * null, which never equals "true", so the check is false.
     */
    private fun isTtuAppCapability(it: NavData) =
        (it.userData as TopicContext).dataStoreProvider["CLIENT_CONTEXT"]?.getValue("capabilities.isTTUApp").equals("true")

    private fun isCreditKarmaUniversalApp(it: NavData) =
        (it.userData as TopicContext).dataStoreProvider["CLIENT_CONTEXT"]?.getValue("appName").equals("CreditKarmaUniversal")

    private fun isCreditKarma(it: NavData) =
        (it.userData as TopicContext).dataStoreProvider["CLIENT_CONTEXT"]?.getValue("appName").equals("creditKarma")

    private fun isBackwardNavigationFromTtu(it: NavData)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * The two appName exclusions differ only in letter case. equals is case-sensitive, so each
     * spelling needs its own test.
     */
    private fun ConditionsDSL.ttuConditions() {
        includeIf("capabilities.isTTUApp == true") {
            isTtuAppCapability(it)
        }
        excludeIf("appName == CreditKarmaUniversal") {
            isCreditKarmaUniversalApp(it)
        }
        excludeIf("appName == creditKarma") {
            isCreditKarma(it)
        }
        excludeIf("direction == Backward") {
            isBackwardNavigationFromTtu(it)
        }
    }

    private fun FlowsDSL.ttuFlows() {
        all()
    }

    private fun MoveEntryDSL.ttuMove() {
        conditions {
            ttuConditions()
        }
        run(navListStep24Action())
        flows {
            ttuFlows()
        }
    }

    /**
     * These checks compare strings, so a missing or non-"true" value counts as false.
     */
    private fun hasSeenPiSummary(it: NavData)
            = it.modelData("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP").equals("true")

    private fun isYearOverYear(it: NavData)
            = it.modelData("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true")

    private fun isImportFromPriorYearPdf(it: NavData)
            = it.modelData("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")

    private fun isTtuAppNonCkUser(it: NavData) = it.piTopicUeData("isTTUAppNonCKUser").equals("true")

    private fun completeCheckModeWithoutErrorsOrWarnings(it: NavData) =
            it.piTopicUeData("completeCheckModeWithoutErrorsOrWarnings").equals("true")

    private fun isYoYUserOrUploadedPy1040(it: NavData)
        = it.piTopicUeData("checkmate.isYoYUserOrUploadedPy1040").equals("true")

    /**
     * Null and empty strings both count as unset. Any non-empty currentFlow excludes jumpE.
     */
    private fun isCurrentFlowSet(it: NavData) = !it.piTopicUeData("currentFlow").isNullOrEmpty()

    /**
     * Excluded when check mode finished clean, the user is YoY or uploaded a prior-year 1040, or a
     * flow is already in progress.
     */
    private fun ConditionsDSL.jumpConditionsE() {
        includeIf("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP == true") {
                hasSeenPiSummary(it)
        }
        includeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP == true") {
                isYearOverYear(it)
        }
        includeIf("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP == true") {
                isImportFromPriorYearPdf(it)
        }
        includeIf("ueData.topics.personalinfo.isTTUAppNonCKUser == true") {
                isTtuAppNonCkUser(it)
        }
        excludeIf("ueData.topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings == true") {
                completeCheckModeWithoutErrorsOrWarnings(it)
        }
        excludeIf("ueData.topics.personalinfo.checkmate.isYoYUserOrUploadedPy1040 == true") {
                isYoYUserOrUploadedPy1040(it)
        }
        excludeIf("ueData.topics.personalinfo.currentFlow is set") {
                isCurrentFlowSet(it)
        }
    }

    private fun FlowsDSL.jumpFlowsE() {
        all()
    }

    /**
     * Unlike the check-mate views, this entry sets no args or pageId.
     */
    private fun InterviewNavEntryDSL.jumpE() {
        conditions {
            jumpConditionsE()
        }
        flows {
            jumpFlowsE()
        }
    }

    /**
     * Negated, so a missing IsYearOverYearPP counts as not year-over-year and lets moveF apply.
     */
    private fun isNotYearOverYearMove(it: NavData)
        = !(it.modelData("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true"))

    private fun isImportFromPriorYearPdfMove(it: NavData)
        = it.modelData("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")

    private fun hasSeenPiSummaryMove(it: NavData)
        = it.modelData("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP").equals("true")

    private fun completeCheckModeMove(it: NavData)
        = it.piTopicUeData("completeCheckModeWithoutErrorsOrWarnings").equals("true")

    private fun isBackwardNavigationMove(it: NavData)
       = it.operation.direction == NavOperationDirection.Backward

    /**
     * Applies only when not year-over-year, not imported from a prior-year PDF, the summary is
     * unseen, check mode has not completed cleanly, and navigation is not backward.
     */
    private fun ConditionsDSL.moveConditionsF() {
        includeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP != true") {
            isNotYearOverYearMove(it)
        }
        excludeIf("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP == true") {
            isImportFromPriorYearPdfMove(it)
        }
        excludeIf("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP == true") {
            hasSeenPiSummaryMove(it)
        }
        excludeIf("ueData.topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings == true") {
            completeCheckModeMove(it)
        }
        excludeIf("direction == Backward") {
            isBackwardNavigationMove(it)
        }
    }

    private fun FlowsDSL.moveFlowsF() {
        all()
    }

    private fun MoveEntryDSL.moveF() {
        conditions {
            moveConditionsF()
        }
        run(navListStep26Action())
        flows {
            moveFlowsF()
        }
    }

    /**
     * Same negation as isNotYearOverYearMove: missing means not year-over-year.
     */
    private fun isNotYearOverYearJump(it: NavData)
        = !(it.modelData("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true"))

    private fun hasSeenPiSummaryJump(it: NavData)
        = it.modelData("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP").equals("true")

    private fun isBackwardNavigationJump(it: NavData)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * A narrower version of moveConditionsF. It has no PDF-import or check-mode exclusions.
     */
    private fun ConditionsDSL.jumpConditionsG() {
        includeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP != true") {
            isNotYearOverYearJump(it)
        }
        excludeIf("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP == true") {
            hasSeenPiSummaryJump(it)
        }
        excludeIf("direction == Backward") {
            isBackwardNavigationJump(it)
        }
    }

    private fun FlowsDSL.jumpFlowsG() {
        all()
    }

    private fun InterviewNavEntryDSL.jumpG() {
        conditions {
            jumpConditionsG()
        }
        flows {
            jumpFlowsG()
        }
    }
}
