package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.ctg.fuego.topic.personalinfo.navlist.NodeIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.McuiEntryDSL
import com.intuit.navigator.interview.dsl.jump
import com.intuit.navigator.interview.dsl.showOnce
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

// Nav entries, flows and conditions for the personal-info navigation list.
object InterviewTopicNavList {

    /**
     * all() places the dependents jump in every flow, unlike the views below, which name their
     * flows explicitly.
     */
    private fun FlowsDSL.dependentsJumpFlows() {
        all()
    }
    private fun InterviewNavEntryDSL.dependentsJumpView() {
        conditions { dependentsJumpConditions() }
        flows { dependentsJumpFlows() }
    }

    /**
     * topic is used only by the filing-status recommendation view. All other entries ignore it.
     */
    private fun NavEntriesDSL.reductiveEntries(topic: InterviewTopicNavList) {
        view(NodeIds.DEP_COMMON_WHO_SUPPORT.id) { whoSupportView() }
        view(NodeIds.DEP_COMMON_REDUCTIVE_BASIC_INFO_ENTRY.id) { reductiveBasicInfoView() }
        view(NodeIds.DEP_COMMON_REDUCTIVE_ADDITIONAL_INFO.id) { reductiveAdditionalInfoView() }
        view(NodeIds.DEP_COMMON_REDUCTIVE_LESS_COMMON.id) { reductiveLessCommonView() }
        view(NodeIds.DEP_COMMON_REDUCTIVE_SSN_ENTRY.id) { reductiveSsnEntryView() }
        view(NodeIds.DEP_COMMON_REDUCTIVE_RESULT.id) { reductiveResultView() }
        view(NodeIds.DEP_CHILD_QUALIFY_FOR_SURVIVING_SPOUSE_ENTRY.id,) { survivingSpouseView() }
        view(NodeIds.DEP_HEAD_OF_HOUSEHOLD_MAINTAIN_HOME_ENTRY.id) { maintainHomeView() }
        view(NodeIds.DEP_FILING_STATUS_RECOMMEND_RESULT.id) { filingStatusRecommendView(topic) }
        syncAction(NodeIds.PERSONALINFO_REPORT_CURRENT_MISSING.id, "REPORT_CURRENT_MISSING") { reportCurrentMissingAction() }
        syncAction(NodeIds.CHECK_FOR_MORE_DEPENDENTS_CHECKMATE_YOY_REVIEW.id, "CHECK_FOR_MORE_DEPENDENTS") { checkMoreDependentsAction() }
        // The jump id string is passed as-is and is not drawn from NodeIds.
        jump(NodeIds.DEPENDENTS_JUMP_TO_SET_NEXT_DEP_ID_CHECKMATE_YOY_REVIEW.id, "pi-clear-complete-check-mode-without-errors-or-warnings") { dependentsJumpView() }
    }

    private fun McuiEntryDSL.mcuiBlock(topic: InterviewTopicNavList) {
        conditions {
            mcuiConditions()
        }
        flows {
            mcuiFlows()
        }
        entries {
            reductiveEntries(topic)
        }
    }
    
    /**
     * A missing feature-flag store or flag key yields null, and null != "true", so the widget is
     * excluded unless the flag is explicitly the string "true".
     */
    private val smsConsentFlagOff: (NavData) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?)?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag") != "true" }
    private val smsConsentWidgetShown: (NavData) -> Boolean = { it.piTopicUeData("ScreensShownOnce.personalinfo-sms-consent-widget-e2e-excellence") == "true" }
    /**
     * The cast to TopicContext throws if userData is any other type. The nullable DataStore cast
     * tolerates a missing store but throws on a non-DataStore value.
     */
    private val isFsProRole: (NavData) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("userRole") == "FSPro" }
    private val isCkUser: (NavData) -> Boolean = { it.piTopicUeData("isCKUser") == "true" }
    private val isBackwardDirection: (NavData) -> Boolean = { it.operation.direction == NavOperationDirection.Backward }
    /**
     * A missing CLIENT_CONTEXT store or offering key yields null, which counts as "not TTO" and
     * excludes the entry. isFsProRole, isAmend and modeIntelligence resolve the other way: a
     * missing value makes them false, so they do not exclude.
     */
    private val offeringNotTto: (NavData) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("offering") != "intuit.ctg.tto.tto" }

    /**
     * The string passed to each excludeIf restates its predicate. When changing a predicate,
     * change the label with it so the two stay in step.
     */
    private fun ConditionsDSL.smsConsentConditions() {
        always()
        excludeIf("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag != true", smsConsentFlagOff)
        excludeIf("ScreensShownOnce.personalinfo-sms-consent-widget-e2e-excellence == true", smsConsentWidgetShown)
        excludeIf("userRole == FSPro", isFsProRole)
        excludeIf("ueData.topics.personalinfo.isCKUser == true", isCkUser)
        showOnce()
        excludeIf("direction == Backward", isBackwardDirection)
        excludeIf("offering != intuit.ctg.tto.tto", offeringNotTto)
    }

    private fun FlowsDSL.smsConsentFlows() {
        +FlowIds.YOY_FLOW_ADD.id
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
    }
    
    private fun InterviewNavEntryDSL.smsConsentWidgetView() {
        conditions {
            smsConsentConditions()
        }
        flows {
            smsConsentFlows()
        }
        setPageId(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET.id)
    }
    
    /**
     * Only the exact string "true" includes the screen. "TRUE", null or any other value leaves the
     * include predicate false.
     */
    private val mailingAddressValidated: (NavData) -> Boolean = { it.piTopicUeData("post.summary.mailing.address.validation") == "true" }

    private fun ConditionsDSL.mailingAddressConditions() {
        includeIf("ueData.topics.personalinfo.post.summary.mailing.address.validation == true", mailingAddressValidated)
    }

    private fun FlowsDSL.mailingAddressFlows() {
        +FlowIds.YOY_FLOW_ADD.id
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
    }

    private fun InterviewNavEntryDSL.mailingAddressView() {
        conditions {
            mailingAddressConditions()
        }
        // The bindings list both the US and the foreign address fields, plus the daytime phone and
        // its extension, so both address choices are bound to this screen.
        setBindings(
            listOf(
                Bindings.MAILING_ADDRESS_CHOICES.id,
                Bindings.RETURN_RETURN_DATA_PP_RETURN_INFORMATION_US_ADDRESS_PP_ADDRESS_LINE1_TXT.id,
                Bindings.RETURN_RETURN_DATA_PP_RETURN_INFORMATION_US_ADDRESS_PP_ADDRESS_LINE2_TXT.id,
                Bindings.RETURN_RETURN_DATA_PP_RETURN_INFORMATION_US_ADDRESS_PP_CITY_NM.id,
                Bindings.STATE_ABBREVIATION_CD.id,
                Bindings.ZIP_CD.id,
                Bindings.RETURN_RETURN_DATA_PP_RETURN_INFORMATION_FOREIGN_ADDRESS_PP_ADDRESS_LINE1_TXT.id,
                Bindings.RETURN_RETURN_DATA_PP_RETURN_INFORMATION_FOREIGN_ADDRESS_PP_ADDRESS_LINE2_TXT.id,
                Bindings.RETURN_RETURN_DATA_PP_RETURN_INFORMATION_FOREIGN_ADDRESS_PP_CITY_NM.id,
                Bindings.PROVINCE_OR_STATE_NM.id,
                Bindings.FOREIGN_POSTAL_CD.id,
                Bindings.COUNTRY_CD.id,
                Bindings.DAY_TIME_PHONE_NUMBER_PP.id,
                Bindings.PHONE_NUMBER_EXT_PP.id
            )
        )
        flows {
            mailingAddressFlows()
        }
    }

    private val foreignAddressLooksLikeUs: (NavData) -> Boolean = { it.piTopicUeData("foreignAddressLooksLikeUS") == "true" }

    private fun ConditionsDSL.foreignAddressConditions() {
        includeIf("ueData.topics.personalinfo.foreignAddressLooksLikeUS == true", foreignAddressLooksLikeUs)
    }

    private fun FlowsDSL.foreignAddressFlows() {
        +FlowIds.YOY_FLOW_ADD.id
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
    }

    private fun InterviewNavEntryDSL.foreignAddressView() {
        conditions {
            foreignAddressConditions()
        }
        flows {
            foreignAddressFlows()
        }
    }

    /**
     * An absent currentFlow.id reads as null, which differs from the post-summary id, so the entry
     * is excluded whenever the flow is unknown.
     */
    private val notInPostSummaryFlow: (NavData) -> Boolean = { it.piTopicUeData("currentFlow.id") != FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id }
    private val isAmend: (NavData) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("isAmend") == "true" }
    private val modeIntelligence: (NavData) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("mode") == "intelligence" }

    /**
     * These exclusions reuse isFsProRole and offeringNotTto from the SMS consent rules, so a
     * change to either lambda affects both screens.
     */
    private fun ConditionsDSL.reductivePostSummaryConditions() {
        always()
        excludeIf("ueData.topics.personalinfo.currentFlow.id != reductive-post-summary-flow", notInPostSummaryFlow)
        excludeIf("userRole == FSPro", isFsProRole)
        excludeIf("isAmend == true", isAmend)
        excludeIf("offering != intuit.ctg.tto.tto", offeringNotTto)
        excludeIf("mode == intelligence", modeIntelligence)
    }
    private fun FlowsDSL.reductivePostSummaryFlows() {
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.YOY_FLOW_ADD.id
    }
    
    private fun InterviewNavEntryDSL.reductivePostSummaryView() {
        conditions {
            reductivePostSummaryConditions()
        }
        flows {
            reductivePostSummaryFlows()
        }
    }

    private val isReductivePostSummaryFlow: (NavData) -> Boolean = { it.piTopicUeData("currentFlow.id") == FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id }
    private val isReturningReductivePostSummaryFlow: (NavData) -> Boolean = { it.piTopicUeData("currentFlow.id") == FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id }

    /**
     * These two predicates cover both the reductive and the returning reductive post-summary
     * flows. Any other currentFlow.id, including null, matches neither.
     */
    private fun ConditionsDSL.returningReductiveConditions() {
        includeIf("ueData.topics.personalinfo.currentFlow.id == reductive-post-summary-flow", isReductivePostSummaryFlow)
        includeIf("ueData.topics.personalinfo.currentFlow.id == returning-reductive-post-summary-flow", isReturningReductivePostSummaryFlow)
    }
}
