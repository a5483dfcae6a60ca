package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.flowDesc
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.FlowDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

// Builds the interview navigation entries and the flow and condition rules that include or exclude them.
class InterviewTopicNavList(private val SnapshotFieldId: String) {

    private fun navListLambda401Lambda231Lambda230Lambda229Lambda228(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        // This rule is scoped to REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW only. The flowDesc text
        // labels the rule and plays no part in the decision.
        conditions.excludeIf(
            flowDesc(FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id, "none incomplete")
        ) {
            navListLambda401Lambda231Lambda230Lambda229Lambda228Lambda227(conditions, view, it)
        }
    }

    private fun navListLambda401Lambda231Lambda230Lambda229(
        view: InterviewNavEntryDSL,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda231Lambda230Lambda229Lambda228(
                view = view,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda231Lambda230(
        view: InterviewNavEntryDSL,
        flows: FlowsDSL
    ) {
        // The flows added with unary plus carry no conditions, so the entry stays in each of them
        // unless the view-level conditions exclude it.
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_FLOW.id
        ) {
            navListLambda401Lambda231Lambda230Lambda226(
                view = view,
                flow = this
            )
        }
        // Of the flows listed here, this is one of the two that get a flow-level rule; the other
        // is REDUCTIVE_SPOUSE_FLOW.
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id
        ) {
            navListLambda401Lambda231Lambda230Lambda229(
                view = view,
                flow = this
            )
        }
        with(flows) {
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    /**
     * This configures the head-of-household maintain-home entry: its view-level conditions, its
     * binding, the flows it belongs to and its page.
     */
    private fun navListLambda401Lambda231(view: InterviewNavEntryDSL) {
        view.conditions {
            navListLambda401Lambda231Lambda223(
                view = view,
                conditions = this
            )
        }
        // This assignment replaces any earlier bindings list for this entry rather than adding to
        // it.
        view.bindings = listOf(Bindings.MAINTAIN_HALF_HOME_EXPENSES_IND_PP.id)
        view.flows {
            navListLambda401Lambda231Lambda230(
                view = view,
                flows = this
            )
        }
        // The pageId is set last. It ties this nav entry to the head-of-household maintain-home
        // page.
        view.pageId = "personalinfo-head-of-household-maintain-home-entry"
    }

    /**
     * view.bindings is read each time the predicate runs, not when the predicate is registered. It
     * therefore checks the bindings list assigned after the conditions block, as long as
     * evaluation happens after this builder completes. The cast to TopicContext throws if userData
     * has another type.
     */
    private fun navListLambda401Lambda262Lambda233Lambda232(
        conditions: ConditionsDSL,
        view: InterviewNavEntryDSL,
        navData: NavData
    ): Boolean = conditions.loggedRelevant(
        view.bindings,
        (navData.userData as TopicContext).relevantFields
    )

    private fun navListLambda401Lambda262Lambda233(
        view: InterviewNavEntryDSL,
        conditions: ConditionsDSL
    ) {
        // The entry is included only when loggedRelevant accepts its bindings against the
        // context's relevantFields.
        conditions.includeIf("relevant") {
            navListLambda401Lambda262Lambda233Lambda232(conditions, view, it)
        }
    }

    /**
     * The result is true when SnapshotFieldId has not been modified in UEDATA_STORE_READ, and a
     * true result makes the excludeIf drop the entry under that flow. The cast throws
     * ClassCastException if userData is not a TopicContext. The same body is repeated for each
     * flow below, so a change to the rule must be made in every copy.
     */
    private fun navListLambda401Lambda262Lambda261Lambda236Lambda235Lambda234(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda236Lambda235(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        // The description text names the flow by hand. Keep it in step with the flow id in
        // navListLambda401Lambda262Lambda261 when you rename or add a flow.
        conditions.excludeIf("first-visit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda236Lambda235Lambda234(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda236(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda236Lambda235(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda239Lambda238Lambda237(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda239Lambda238(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("reductive-taxpayer-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda239Lambda238Lambda237(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda239(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda239Lambda238(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda242Lambda241Lambda240(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda242Lambda241(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("reductive-taxpayer-other-revisit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda242Lambda241Lambda240(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda242(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda242Lambda241(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda245Lambda244Lambda243(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda245Lambda244(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("reductive-household-revisit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda245Lambda244Lambda243(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda245(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda245Lambda244(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda248Lambda247Lambda246(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda248Lambda247(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("reductive-spouse-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda248Lambda247Lambda246(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda248(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda248Lambda247(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda251Lambda250Lambda249(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda251Lambda250(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("reductive-spouse-other-revisit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda251Lambda250Lambda249(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda251(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda251Lambda250(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda254Lambda253Lambda252(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda254Lambda253(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("reductive-dependent-ssn-died-edit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda254Lambda253Lambda252(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda254(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda254Lambda253(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda257Lambda256Lambda255(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda257Lambda256(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("checkmate-yoy: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda257Lambda256Lambda255(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda257(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda257Lambda256(
                navList = navList,
                conditions = this
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda260Lambda259Lambda258(
        navList: InterviewTopicNavList,
        navData: NavData
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun navListLambda401Lambda262Lambda261Lambda260Lambda259(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL
    ) {
        conditions.excludeIf("py-1040-upload-yoy: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            navListLambda401Lambda262Lambda261Lambda260Lambda259Lambda258(
                navList,
                it
            )
        }
    }

    private fun navListLambda401Lambda262Lambda261Lambda260(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            navListLambda401Lambda262Lambda261Lambda260Lambda259(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Every flow here except YOY_FLOW_ADD carries the same snapshot exclusion. YOY_FLOW_ADD is
     * added with no conditions, so the entry stays under it whether or not the snapshot field
     * changed.
     */
    private fun navListLambda401Lambda262Lambda261(
        navList: InterviewTopicNavList,
        flows: FlowsDSL
    ) {
        flows.flow(
            FlowIds.FIRST_VISIT_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda236(
                navList = navList,
                flow = this
            )
        }
        // The unary plus registers the flow with no condition block, so no snapshot check applies
        // to it.
        with(flows) { +FlowIds.YOY_FLOW_ADD.id }
        flows.flow(
            FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda239(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_TAXPAYER_OTHER_REVISIT_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda242(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda245(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda248(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda251(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_DEPENDENT_SSN_DIED_EDIT_FLOW.id
        ) {
            navListLambda401Lambda262Lambda261Lambda254(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.CHECKMATE_YOY.id
        ) {
            navListLambda401Lambda262Lambda261Lambda257(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.PY_1040_UPLOAD_YOY.id
        ) {
            navListLambda401Lambda262Lambda261Lambda260(
                navList = navList,
                flow = this
            )
        }
    }

    /**
     * This configures the filing-status entry. The entry is included only when its binding is
     * relevant, and under most flows it is excluded while the snapshot field is unmodified.
     */
    private fun navListLambda401Lambda262(
        navList: InterviewTopicNavList,
        view: InterviewNavEntryDSL
    ) {
        // The conditions are declared before the bindings are assigned. This order is fine only
        // because the relevance predicate reads view.bindings lazily.
        view.conditions {
            navListLambda401Lambda262Lambda233(
                view = view,
                conditions = this
            )
        }
        // This is the single binding that the "relevant" rule checks for this entry.
        view.bindings = listOf(Bindings.INDIVIDUAL_RETURN_FILING_STATUS_CD.id)
        view.flows {
            navListLambda401Lambda262Lambda261(
                navList = navList,
                flows = this
            )
        }
    }

    /**
     * Returns true unless the flag value is exactly "true", compared case-sensitively. If the
     * IXP_FEATURE_FLAG_DATA store is absent, the safe call yields null. Kotlin's nullable equals
     * then gives false, and .not() turns that into true. So a missing store or a missing flag
     * counts as "not enabled" and the result is true.
     */
    private fun navListLambda401Lambda272Lambda270Lambda263(navData: NavData): Boolean {
        val dataStore = (navData.userData as TopicContext)
            .dataStoreProvider
            .get("IXP_FEATURE_FLAG_DATA") as DataStore?

        return dataStore?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag")
            .equals("true")
                .not()
    }

    /**
     * This is the reverse of the check above. It returns true only when the store exists and the
     * flag value equals "true" exactly. A missing store, a missing key or any other value gives
     * false.
     */
    private fun navListLambda401Lambda272Lambda270Lambda264(navData: NavData): Boolean {
        val dataStore = (navData.userData as TopicContext)
            .dataStoreProvider
            .get("IXP_FEATURE_FLAG_DATA") as DataStore?

        return dataStore?.getValue("featureFlags.CG-TT_App-personalinfo-sms-email-consent-ty25-flag")
            .equals("true")
    }

}
