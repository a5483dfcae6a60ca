package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.ctg.fuego.topic.personalinfo.navlist.NodeIds
import com.intuit.navigator.core.condition.AbstractNavCondition
import com.intuit.navigator.core.condition.AlwaysCondition
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.interview.InterviewNavEntryData
import com.intuit.navigator.interview.SnapshotValueActionEntry
import com.intuit.navigator.interview.conditions.ExcludeDirectionsCondition
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.asyncAction
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.jump
import com.intuit.navigator.interview.dsl.mcui
import com.intuit.navigator.interview.dsl.move
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.navigator.interview.dsl.view
import com.intuit.navigator.interview.flows.FlowParticipation

class InterviewTopicNavList(private val SnapshotFieldId: String) {
    fun getNavList(config: InterviewNavConfig): NavList = interviewNavList(id = TopicIds.PERSONAL_INFO_TOPIC.value) {
        left {
        }
        right {
        }

        /**
         * Snapshot the filing status when the topic loads, except when navigating backward.
         */
        add {
            // SnapshotFieldId names the field captured here, and the same string picks the branch
            // in the filing-status recommend view's onInit. Changing it alters both.
            SnapshotValueActionEntry(
                NodeIds.SAVE_FILING_STATUS_ON_TOPIC_LOAD.id,
                null,
                "SNAPSHOTVALUE",
                listOf<AbstractNavCondition>(
                    AlwaysCondition(),
                    ExcludeDirectionsCondition(setOf(NavOperationDirection.Backward)),
                ),
                SnapshotFieldId,
                InterviewNavEntryData(
                    flows = listOf(FlowParticipation("*")), // run this action regardless of the flows
                ),
                config.dataStoreProvider,
            )
        }

        globals {
        }

        view(NodeIds.LEFT_BOUNDARY.id) {
        }

        move(NodeIds.PERSONALINFO_CLEAR_PREVIOUS_IXP_RECIPES.id) {
        }

        move(NodeIds.PERSONALINFO_FORCE_DISQUALIFICATION_TT_EXPRESS.id) {
        }

        syncAction(NodeIds.PERSONALINFO_LOAD_IXP_RECIPES.id, "IXP_ABTEST") {
        }

        move(NodeIds.PERSONALINFO_SAVE_IXP_RECIPES.id) {
        }

        move(NodeIds.PERSONALINFO_RESET_SHOW_VIOLATIONS.id) {
        }

        move(NodeIds.SET_SHOW_VIOLATIONS_FLAG.id) {
        }

        move(NodeIds.SET_ADDRESS_VALIDATION_ENABLE.id) {
        }

        view(NodeIds.PERSONALINFO_PY_TTD_IMPORT.id) {
        }

        asyncAction(NodeIds.PERSONALINFO_CSM_CLEAR_RETURN.id, "CSM") {
        }

        view(NodeIds.PERSONALINFO_LAUNCH_TTD_IMPORT.id) {
        }

        syncAction(NodeIds.SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS.id, "SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS") {
        }

        asyncAction(NodeIds.CSM_CALL_TAX_COMPLIANCE_FOR_REVIEW_STATE_OF_TOPIC.id, "CSM") {
        }

        asyncAction(NodeIds.CSM_CALL_TAX_COMPLIANCE_FOR_REVIEW_STATE_OF_TOPIC_RETURNING_USERS.id, "CSM") {
        }

        syncAction(NodeIds.PERSIST_UE_DATA_FOR_CHECKMATE_AND_REVIEW_MODE.id, "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE") {
        }

        syncAction(NodeIds.PERSIST_UE_DATA_FOR_CHECKMATE_FOR_ALL.id, "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE") {
        }

        view(NodeIds.CALL_TOPIC_CHECKMATEIRV_CHECKMATEFORALL_TRIGGER.id) {
        }

        view(NodeIds.CALL_TOPIC_CHECKMATEIRV_TRIGGER.id) {
        }

        move(NodeIds.PERSONALINFO_CLEAR_IS_TTU_APP_NON_CK_USER.id) {
        }

        move(NodeIds.PERSONALINFO_SET_IS_TTU_APP_NON_CK_USER.id) {
        }

        jump(NodeIds.PERSONALINFO_JUMP_TO_SUMMARY.id, "personalinfo-summary") {
        }

        move(NodeIds.PERSONALINFO_SET_FIRST_VISIT_FLOW.id) {
        }

        jump(NodeIds.PERSONALINFO_JUMP_TO_TAXPAYER_ENTRY_SIMPLIFIED.id, "personalinfo-taxpayer-entry-simplified") {
        }

        view(NodeIds.PERSONALINFO_TAXPAYER_ENTRY_SIMPLIFIED.id) {
        }

        view(NodeIds.PERSONALINFO_TAXPAYER_MILITARY_SIMPLIFIED.id) {
        }

        view(NodeIds.PERSONALINFO_REDUCTIVE_HOUSEHOLD_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_ADDRESS_SIMPLIFIED_RDPCU.id) {
        }

        view(NodeIds.PERSONALINFO_REGISTERED_DOMESTIC_PARTNERSHIP_INFO.id) {
        }

        view(NodeIds.PERSONALINFO_SPOUSE_ENTRY_SIMPLIFIED.id) {
        }

        view(NodeIds.PERSONALINFO_GET_NICKNAMES_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_SPOUSE_MILITARY_SIMPLIFIED.id) {
        }

        view(NodeIds.PERSONALINFO_REDUCTIVE_NON_RESIDENT_ALIEN_ELECTION.id) {
        }

        view(NodeIds.PERSONALINFO_ADDRESS_SIMPLIFIED.id) {
        }

        move(NodeIds.PERSONALINFO_ADDRESS_SIMPLIFIED_MARITAL_STATUS_CHANGED.id) {
        }

        view(NodeIds.PERSONALINFO_OTHER_INCOME_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_QUALIFYING_SURVIVING_SPOUSE_QUALIFYING_PERSON_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_QUALIFYING_SURVIVING_SPOUSE_FILING_JOINTLY_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_HEAD_OF_HOUSEHOLD_MAINTAIN_HOME_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_FILING_STATUS_RECOMMEND_RESULT.id) {
            // The when has no else branch, so a SnapshotFieldId other than EXPERT or SIMPLIFIED
            // pushes no filing-status bindings.
            onInit = arrayOf({ opContext ->
                when (SnapshotFieldId) {
                    EXPERT.value -> {
                        // The calculator bean is looked up on every init, and the recommendation
                        // is computed for this context's id.
                        val calc = applicationContext.getBean(FilingStatusCalculator::class.java)
                        val rec = calc.calculateFilingStatus(opContext.contextId)
                        opContext.binding.pushBinding(
                            BindingNames.FILING_STATUS,
                            rec.filingStatusDisplay,
                        )
                        // The sub type follows the recommended status. MFJ maps to AGREE, MFS maps
                        // to the MFS sub type, and every other status takes the else value.
                        val bindingValue =
                            when (rec.filingStatusDisplay) {
                                FilingStatusDisplayValue.MFJ -> {
                                    MfjSubTypeDisplayValue.AGREE
                                }
                                FilingStatusDisplayValue.MFS -> {
                                    MfjSubTypeDisplayValue.MFS
                                }
                                else -> {
                                    FilingStatusDisplayValue.HOH_IDENTITY_CONFIRM
                                }
                            }
                        opContext.binding.pushBinding(BindingNames.MFJ_SUB_TYPE, bindingValue)
                    }

                    SIMPLIFIED.value -> {
                        // popBinding consumes FLOW_ID, so a second init of this view reads null
                        // unless the flow id is pushed again.
                        val targetFlowId =
                            opContext.binding
                                .popBinding(BindingNames.FLOW_ID)
                                ?.getValue<String>()

                        // Only the married-separately choice flow yields an MFS override. Any
                        // other flow id, including null, falls to the MFJ branch.
                        if (targetFlowId == FlowIds.FILING_STATUS_MARRIED_SEPARATELY_CHOICE_FLOW.value) {
                            opContext.binding.pushBinding(
                                BindingNames.FILING_STATUS_OVERRIDE,
                                FilingStatusDisplayValue.MFS,
                            )
                        } else {
                            // Only the MFJ branch pushes MFJ_SUB_TYPE. The MFS branch leaves it
                            // untouched.
                            opContext.binding.pushBinding(
                                BindingNames.FILING_STATUS_OVERRIDE,
                                FilingStatusDisplayValue.MFJ,
                            )
                            opContext.binding.pushBinding(BindingNames.MFJ_SUB_TYPE, MfjSubTypeDisplayValue.AGREE)
                        }
                    }
                }
            })
        }

        view(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET_E2E_EXCELLENCE.id) {
        }

        view(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET_E2E_EXCELLENCE_ALWAYS.id) {
        }

        view(NodeIds.PERSONALINFO_REDUCTIVE_TAXPAYER_SSN_ENTRY.id) {
        }

        view(NodeIds.PERSONALINFO_REDUCTIVE_SPOUSE_SSN_ENTRY.id) {
        }
        view(NodeIds.PI_CLEAR_COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS.id) {
        }
        mcui(NodeIds.PERSONALINFO_SUMMARY.id) {
            onInit = arrayOf({ opContext ->
                opContext.applicationContext?.getBean(InAppEligibilityService::class.java)!!.determineEligibility(opContext)
            })

            afterProcessingData = arrayOf({ opContext ->
                val isLLC = opContext.binding.getValue<Boolean>(BindingNames.IS_LLC)
                if (isLLC) {
                    // LLC returns leave the summary for SPLIT_POINT instead of continuing through
                    // the post-summary entries listed below.
                    mcuiInterceptorService.skipToNode(opContext, NodeIds.SPLIT_POINT)
                }
            })
        }

        view(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET_POST_SUMMARY.id) {
        }

        view(NodeIds.PERSONALINFO_POST_SUMMARY_MAILING_ADDRESS_VALIDATION.id) {
        }

        view(NodeIds.PERSONALINFO_FOREIGN_ADDRESS_LOOKS_LIKE_US.id) {
        }

        view(NodeIds.PERSONALINFO_REDUCTIVE_LAUNCH_CONSENT.id) {
        }

        view(NodeIds.PERSONALINFO_DONE_WITH_POST_SUMMARY_FLOW.id) {
            conditions {
                +someNot(isNewNonCkAppUser(), isInStateNonCk())
                +`is`(
                    BuiltinNames.INTU_UX_NAVIGATION,
                    value =
                        setOf(
                            UxNavigationNames.COMPLIANT_BACK_NAV_FEATURE_COMPLETE,
                        ),
                )
            }
            // This entry takes part only in these three flows. Other flows never reach it through
            // this definition.
            flows {
                +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
                +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
                +FlowIds.YOY_FLOW_ADD.id
            }
        }

        /*
         * The right boundary is the last entry in the list.
         */
        view(NodeIds.RIGHT_BOUNDARY.id) {
            // always() and all() make the boundary present in every flow regardless of state. The
            // list therefore always has a final entry.
            conditions {
                always()
            }
            // FIRST_NM_PP is the only binding declared on the boundary.
            bindings = listOf(Bindings.FIRST_NM_PP.id)
            flows {
                all()
            }
        }
    }

}
