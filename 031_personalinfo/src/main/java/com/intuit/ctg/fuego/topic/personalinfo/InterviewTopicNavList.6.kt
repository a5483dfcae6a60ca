package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.flowDesc
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedIncomplete
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object InterviewTopicNavList {

    /**
     * Every flow is added without conditions, so the view's own conditions alone decide whether it
     * shows.
     */
    private fun addNicknameFlows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.REDUCTIVE_TAXPAYER_BASIC_REVISIT_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_BASIC_REVISIT_FLOW.id

            +FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id

            +FlowIds.YOY_FLOW_ADD.id

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun configureNicknameView(view: InterviewNavEntryDSL) {
        view.conditions {
            addNicknameConditions(view, this)
        }
        // Both nickname fields count, so the view is relevant if either the taxpayer or the spouse
        // nickname is.
        view.setBindings(
            listOf(
                Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_NICKNAME_PP.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_NICKNAME_PP.id
            )
        )
        view.flows {
            addNicknameFlows(this)
        }
    }

    private fun addSpouseMilitaryConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        // view.bindings is read inside the lambda when the condition runs, not when it is
        // registered. It therefore sees the list set by setBindings below. The cast fails if
        // userData is null or not a TopicContext.
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(
                conditions, view.bindings,
                (navData.userData as TopicContext).relevantFields
            )
        }
        // Excludes only on the exact string "false". A missing or other value leaves the view in,
        // so an unanswered question still shows it.
        conditions.excludeIf("...SpouseFilerInfoPP.InMilitaryEverPP == false") { navData ->
            modelData(
                navData,
                "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.InMilitaryEverPP"
            ) == "false"
        }
    }

    // The flow is skipped when none of the view's bindings are incomplete.
    private fun addReductiveTaxpayerFlowConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        // Negated, so the flow runs only while at least one of the view's bindings is in
        // incompleteFields. An empty binding list always excludes it.
        conditions.excludeIf(
            flowDesc(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id, "none incomplete")
        ) { navData ->
            !loggedIncomplete(
                conditions, view.bindings,
                (navData.userData as TopicContext).incompleteFields
            )
        }
    }

    /**
     * Takes the view so that flow conditions test the same binding list as the view itself.
     */
    private fun addSpouseMilitaryFlows(
        view: InterviewNavEntryDSL,
        flows: FlowsDSL
    ) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            // This is the only conditional taxpayer flow here. In the other views it is added with
            // no condition.
            flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                conditions {
                    addReductiveTaxpayerFlowConditions(view, this)
                }
            }

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.SIMPLIFIED_SPOUSE_MILITARY_REVISIT_FLOW.id

            flow(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id) {
                conditions {
                    // Skips the household revisit flow when none of this view's spouse-military
                    // bindings is incomplete. this@conditions passes the flow's own ConditionsDSL,
                    // not the view's.
                    excludeIf(
                        flowDesc(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id, "none incomplete")
                    ) { navData ->
                        !loggedIncomplete(
                            this@conditions, view.bindings,
                            (navData.userData as TopicContext).incompleteFields
                        )
                    }
                }
            }

            +FlowIds.YOY_FLOW_ADD.id

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun configureSpouseMilitaryView(view: InterviewNavEntryDSL) {
        view.conditions {
            addSpouseMilitaryConditions(view, this)
        }
        // These bindings drive the relevance check and both "none incomplete" flow exclusions.
        view.setBindings(
            listOf(
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IN_MILITARY_EVER_PP.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_PPR2.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_ENT_PPR2.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_LEFT_PPR2.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_ACT_PPR2.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_RANK_PPR2.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_ACTIVE_DUTY_COMBAT_ZONE_PP.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_STATE_STATION_PP.id,
                Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_CHANGE_OF_STATION.id
            )
        )
        view.flows {
            addSpouseMilitaryFlows(view, this)
        }
    }

    private fun addNonResidentConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(
                conditions, view.bindings,
                (navData.userData as TopicContext).relevantFields
            )
        }
        // Excluded unless at least one of the two flags reads exactly "true". A null or other
        // value counts as not true.
        conditions.excludeIf(
            "neither TaxpayerIsNonResidentAlien nor SpouseIsNonResidentAlien == true"
        ) { navData ->
            modelData(
                navData,
                "returns.IRS1040.Return.ReturnData.PPReturnInformation.TaxpayerIsNonResidentAlien"
            ) != "true" &&
                modelData(
                    navData,
                    "returns.IRS1040.Return.ReturnData.PPReturnInformation.SpouseIsNonResidentAlien"
                ) != "true"
        }
    }

    /**
     * Spouse flows come before taxpayer flows here, unlike the other views. None of these flows
     * has a condition.
     */
    private fun addNonResidentFlows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id

            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id

            +FlowIds.REDUCTIVE_TAXPAYER_OTHER_REVISIT_FLOW.id

            +FlowIds.YOY_FLOW_ADD.id

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun configureNonResidentView(view: InterviewNavEntryDSL) {
        view.conditions {
            addNonResidentConditions(view, this)
        }
        view.setBindings(
            listOf(
                Bindings.TREAT_NON_RESIDENT_ALIEN_SPOUSE_AS_RESIDENT.id,
                Bindings.TREAT_NON_RESIDENT_ALIEN_SPOUSE_AS_RESIDENT_FALSE.id,
                Bindings.FIRST_YEAR_ELECTION_FOR_NON_RESIDENT_ALIEN_SPOUSE.id,
                Bindings.FIRST_YEAR_ELECTION_FOR_NON_RESIDENT_ALIEN_SPOUSE_FALSE.id
            )
        )
        view.flows {
            addNonResidentFlows(this)
        }
    }

    private fun addMaritalConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(
                conditions, view.bindings,
                (navData.userData as TopicContext).relevantFields
            )
        }
        // The view is dropped once the marital status has changed in this session, even when its
        // bindings are relevant.
        conditions.excludeIf(
            "ueData.topics.personalinfo.maritalStatusChanged == true"
        ) { navData ->
            piTopicUeData(navData, "maritalStatusChanged") == "true"
        }
    }

    private fun addYoyFlowConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        // Same rule for the YOY add flow: it is skipped when every binding of the marital view is
        // complete.
        conditions.excludeIf(
            flowDesc(FlowIds.YOY_FLOW_ADD.id, "none incomplete")
        ) { navData ->
            !loggedIncomplete(
                conditions, view.bindings,
                (navData.userData as TopicContext).incompleteFields
            )
        }
    }

    /**
     * Only the YOY add flow has a condition. The revisit flows are always listed.
     */
    private fun addMaritalFlows(view: InterviewNavEntryDSL, flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.SIMPLIFIED_TAXPAYER_STATE_REVISIT_FLOW.id

            +FlowIds.SIMPLIFIED_SPOUSE_STATE_REVISIT_FLOW.id

            +FlowIds.CONTACTINFO_REVISIT_FLOW.id

            flow(FlowIds.YOY_FLOW_ADD.id) {
                conditions {
                    addYoyFlowConditions(view, this)
                }
            }

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

}
