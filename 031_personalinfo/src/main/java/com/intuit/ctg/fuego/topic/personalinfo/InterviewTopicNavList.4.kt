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

// Helpers that build the navigation entries for the taxpayer's personal details, military service,
// marital status and domestic partner views, with their conditions and flows.
object InterviewTopicNavList {

  // region Condition Functions
  private fun ConditionsDSL.relevantInConditions(view: InterviewNavEntryDSL, navData: NavData): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * Includes the view only when loggedRelevant finds it relevant for the view's bindings against
   * the context's relevant fields. The cast to TopicContext throws if the navigation data carries
   * another user type.
   */
  private fun ConditionsDSL.addRelevantCondition(view: InterviewNavEntryDSL) {
    includeIf("relevant") {
      relevantInConditions(view, it)
    }
  }

  /**
   * These are the flows in which the filer name view can appear.
   */
  private fun FlowsDSL.addFirstVisitFlows() {
    + FlowIds.FIRST_VISIT_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_BASIC_REVISIT_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_OTHER_REVISIT_FLOW.id
    + FlowIds.YOY_FLOW_ADD.id
    + FlowIds.CHECKMATE_YOY.id
    + FlowIds.PY_1040_UPLOAD_YOY.id
  }
  // endregion Condition Functions

  // region View Configurations
  private fun InterviewNavEntryDSL.filerNameView() {
    // The lambda reads view.bindings each time it runs rather than when it is registered, so the
    // list assigned below is the one the relevance check sees.
    conditions { addRelevantCondition(this@filerNameView) }
    // The view's relevance and completeness are judged against exactly these bindings.
    bindings = listOf(
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_FIRST_NM.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_MIDDLE_INITIAL_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_LAST_NM.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_SUFFIX_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_NICKNAME_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_DATE_OF_BIRTH_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_OCCUPATION_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IN_MILITARY_EVER_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IS_PARENT_GUARDIAN_OR_TAX_PREPARER.id,
      Bindings.PARENTS_LIVING_IND_PPR2.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_FULL_TIME_STUDENT_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IS_PERSON_REQUIRED_TO_FILE_IND.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_LEGALLY_BLIND_IND_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IS_DEAD_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_DATE_OF_DEATH_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_RELATED_DEATH_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP.id,
      Bindings.TAXPAYER_IS_NON_RESIDENT_ALIEN.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_INCARCERATED_IND_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_INMATE_ID.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_HAS_SCHEDULE_LEP_IND.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SCHEDULE_LEP_LANGUAGE.id
    )
    flows { addFirstVisitFlows() }
  }

  private fun ConditionsDSL.relevantInMilitaryConditions(view: InterviewNavEntryDSL, navData: NavData): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * Only the exact string "false" counts. Any other value, including an unanswered field, leaves
   * the military view in place.
   */
  private fun NavData.militaryEverFalse(): Boolean =
    modelData("returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.InMilitaryEverPP").equals("false")

  private fun ConditionsDSL.addMilitaryConditions(view: InterviewNavEntryDSL) {
    includeIf("relevant") {
      relevantInMilitaryConditions(view, it)
    }
    // Exclusion is added after the relevance check, so a relevant view is still dropped once the
    // taxpayer says they never served.
    excludeIf("...TaxpayerFilerInfoPP.InMilitaryEverPP == false") {
      it.militaryEverFalse()
    }
  }

  /**
   * The military view takes the simplified military revisit flow instead of the basic and other
   * reductive revisit flows used by the filer name view.
   */
  private fun FlowsDSL.addMilitaryFlows() {
    + FlowIds.FIRST_VISIT_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
    + FlowIds.SIMPLIFIED_TAXPAYER_MILITARY_REVISIT_FLOW.id
    + FlowIds.YOY_FLOW_ADD.id
    + FlowIds.CHECKMATE_YOY.id
    + FlowIds.PY_1040_UPLOAD_YOY.id
  }

  private fun InterviewNavEntryDSL.militaryView() {
    conditions { addMilitaryConditions(this@militaryView) }
    // The never-served answer sits in this list too, so it counts toward the military view's
    // relevance.
    bindings = listOf(
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IN_MILITARY_EVER_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_PPR2.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_ENT_PPR2.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_LEFT_PPR2.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_ACT_PPR2.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_RANK_PPR2.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_ACTIVE_DUTY_COMBAT_ZONE_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_STATE_STATION_PP.id,
      Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_CHANGE_OF_STATION.id
    )
    flows { addMilitaryFlows() }
  }

  private fun ConditionsDSL.relevantInMaritalConditions(view: InterviewNavEntryDSL, navData: NavData): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  private fun ConditionsDSL.addMaritalConditions(view: InterviewNavEntryDSL) {
    includeIf("relevant") {
      relevantInMaritalConditions(view, it)
    }
  }

  /**
   * The marital view uses the household revisit flow and lists the upload flow before the
   * checkmate flow.
   */
  private fun FlowsDSL.addMaritalFlows() {
    + FlowIds.FIRST_VISIT_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
    + FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
    + FlowIds.YOY_FLOW_ADD.id
    + FlowIds.PY_1040_UPLOAD_YOY.id
    + FlowIds.CHECKMATE_YOY.id
  }

  private fun InterviewNavEntryDSL.maritalStatusView() {
    conditions { addMaritalConditions(this@maritalStatusView) }
    bindings = listOf(
      Bindings.MARITAL_STATUS_PP.id,
      Bindings.FILE_JOINT_RETURN_IND_PP.id,
      Bindings.WIDOWED_IN_YEAR_PP.id,
      Bindings.HAS_DEPENDENTS_IND.id,
      Bindings.ENTERABLE_NUMBER_OF_DEPENDENTS.id
    )
    flows { addMaritalFlows() }
  }

  private fun ConditionsDSL.relevantInPartnerConditions(view: InterviewNavEntryDSL, navData: NavData): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * Every status other than the exact "Registered Domestic Partnership" text, including an
   * unanswered status, makes this true.
   */
  private fun NavData.notDomesticPartner(): Boolean =
    !modelData("returns.IRS1040.Return.ReturnData.PPReturnInformation.MaritalStatusPP")
      .equals("Registered Domestic Partnership")

  private fun ConditionsDSL.addPartnerConditions(view: InterviewNavEntryDSL) {
    includeIf("relevant") {
      relevantInPartnerConditions(view, it)
    }
    // The inverted test hides the partner view for all filers who have not picked a registered
    // domestic partnership.
    excludeIf("...PPReturnInformation.MaritalStatusPP != Registered Domestic Partnership") {
      it.notDomesticPartner()
    }
  }
  // endregion View Configurations

  // region Incompleteness Functions
  private fun ConditionsDSL.hasNoIncompleteReductive(view: InterviewNavEntryDSL, navData: NavData): Boolean =
    !loggedIncomplete(view.bindings, (navData.userData as TopicContext).incompleteFields)

  private fun ConditionsDSL.addReductiveIncompleteCondition(view: InterviewNavEntryDSL) {
    // Within the reductive taxpayer flow, the view is skipped when none of its bindings is listed
    // as incomplete. It is shown there only to fill gaps.
    excludeIf(flowDesc(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id, "none incomplete")) {
      hasNoIncompleteReductive(view, it)
    }
  }

  /**
   * Attaches the incompleteness rule to a single flow entry, not to the whole view.
   */
  private fun FlowDSL.addReductiveTaxpayerFlow(view: InterviewNavEntryDSL) {
    conditions { addReductiveIncompleteCondition(view) }
  }

  private fun ConditionsDSL.hasNoIncompleteYoy(view: InterviewNavEntryDSL, navData: NavData): Boolean =
    !loggedIncomplete(view.bindings, (navData.userData as TopicContext).incompleteFields)

  /**
   * Within the add year-over-year flow, the view is likewise skipped unless at least one of its
   * bindings is incomplete.
   */
  private fun ConditionsDSL.addYoyIncompleteCondition(view: InterviewNavEntryDSL) {
    excludeIf(flowDesc(FlowIds.YOY_FLOW_ADD.id, "none incomplete")) {
      hasNoIncompleteYoy(view, it)
    }
  }

  /**
   * Attaches the year-over-year incompleteness rule to a single flow entry.
   */
  private fun FlowDSL.addYoyFlow(view: InterviewNavEntryDSL) {
    conditions { addYoyIncompleteCondition(view) }
  }
  // endregion Incompleteness Functions
}
