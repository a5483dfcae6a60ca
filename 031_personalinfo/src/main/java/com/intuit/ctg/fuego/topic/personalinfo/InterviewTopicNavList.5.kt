package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.flowDesc
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedIncomplete
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.FlowDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

/**
 * Builds nav entries for the personal-info topic. Each view sets conditions, bindings and flows on
 * the entry it is given.
 */
class InterviewTopicNavList {

    //region Address Navlist
    private fun addressView(view: InterviewNavEntryDSL) {
        // The condition lambdas receive the view and read its bindings when they run, not when
        // they are declared. That is why bindings can be assigned below.
        view.conditions {
            addressConditions(view, this)
        }

        // Every binding id here is matched against the context's relevant and incomplete fields.
        // Removing an id stops its field from counting.
        view.bindings = listOf(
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
            Bindings.PHONE_NUMBER_EXT_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_STATE_OF_RESIDENCE_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_STATE_OF_RESIDENCE_PP.id,
            Bindings.HAS_OTHER_INCOME_FROM_NON_RES_STATE_IND.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_LIVED_IN_ANOTHER_STATE_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_LIVED_IN_ANOTHER_STATE_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_FORMER_PLACE_OF_RESIDENCE_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_DATE_OF_STATE_RESIDENCE_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_FORMER_PLACE_OF_RESIDENCE_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_STATE_RESIDENCE_PP.id
        )

        view.flows {
            addressFlows(view, this)
        }

        // Only the address view sets a pageId; the partnership and spouse views leave it unset.
        view.pageId = "personalinfo-address-simplified"
    }

    private fun addressFlows(view: InterviewNavEntryDSL, flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            // Ids added with a block carry their own conditions. Ids added with a bare "+" get
            // none here.
            flows.flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                reductiveTaxpayerFlow(view, this)
            }

            +FlowIds.SIMPLIFIED_TAXPAYER_STATE_REVISIT_FLOW.id

            +FlowIds.SIMPLIFIED_SPOUSE_STATE_REVISIT_FLOW.id

            +FlowIds.CONTACTINFO_REVISIT_FLOW.id

            flows.flow(FlowIds.YOY_FLOW_ADD.id) {
                yoyFlowAdd(view, this)
            }

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    //endregion

    //region Partnership Navlist
    private fun partnershipView(view: InterviewNavEntryDSL) {
        view.conditions {
            partnershipConditions(this)
        }

        // These bindings play no part in inclusion, because partnershipConditions checks only the
        // marital status value.
        view.bindings = listOf(
            Bindings.RDP_MARRIED_RETURN_IND_PP.id,
            Bindings.FILE_JOINT_RETURN_IND_PP.id
        )

        view.flows {
            partnershipFlows(this)
        }
    }

    private fun partnershipConditions(conditions: ConditionsDSL) {
        // The first argument is the logged description. The check itself is in the lambda.
        conditions.includeIf("...PPReturnInformation.MaritalStatusPP == Registered Domestic Partnership") {
            isRegisteredDomesticPartnership(it)
        }

        conditions.includeIf("...PPReturnInformation.MaritalStatusPP == Civil Union") {
            isCivilUnion(it)
        }
    }

    /**
     * The comparison is exact and case-sensitive, so "civil union" or a value with trailing spaces
     * does not match.
     */
    private fun isRegisteredDomesticPartnership(it: NavData) = modelData(
        it,
        "returns.IRS1040.Return.ReturnData.PPReturnInformation.MaritalStatusPP"
    ).equals("Registered Domestic Partnership", ignoreCase = false)

    private fun isCivilUnion(it: NavData) = modelData(
        it,
        "returns.IRS1040.Return.ReturnData.PPReturnInformation.MaritalStatusPP"
    ).equals("Civil Union", ignoreCase = false)

    /**
     * REDUCTIVE_HOUSEHOLD_REVISIT_FLOW is added here without the "none incomplete" exclusion that
     * the spouse view attaches to it.
     */
    private fun partnershipFlows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id

            +FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id

            +FlowIds.YOY_FLOW_ADD.id

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    //endregion

    //region Spouse Navlist
    private fun spouseView(view: InterviewNavEntryDSL) {
        view.conditions {
            relevantConditions(view, this)
        }

        // This list is what the taxpayer and household flow conditions in this view test. Editing
        // it changes when those flows are skipped.
        view.bindings = listOf(
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_FIRST_NM.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_MIDDLE_INITIAL_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_LAST_NM.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_SUFFIX_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_NICKNAME_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_BIRTH_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_OCCUPATION_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IN_MILITARY_EVER_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IS_PARENT_GUARDIAN_OR_TAX_PREPARER.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_FULL_TIME_STUDENT_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IS_PERSON_REQUIRED_TO_FILE_IND.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_LEGALLY_BLIND_IND_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IS_DEAD_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_DEATH_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_RELATED_DEATH_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP.id,
            Bindings.SPOUSE_IS_NON_RESIDENT_ALIEN.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_INCARCERATED_IND_PP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_INMATE_ID.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_HAS_SCHEDULE_LEP_IND.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SCHEDULE_LEP_LANGUAGE.id,
            Bindings.DID_NOT_LIVE_WITH_SPOUSE_LAST_SIX_MONTHS_IND_PP.id,
            Bindings.DID_NOT_LIVE_WITH_SPOUSE_LAST_YEAR_IND_PP.id,
            Bindings.SPOUSE_NO_GROSS_INCOME_IND_PP.id,
            Bindings.SPOUSE_NOT_FILING_RETURN_IND_PP.id,
            Bindings.TAXPAYER_OR_SPOUSE_ITEMIZING_IND_PP.id,
            Bindings.BOTH_CITIZENS_OR_RESIDENT_ALIENS_PP.id,
            Bindings.SPOUSE_COULD_NOT_BE_CLMD_AS_DEPENDENT_IND_PP.id
        )


        view.flows {
            spouseFlows(view, this)
        }
    }

    private fun relevantConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        conditions.includeIf("relevant") {
            // The cast fails unless the nav data's userData is a TopicContext. Every condition in
            // this class relies on that.
            relevantCondition(conditions, view, it)
        }
    }

    private fun relevantCondition(
        conditions: ConditionsDSL,
        view: InterviewNavEntryDSL,
        it: NavData
    ) = loggedRelevant(
        conditions,
        view.bindings,
        (it.userData as TopicContext).relevantFields
    )

    private fun incompleteConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        conditions.includeIf("incomplete") {
            isIncompleteSpouse(conditions, view, it)
        }
    }

    private fun isIncompleteSpouse(
        conditions: ConditionsDSL,
        view: InterviewNavEntryDSL,
        it: NavData
    ) = loggedIncomplete(
        conditions,
        view.bindings,
        (it.userData as TopicContext).incompleteFields
    )

    private fun spouseFlows(
        view: InterviewNavEntryDSL,
        flows: FlowsDSL
    ) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            // The taxpayer flow is gated on the spouse view's bindings, not on taxpayer-only
            // fields. It is skipped when none of these spouse bindings is incomplete, even if a
            // taxpayer field still is.
            flows.flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                taxpayerFlow(view, this)
            }

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_BASIC_REVISIT_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id

            // The same binding list gates the household revisit flow. Both flows are kept or
            // skipped together.
            flows.flow(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id) {
                householdFlow(view, this)
            }

            +FlowIds.YOY_FLOW_ADD.id

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun taxpayerFlow(
        view: InterviewNavEntryDSL,
        flow: FlowDSL
    ) {
        flow.conditions {
            taxpayerFlowConditions(view, this)
        }
    }

    // The flow is skipped once none of the view's bindings is incomplete.
    private fun taxpayerFlowConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        // The "none incomplete" label goes through flowDesc with the flow id, so log lines
        // identify which flow's exclusion fired.
        conditions.excludeIf(flowDesc(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id, "none incomplete")) {
            isTaxpayerFlowNoneIncomplete(conditions, view, it)
        }
    }

    /**
     * The negation makes the exclusion fire only when loggedIncomplete is false. If any binding is
     * listed in incompleteFields, the flow stays.
     */
    private fun isTaxpayerFlowNoneIncomplete(
        conditions: ConditionsDSL,
        view: InterviewNavEntryDSL,
        it: NavData
    ) = !loggedIncomplete(
        conditions,
        view.bindings,
        (it.userData as TopicContext).incompleteFields
    )

    private fun householdFlow(
        view: InterviewNavEntryDSL,
        flow: FlowDSL
    ) {
        flow.conditions {
            householdFlowConditions(view, this)
        }
    }

    // The flow is skipped once none of the view's bindings is incomplete.
    private fun householdFlowConditions(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf(flowDesc(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id, "none incomplete")) {
            isHouseholdFlowNoneIncomplete(conditions, view, it)
        }
    }

    private fun isHouseholdFlowNoneIncomplete(
        conditions: ConditionsDSL,
        view: InterviewNavEntryDSL,
        it: NavData
    ) = !loggedIncomplete(
        conditions,
        view.bindings,
        (it.userData as TopicContext).incompleteFields
    )
    //endregion
}
