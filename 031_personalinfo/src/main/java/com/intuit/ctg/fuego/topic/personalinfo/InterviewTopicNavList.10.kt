package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object InterviewTopicNavList {

    private fun configureCompleteCheck(it: ConditionsDSL) {
        // Complete Check Mode is included only when the flag check returns true.
        it.includeIf("ueData.topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings == true") { isCompleteCheckModeEnabled(it) }
        // This exclusion is registered alongside the inclusion, so skipping the clear check can
        // drop an entry that the flag would otherwise include.
        it.excludeIf("ueData.topics.personalinfo.checkmateforall.skipPIClearCompleteCheckMode == true") { isClearCompleteCheckModeSkipped(it) }
    }

    private fun allFlows(it: FlowsDSL) {
        // Load all flows for Complete Check Mode
        it.all()
    }

    /**
     * Uses every flow rather than a listed subset, so this entry covers whatever flows the
     * interview defines.
     */
    private fun configureCompleteCheckView(it: InterviewNavEntryDSL) {
        it.conditions { configureCompleteCheck(this) }
        it.flows { allFlows(this) }
    }

    private fun alwaysCondition(it: ConditionsDSL) {
        it.always()
    }

    /**
     * These are the year-over-year flows: add, checkmate and prior-year 1040 upload.
     */
    private fun yoyFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    /** Engaged only when the view's bindings are logged-relevant. */
    private fun isRelevantPersonType(
        it: ConditionsDSL,
        view: InterviewNavEntryDSL,
        nd: NavData,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoPersonTypeWorksheet(nd: NavData): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Argument order is view first, then conditions, to match the call in
     * `dependentPersonTypeView`.
     */
    private fun dependentPersonTypeConditions(
        view: InterviewNavEntryDSL,
        it: ConditionsDSL,
    ) {
        // Naming the lambda parameter `nd` keeps `it` bound to the ConditionsDSL. `view.bindings`
        // is read when the lambda runs, not when it is registered, so it sees the binding list
        // assigned below. A `userData` that is not a TopicContext throws ClassCastException.
        it.includeIf("relevant") { nd: NavData -> isRelevantPersonType(it, view, nd) }
        // Holds when the dependent worksheet UUID is null or the empty string, so a dependent with
        // no worksheet record gets this exclusion.
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData -> hasNoPersonTypeWorksheet(nd) }
    }

    private fun dependentPersonTypeFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun dependentPersonTypeView(it: InterviewNavEntryDSL) {
        // Inside this receiver block, `it` is still the enclosing view and `this` is the
        // ConditionsDSL, which is why the view is passed first.
        it.conditions { dependentPersonTypeConditions(it, this) }

        // These ids are what the relevance check matches against the topic's relevant fields, so
        // adding or removing one changes when this view is engaged.
        it.bindings = listOf(
            Bindings.DEPENDENT_PERSON_TYPE_MY_CHILD_PP.id,
            Bindings.DEPENDENT_PERSON_TYPE_OTHER_PP.id,
            Bindings.DEPENDENT_PERSON_TYPE_NONE_PP.id,
        )
        it.flows { dependentPersonTypeFlows(this) }
    }

    /** Engaged only when the view's bindings are logged-relevant. */
    private fun isRelevantName(
        it: ConditionsDSL,
        view: InterviewNavEntryDSL,
        nd: NavData,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoNameWorksheet(nd: NavData): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    private fun dependentNameConditions(
        view: InterviewNavEntryDSL,
        it: ConditionsDSL,
    ) {
        // The relevance test is the same as for person type; only the bindings of `view` differ.
        it.includeIf("relevant") { nd: NavData -> isRelevantName(it, view, nd) }
        // Reads the same worksheet path as every other dependent view, so all of them share one
        // answer on whether the worksheet is present.
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData -> hasNoNameWorksheet(nd) }
    }

    private fun dependentNameFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_BASIC_INFO_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Name fields add the basic-info reductive flow on top of the common dependent and
     * year-over-year flows.
     */
    private fun dependentNameView(it: InterviewNavEntryDSL) {
        it.conditions { dependentNameConditions(it, this) }

        it.bindings = listOf(
            Bindings.FIRST_NM_PP.id,
            Bindings.MIDDLE_INITIAL_PP.id,
            Bindings.LAST_NM_PP.id,
            Bindings.SUFFIX_PP.id,
            Bindings.BIRTH_DT_PP.id,
            Bindings.DEPENDENT_CITIZENSHIP_PP.id,

        )
        it.flows { dependentNameFlows(this) }
    }

    /** Engaged only when the view's bindings are logged-relevant. */
    private fun isRelevantDetails(
        it: ConditionsDSL,
        view: InterviewNavEntryDSL,
        nd: NavData,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoDetailsWorksheet(nd: NavData): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    private fun dependentDetailsConditions(
        view: InterviewNavEntryDSL,
        it: ConditionsDSL,
    ) {
        it.includeIf("relevant") { nd: NavData -> isRelevantDetails(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData -> hasNoDetailsWorksheet(nd) }
    }

    private fun dependentDetailsFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_ADDITIONAL_INFO_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Relationship, custody and support bindings are paired with the additional-info reductive
     * flow.
     */
    private fun dependentDetailsView(it: InterviewNavEntryDSL) {
        it.conditions { dependentDetailsConditions(it, this) }

        it.bindings = listOf(
            Bindings.DEPENDENT_IS_SON_PP.id,
            Bindings.DEPENDENT_RELATIONSHIP_CD_PP.id,
            Bindings.DEPENDENT_LEGAL_PARENTS_PP.id,
            Bindings.DEPENDENT_LEGAL_AGREEMENT_IND_PP.id,
            Bindings.DEPENDENT_LEGAL_TP_CAN_CLAIM_PP.id,
            Bindings.DEPENDENT_NUMBER_OF_NIGHTS_PP.id,
            Bindings.DEPENDENT_HIGHER_INCOME_PP.id,
            Bindings.DEPENDENT_PARENT_WAIVE_IND_PP.id,
            Bindings.DEPENDENT_OTHER_PARENT_WAIVE_IND_PP.id,
            Bindings.DEPENDENT_LIVE_WITH_YOU_WHOLE_YEAR_IND.id,
            Bindings.MONTHS_PP.id,
            Bindings.DEPENDENT_LIVE_IN_US_WHOLE_YEAR_IND.id,
            Bindings.DEPENDENT_MONTHS_LIVED_WITH_TAXPAYER_IN_USPP.id,
            Bindings.DEPENDENT_LIVE_WITH_REL_HALF_IND_PP.id,
            Bindings.DEPENDENT_REL_MEETS_QUALS_IND_PP.id,
            Bindings.INCOME_LESS_THAN_INDICATOR_PP.id,
            Bindings.DEPENDENT_YOU_PAID_HALF_IND_PP.id,
            Bindings.DEPENDENT_ALL_PAID_HALF_IND_PP.id,
            Bindings.DEPENDENT_YOU_PAY_TEN_IND_PP.id,
            Bindings.DEPENDENT_LET_YOU_CLAIM_IND_PP.id,

        )
        it.flows { dependentDetailsFlows(this) }
    }

    /** Engaged only when the view's bindings are logged-relevant. */
    private fun isRelevantStatus(
        it: ConditionsDSL,
        view: InterviewNavEntryDSL,
        nd: NavData,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoStatusWorksheet(nd: NavData): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    private fun dependentStatusConditions(
        view: InterviewNavEntryDSL,
        it: ConditionsDSL,
    ) {
        it.includeIf("relevant") { nd: NavData -> isRelevantStatus(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData -> hasNoStatusWorksheet(nd) }
    }

    /**
     * YOY_FLOW_ADD closes every dependent flow list, so year-over-year add is reachable from each
     * dependent view.
     */
    private fun dependentStatusFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_ADDITIONAL_INFO_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_SSN_DIED_EDIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Status covers adoption, foster placement, death and marriage, so it also carries the edit
     * flow for a dependent who died without an SSN.
     */
    private fun dependentStatusView(it: InterviewNavEntryDSL) {
        it.conditions { dependentStatusConditions(it, this) }

        it.bindings = listOf(
            Bindings.DEPENDENT_ADOPTED_IND_PP.id,
            Bindings.DEPENDENT_ADOPTION_FINAL_IND_PP.id,
            Bindings.DEPENDENT_PLACED_BY_ADOPTION_AGENCY_IND_PP.id,
            Bindings.DEPENDENT_FOSTER_IND_PP.id,
            Bindings.DEPENDENT_FOSTER_PLACED_BY_AGENCY_IND_PP.id,
            Bindings.DEPENDENT_STUDENT_IND_PP.id,
            Bindings.DEPENDENT_DISABLED_IND_PP.id,
            Bindings.IS_DECEASED_IND_PP.id,
            Bindings.DEATH_DT_PP.id,
            Bindings.HAS_NO_SSN_FOR_DEPENDENT_WHO_DIED_IND.id,
            Bindings.DEPENDENT_IS_MARRIED_PP.id,
            Bindings.DEPENDENT_FILE_JOINT_PP.id,
            Bindings.DEPENDENT_FILE_JOINT_REFUND_PP.id,
            Bindings.DEPENDENT_MFS_TAX_INCOME_PP.id,
            Bindings.DEPENDENT_PAID_MORE_THAN_HALF_IND_PP.id,
            Bindings.DEPENDENT_REL_HELP_SUPPORT_IND_PP.id,
            Bindings.DEPENDENT_REL_PARENT_IND_PP.id,
            Bindings.DEPENDENT_KIDS_PARENTS_HIGHER_INCOME_PP.id,
            Bindings.DEPENDENT_KIDS_PARENTS_WAIVE_IND_PP.id,
            Bindings.DEPENDENT_TP_OR_REL_HIGHER_PP.id,
            Bindings.DEPENDENT_RELATIVE_WAIVE_IND_PP.id,
            Bindings.DEPENDENT_PERSON_TYPE_PARENT_IN_LAW_PP.id,
            Bindings.DEPENDENT_PERSON_TYPE_STEP_PARENT_PP.id,
        )
        it.flows { dependentStatusFlows(this) }
    }

    /** Engaged only when the view's bindings are logged-relevant. */
    private fun isRelevantResidency(
        it: ConditionsDSL,
        view: InterviewNavEntryDSL,
        nd: NavData,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoResidencyWorksheet(nd: NavData): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Same include-if-relevant, exclude-without-worksheet pair as the other dependent views.
     */
    private fun dependentResidencyConditions(
        view: InterviewNavEntryDSL,
        it: ConditionsDSL,
    ) {
        it.includeIf("relevant") { nd: NavData -> isRelevantResidency(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData -> hasNoResidencyWorksheet(nd) }
    }

}
