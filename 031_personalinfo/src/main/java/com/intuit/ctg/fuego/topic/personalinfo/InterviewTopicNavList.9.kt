package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.flowDesc
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedIncomplete
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.ctg.fuego.topic.personalinfo.navlist.NodeIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.showOnce
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * Navigation entries for the personal-info topic. view and view2 both target the SMS consent
 * widget page and are separated by the TT_App consent flag. view3 and view5 cover the taxpayer and
 * spouse SSN bindings.
 */
class InterviewTopicNavList {
    private fun conditions(conditions: ConditionsDSL){
        // The entry starts as always shown. Each excludeIf below removes it when its predicate
        // returns true.
        conditions.always()

        // Values are compared as the string "true". If the data store or the key is missing, the
        // result is null, which is not "true", so the widget is excluded.
        conditions.excludeIf("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag != true") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
            dataStore?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag") != "true"
        }

        // A missing store or value gives null here, which does not equal "true", so this check
        // does not exclude.
        conditions.excludeIf("featureFlags.CG-TT_App-personalinfo-sms-email-consent-ty25-flag == true") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
            dataStore?.getValue("featureFlags.CG-TT_App-personalinfo-sms-email-consent-ty25-flag") == "true"
        }

        // Once the post-summary SMS consent widget has been shown, do not show it again.
        conditions.excludeIf("ScreensShownOnce.personalinfo-sms-consent-widget-post-summary == true") { it ->
            piTopicUeData(it, "ScreensShownOnce.personalinfo-sms-consent-widget-post-summary") == "true"
        }

        // Do not show the SMS consent widget to users with the FSPro role.
        conditions.excludeIf("userRole == FSPro") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?
            dataStore?.getValue("userRole") == "FSPro"
        }

        // Do not show the SMS consent widget to users identified as CK users (isCKUser == true).
        conditions.excludeIf("ueData.topics.personalinfo.isCKUser == true") { it ->
            piTopicUeData(it, "isCKUser") == "true"
        }

        // This limits the entry to a single showing and works alongside the ScreensShownOnce check
        // above.
        conditions.showOnce()
        // Navigating backward skips the widget, so going back never lands on it.
        conditions.excludeIf("direction == Backward") { it->
            it.operation.direction == NavOperationDirection.Backward
        }
        // If there is no CLIENT_CONTEXT or no offering, the value is null and the entry is
        // excluded. Only the exact offering string passes.
        conditions.excludeIf("offering != intuit.ctg.tto.tto") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?
            dataStore?.getValue("offering") != "intuit.ctg.tto.tto"
        }
    }
    private fun flows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.CONTACTINFO_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun view(view: InterviewNavEntryDSL) {
        view.conditions { conditions(this) }
        view.flows { flows(this) }
        view.pageId = NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET.id
    }

    private fun conditions2(conditions: ConditionsDSL){
        conditions.always()
        conditions.excludeIf("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag != true") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
            dataStore?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag") != "true"
        }
        // This is the reverse of the TT_App check in conditions, so at most one of view and view2
        // passes that flag test. A missing store or value counts as not "true" and excludes this
        // view.
        conditions.excludeIf("featureFlags.CG-TT_App-personalinfo-sms-email-consent-ty25-flag != true") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
            dataStore?.getValue("featureFlags.CG-TT_App-personalinfo-sms-email-consent-ty25-flag") != "true"
        }
        // Do not show the SMS consent widget to users with the FSPro role.
        conditions.excludeIf("userRole == FSPro") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?
            dataStore?.getValue("userRole") == "FSPro"
        }

        // Do not show the SMS consent widget to users identified as CK users (isCKUser == true).
        conditions.excludeIf("ueData.topics.personalinfo.isCKUser == true") { it ->
            piTopicUeData(it, "isCKUser") == "true"
        }

        // This is the same backward exclusion as view. conditions2 has no show-once or
        // ScreensShownOnce rule, so repeated forward visits can show this entry again.
        conditions.excludeIf("direction == Backward") { it->
            it.operation.direction == NavOperationDirection.Backward
        }

        conditions.excludeIf("offering != intuit.ctg.tto.tto") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?
            dataStore?.getValue("offering") != "intuit.ctg.tto.tto"
        }
    }
    private fun flows2(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.CONTACTINFO_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    private fun view2(view: InterviewNavEntryDSL) {
        view.conditions { conditions2(this) }
        view.flows { flows2(this) }
        view.pageId = NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET.id
    }

    private fun conditions3(view: InterviewNavEntryDSL, conditions: ConditionsDSL){
        conditions.includeIf("relevant") {
            // The bindings are read when the predicate runs, not when it is registered. That lets
            // it see the list assigned after view.conditions in view3.
            val bindings = view.bindings
            // This cast throws if userData is not a TopicContext, as in every predicate here.
            val relevantFields = (it.userData as TopicContext).relevantFields
            loggedRelevant(conditions, bindings, relevantFields)
        }
    }
    /**
     * This differs from flows by listing REDUCTIVE_TAXPAYER_SSN_REVISIT_FLOW in place of
     * CONTACTINFO_REVISIT_FLOW.
     */
    private fun flows3(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_SSN_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    private fun view3(view: InterviewNavEntryDSL) {
        view.conditions { conditions3(view, this) }
        view.bindings = listOf(
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SSNPP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SSN_INVALID_FOR_EMPLMN_OR_EIC_PRPS_IND_PP.id
        )
        view.flows { flows3(this) }
    }

    private fun conditions5(view: InterviewNavEntryDSL, conditions: ConditionsDSL){
        conditions.includeIf("relevant") {
            val bindings = view.bindings
            val relevantFields = (it.userData as TopicContext).relevantFields
            loggedRelevant(conditions, bindings, relevantFields)
        }
    }
    private fun flows5(view: InterviewNavEntryDSL, flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id
            +FlowIds.REDUCTIVE_SPOUSE_SSN_REVISIT_FLOW.id

            // Household revisit flow - skipped when none of the view's bindings is incomplete
            flows.flow(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id) {
                conditions {
                    // The flow is excluded when loggedIncomplete finds none of the spouse SSN
                    // bindings in incompleteFields. The revisit runs only while one of them is
                    // still incomplete.
                    excludeIf(flowDesc(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id, "none incomplete")) { it ->
                        val bindings = view.bindings
                        val incompleteFields = (it.userData as TopicContext).incompleteFields
                        !loggedIncomplete(this, bindings, incompleteFields)
                    }
                }
            }

            // Taxpayer flow - skipped when none of the view's bindings is incomplete
            flows.flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                conditions {
                    // This uses the same rule as the household revisit. The taxpayer flow includes
                    // this entry only if a spouse SSN binding is incomplete.
                    excludeIf(flowDesc(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id, "none incomplete")) { it ->
                        val bindings = view.bindings
                        val incompleteFields = (it.userData as TopicContext).incompleteFields
                        !loggedIncomplete(this, bindings, incompleteFields)
                    }
                }
            }
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    private fun view5(view: InterviewNavEntryDSL) {
        view.conditions { conditions5(view, this) }
        view.bindings = listOf(
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SSNPP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SSN_INVALID_FOR_EMPLMN_OR_EIC_PRPS_IND_PP.id
        )
        view.flows { flows5(view, this) }
    }

    // checking for checkmate skipPI and CompleteCheckMode
    private fun completeCheckModeWithoutErrorsOrWarnings(it: NavData): Boolean =
        piTopicUeData(it, "completeCheckModeWithoutErrorsOrWarnings") == "true"

    private fun skipPiInCheckMateForAll(it: NavData): Boolean =
        piTopicUeData(it, "checkmateforall.skipPIClearCompleteCheckMode") == "true"

}
