/*
 * Builds the navigation list for the personal-info interview topic. getNavList declares the
 * top-level entries in sequence between two boundary views: load-time moves and actions, then the
 * taxpayer, spouse, household, address and filing-status screens, then a summary mcui that holds
 * the dependent entries, then the post-summary screens. Private helpers give each entry its
 * include and exclude predicates, its bindings and its flows, and some add conditions to a single
 * flow. The predicates run at navigation time against the TopicContext's data stores, model data,
 * topic ueData and relevant or incomplete fields. SnapshotFieldId is the one shared value: the
 * snapshot entry captures it on load, and the filing-status flow conditions test it with
 * isModified.
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.flowDesc
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedIncomplete
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.piTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.ctg.fuego.topic.personalinfo.navlist.NodeIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.condition.AbstractNavCondition
import com.intuit.navigator.core.condition.AlwaysCondition
import com.intuit.navigator.core.navlist.NavEntry
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.dsl.NavEntriesDSL
import com.intuit.navigator.dsl.NavEntryDSL
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.InterviewNavEntryData
import com.intuit.navigator.interview.SnapshotValueActionEntry
import com.intuit.navigator.interview.conditions.ExcludeDirectionsCondition
import com.intuit.navigator.interview.dsl.AsyncActionEntryDSL
import com.intuit.navigator.interview.dsl.FlowDSL
import com.intuit.navigator.interview.dsl.FlowsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.McuiEntryDSL
import com.intuit.navigator.interview.dsl.MoveEntryDSL
import com.intuit.navigator.interview.dsl.asyncAction
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.jump
import com.intuit.navigator.interview.dsl.mcui
import com.intuit.navigator.interview.dsl.move
import com.intuit.navigator.interview.dsl.showOnce
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.navigator.interview.dsl.view
import com.intuit.navigator.interview.flows.FlowParticipation
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import com.intuit.sok.util.DataUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Every property is a val: SnapshotFieldId, the predicate lambdas near the end and the companion
 * logger. getNavList can therefore run against any config, and each helper only configures the DSL
 * object it is handed.
 */
class InterviewTopicNavList {

    /**
     * Data-store expression for the return's filing status code in DATA_STORE_READ. The
     * SNAPSHOTVALUE entry records this field on load, and the filing-status flow conditions pass
     * the same string to isModified with UEDATA_STORE_READ, so editing it changes both ends at
     * once. Because it is an instance property, the helpers reach it through the instance passed
     * as navList or topic.
     */
    val SnapshotFieldId : String = "@dataStore[DATA_STORE_READ].getValue('returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd')"

    /**
     * Runs the DSL against config and returns the built list. Entries are declared in the order
     * they appear below, and the right-boundary comment at the end expects that view to stay last,
     * so new screens belong at their place in the sequence.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> {
        val navList = interviewNavList(config) {

            // The left and right blocks both register PERSONALINFO_SUMMARY, the same node id that
            // the summary mcui entry further down uses.
            left {
                entry(NodeIds.PERSONALINFO_SUMMARY.id)
            }

            right {
                entry(NodeIds.PERSONALINFO_SUMMARY.id)
            }

            /**
             * Snapshot the filing status when the topic loads, except when navigating backward.
             */
            add {
                // SnapshotFieldId names the field captured here; the filing-status entries compare
                // the field against this snapshot (isModified).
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

            // here is the zip code lookup block which will get the city,state, and state of residence from zip code
            globals {
                syncAction(NodeIds.DO_ZIP_CODE_LOOKUP.id, "ZIP_CODE_LOOKUP") {
                    conditions {
                        includeIf("ZIP code is present but any of city/state/stateOfResidence are empty") {
                            // The lookup is included only when the CONTROL_LOGIC store exists and
                            // returns exactly "true" for hasZipCodeButNotCityOrState. If the store
                            // is missing, the ?. call yields null, and null.equals("true") is
                            // false. The store is read from the navigation data on each
                            // evaluation, not from config.
                            val store = it.userData.dataStoreProvider["CONTROL_LOGIC"] as DataStore?
                            store?.getValue("hasZipCodeButNotCityOrState").equals("true")
                        }
                    }
                    // Expression strings handed to the ZIP_CODE_LOOKUP executor: input points at
                    // the ZIP code in DATA_STORE_READ, and output names setCityAndState on
                    // CONTROL_LOGIC. This entry only passes them along.
                    args = mapOf(
                        "input" to "@dataStore[DATA_STORE_READ].getValue('returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.ZIPCd')",
                        "output" to "@dataStore[CONTROL_LOGIC].apply('setCityAndState')"
                    )
                }
            }

            // The left boundary view
            view(NodeIds.LEFT_BOUNDARY.id) {
                // always() followed by a Forward exclusion, so the left boundary is considered for
                // any direction other than Forward. The right boundary at the end keeps always()
                // with no exclusion.
                conditions {
                    always()
                    excludeIf("Direction = forward") {
                        it.operation.direction == NavOperationDirection.Forward
                    }
                }

                // Both boundary views carry the same single binding, FIRST_NM_PP.
                bindings = listOf(Bindings.FIRST_NM_PP.id)

                // all() places the boundary in every flow, as the load-time moves that follow also
                // do.
                flows { all() }
            }

            // First of five load-time entries (clear recipes, force disqualification, load
            // recipes, save recipes, reset show violations) that use always() minus Backward, so
            // stepping back through the topic does not repeat them. The recipe clear is declared
            // before the recipe load and save.
            move(NodeIds.PERSONALINFO_CLEAR_PREVIOUS_IXP_RECIPES.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                // Builds a fresh ClearExperimentKeysStep on every run and invokes it with the
                // three lambda arguments unchanged, so no step instance is shared between passes.
                run { m, l, d -> ClearExperimentKeysStep()(m, l, d) }

                flows { all() }
            }

            move(NodeIds.PERSONALINFO_FORCE_DISQUALIFICATION_TT_EXPRESS.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                // Only the first and third lambda arguments are forwarded to
                // forceDisqualificationTTExpress; the second is dropped with _.
                run { m, _, d -> forceDisqualificationTTExpress(m, d) }

                flows { all() }
            }

            // IXP sync call that loads the recipes, with the segmentation data for the topics
            syncAction(NodeIds.PERSONALINFO_LOAD_IXP_RECIPES.id, "IXP_ABTEST") {
                // Same always-minus-Backward gate as the surrounding moves, so the recipe request
                // is not repeated on backward navigation.
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }

                // The args map, including segmentationData, is built once when this block runs. It
                // reads DATA_STORE_READ, DATA_STORE_COOKIE_DATA and CLIENT_CONTEXT from
                // config.dataStoreProvider, not from each navigation's data as the condition
                // lambdas do. A missing store gives null for that key through the ?. cast and
                // call. ixpLabel is one pipe-joined string of eleven labels.
                // isErrorRemediationTopic and enrichFeatureSetCodesIfEmpty are the string "true",
                // not booleans.
                args = mapOf(
                    "buName" to "CG",
                    "appName" to "TurboTax_App",
                    "version" to "V6",
                    "ixpLabel" to "intuit_assist_error_remediation|pi_sticky_cta_mobile_web|pi_sticky_cta_native|checkmate|dynamicPons|e2eExcellence|checkmate_tax_app_data|ErrorsExpAlign|pintmobile|explanations_agent_oe_topics|ea_capability_check",
                    "enrichFeatureSetCodesIfEmpty" to "true",
                    "segmentationData" to
                            DataUtils.toJsonNode(
                                mapOf("returningCustomer" to (config.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP"),
                                    "productId" to (config.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnHeader.SkuId"),
                                    "isErrorRemediationTopic" to "true",
                                    "EXP" to (config.dataStoreProvider["DATA_STORE_COOKIE_DATA"] as DataStore?)?.getValue("EXP"),
                                    "isMobile" to (config.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("capabilities.isMobile")))
                )

                flows { all() }
            }

            move(NodeIds.PERSONALINFO_SAVE_IXP_RECIPES.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                // Like the disqualification move, this forwards only the first and third lambda
                // arguments, here to populateExperimentUeData. It is declared right after the
                // recipe load.
                run { m, _, d -> populateExperimentUeData(m, d) }

                flows { all() }
            }

            move(NodeIds.PERSONALINFO_RESET_SHOW_VIOLATIONS.id) {
                conditions {
                    always()
                    excludeIf("direction == Backward") {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
                // A new ClearShowViolationsStep runs on each non-backward pass. It is declared
                // just before SET_SHOW_VIOLATIONS_FLAG, so the clear step comes first in the
                // sequence.
                run { m, l, d -> ClearShowViolationsStep()(m, l, d) }

                flows { all() }
            }

            // move entry only for Errors Experiment Recipe B, C
            move(NodeIds.SET_SHOW_VIOLATIONS_FLAG.id) {
                // Two include rules and no always(): the move engages when errorsExp.recipe in
                // topic ueData is exactly "B" or "C". Any other recipe, or none, matches neither
                // rule, since a null value fails both equals tests. There is no direction
                // exclusion here, unlike the moves above.
                conditions {
                    includeIf("ueData.topics.personalinfo.errorsExp.recipe == B") {
                        piTopicUeData(it, "errorsExp.recipe").equals("B")
                    }
                    includeIf("ueData.topics.personalinfo.errorsExp.recipe == C") {
                        piTopicUeData(it, "errorsExp.recipe").equals("C")
                    }
                }
                // SetShowViolationsStep is created fresh per run, like the other step classes in
                // this list.
                run { m, l, d -> SetShowViolationsStep()(m, l, d) }

                flows { all() }
            }

            // always() with no exclusions: unlike the moves above, this one is not skipped on
            // backward navigation, and it takes part in every flow.
            move(NodeIds.SET_ADDRESS_VALIDATION_ENABLE.id) {
                conditions {
                    always()
                }
                run { m, l, d -> EnableAddressValidationStep()(m, l, d) }

                flows { all() }
            }

            // From here on, most view, action and move entries delegate to a private helper that
            // sets conditions, bindings and flows on the entry passed as this, or on the receiver
            // when the helper is an extension.
            view(NodeIds.PERSONALINFO_PY_TTD_IMPORT.id) {
                gtkmTtdView(this)
            }

            // Runs the CSM clearReturnData flow only inside PY_TTD_IMPORT, and only while topic
            // ueData's currentFlow.id equals that flow's id. It sits between the GTKM offer view
            // and the import launch view, which uses the same gate.
            asyncAction(NodeIds.PERSONALINFO_CSM_CLEAR_RETURN.id, "CSM") {
                clearReturnDataAction(this)
            }

            view(NodeIds.PERSONALINFO_LAUNCH_TTD_IMPORT.id) {
                pyTtdImportView(this)
            }

            // Included only in YOY_FLOW_ADD, and only when
            // completeCheckModeWithoutErrorsOrWarnings is "true" in topic ueData.
            syncAction(NodeIds.SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS.id, "SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS") {
                completeCheckModeSyncAction(this)
            }

            // The two CSM review-status calls split on the return header. This one excludes
            // year-over-year returns and prior-year PDF imports, and the next one includes only
            // those. Both require a WEB platform and the base checkmate feature flag.
            asyncAction(NodeIds.CSM_CALL_TAX_COMPLIANCE_FOR_REVIEW_STATE_OF_TOPIC.id, "CSM") {
                topicReviewStatusAction(this)
            }

            asyncAction(NodeIds.CSM_CALL_TAX_COMPLIANCE_FOR_REVIEW_STATE_OF_TOPIC_RETURNING_USERS.id, "CSM") {
                yoyTopicReviewStatusAction(this)
            }

            // Two sync entries share the PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE executor.
            // This one is gated on checkmate.recipe B and a compliance status of exactly "false";
            // the next is gated on checkmateforall.recipe B and tax-app-data eligibility.
            syncAction(NodeIds.PERSIST_UE_DATA_FOR_CHECKMATE_AND_REVIEW_MODE.id, "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE") {
                checkmateRecipeSyncAction(this)
            }

            syncAction(NodeIds.PERSIST_UE_DATA_FOR_CHECKMATE_FOR_ALL.id, "PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE") {
                checkmateForAllSyncAction(this)
            }

            // Each trigger view pairs with the sync action of the same recipe above. It applies
            // the same three rules and uses the same topicId arg and pageId as its sibling view;
            // the two views differ only in which recipe key they read.
            view(NodeIds.CALL_TOPIC_CHECKMATEIRV_CHECKMATEFORALL_TRIGGER.id) {
                checkmateIrvView()
            }

            view(NodeIds.CALL_TOPIC_CHECKMATEIRV_TRIGGER.id) {
                checkmateRecipeView()
            }

            // Both TTU moves come before the summary jump, whose conditions read isTTUAppNonCKUser
            // from topic ueData. The clear move runs on every non-backward pass. The set move runs
            // only for TTU app clients, outside the two excluded appName values.
            move(NodeIds.PERSONALINFO_CLEAR_IS_TTU_APP_NON_CK_USER.id) {
                allMoveEntry()
            }

            move(NodeIds.PERSONALINFO_SET_IS_TTU_APP_NON_CK_USER.id) {
                ttuMove()
            }

            // Jumps to "personalinfo-summary" for users who have seen the summary, have a
            // year-over-year or PDF-import return, or are flagged as TTU non-CK users, provided no
            // current flow is set yet (see jumpConditionsE).
            jump(NodeIds.PERSONALINFO_JUMP_TO_SUMMARY.id, "personalinfo-summary") {
                jumpE()
            }

            // Declared after the summary jump. Its first-visit gate excludes users who have seen
            // the summary, and having seen the summary is one of the jump's include rules.
            move(NodeIds.PERSONALINFO_SET_FIRST_VISIT_FLOW.id) {
                moveF()
            }

            // Second jump, to the simplified taxpayer entry, for returns that are not
            // year-over-year and users who have not seen the summary.
            jump(NodeIds.PERSONALINFO_JUMP_TO_TAXPAYER_ENTRY_SIMPLIFIED.id, "personalinfo-taxpayer-entry-simplified") {
                jumpG()
            }

            view(NodeIds.PERSONALINFO_TAXPAYER_ENTRY_SIMPLIFIED.id) {
                filerNameView()
            }

            // militaryView, like filerNameView, is an extension on the entry DSL and is called
            // without passing this. Helpers such as rdpcuAddressView take the entry as an argument
            // instead.
            view(NodeIds.PERSONALINFO_TAXPAYER_MILITARY_SIMPLIFIED.id) {
                militaryView()
            }

            view(NodeIds.PERSONALINFO_REDUCTIVE_HOUSEHOLD_ENTRY.id) {
                maritalStatusView()
            }

            // Address variant for a Registered Domestic Partnership status. It shares its binding
            // list with PERSONALINFO_ADDRESS_SIMPLIFIED below.
            view(NodeIds.PERSONALINFO_ADDRESS_SIMPLIFIED_RDPCU.id) {
                rdpcuAddressView(this)
            }

            // partnershipView includes on Registered Domestic Partnership or Civil Union, while
            // the address variant above excludes every status except Registered Domestic
            // Partnership.
            view(NodeIds.PERSONALINFO_REGISTERED_DOMESTIC_PARTNERSHIP_INFO.id) {
                partnershipView(this)
            }

            view(NodeIds.PERSONALINFO_SPOUSE_ENTRY_SIMPLIFIED.id) {
                spouseView(this)
            }

            view(NodeIds.PERSONALINFO_GET_NICKNAMES_ENTRY.id) {
                configureNicknameView(this)
            }

            view(NodeIds.PERSONALINFO_SPOUSE_MILITARY_SIMPLIFIED.id) {
                configureSpouseMilitaryView(this)
            }

            view(NodeIds.PERSONALINFO_REDUCTIVE_NON_RESIDENT_ALIEN_ELECTION.id) {
                configureNonResidentView(this)
            }

            view(NodeIds.PERSONALINFO_ADDRESS_SIMPLIFIED.id) {
                addressView()
            }

            // Declared right after the simplified address view, whose conditions exclude it while
            // maritalStatusChanged is "true". This move runs ClearMaritalStatusChangedStep on
            // every pass in every flow.
            move(NodeIds.PERSONALINFO_ADDRESS_SIMPLIFIED_MARITAL_STATUS_CHANGED.id) {
                moveEntry()
            }

            view(NodeIds.PERSONALINFO_OTHER_INCOME_ENTRY.id) {
                nonResidentStateView()
            }

            view(NodeIds.PERSONALINFO_QUALIFYING_SURVIVING_SPOUSE_QUALIFYING_PERSON_ENTRY.id) {
                qualifyingWidowerView()
            }

            view(NodeIds.PERSONALINFO_QUALIFYING_SURVIVING_SPOUSE_FILING_JOINTLY_ENTRY.id) {
                jointReturnView()
            }

            view(NodeIds.PERSONALINFO_HEAD_OF_HOUSEHOLD_MAINTAIN_HOME_ENTRY.id) {
                maintainHomeView(this)
            }

            // filingStatusView needs the outer instance to read SnapshotFieldId, so
            // this@InterviewTopicNavList is passed; plain this would be the entry DSL.
            view(NodeIds.PERSONALINFO_FILING_STATUS_RECOMMEND_RESULT.id) {
                filingStatusView(this@InterviewTopicNavList, this)
            }

            // Both SMS e2e entries set the same pageId. Their opposite tests on the app consent
            // flag let at most one of them pass that test on a given evaluation.
            view(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET_E2E_EXCELLENCE.id) {
                smsE2eView(this)
            }

            view(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET_E2E_EXCELLENCE_ALWAYS.id) {
                smsE2eAlwaysView(this)
            }

            view(NodeIds.PERSONALINFO_REDUCTIVE_TAXPAYER_SSN_ENTRY.id) {
                taxpayerSsnView(this)
            }

            view(NodeIds.PERSONALINFO_REDUCTIVE_SPOUSE_SSN_ENTRY.id) {
                spouseSsnView(this)
            }

            // Shown in complete-check mode without errors or warnings, and not when the
            // checkmateforall skip flag is "true".
            view(NodeIds.PI_CLEAR_COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS.id) {
                configureCompleteCheckView(this)
            }

            // The summary node is an mcui whose nested entries hold the dependent screens and
            // actions. mcuiBlock receives the outer instance because dependentFilingStatusView
            // reads SnapshotFieldId.
            mcui(NodeIds.PERSONALINFO_SUMMARY.id) {
                mcuiBlock(this@InterviewTopicNavList)
            }

            // The post-summary views take part in YOY_FLOW_ADD and one or both post-summary flows.
            // The DONE entry below is included only while currentFlow.id names one of those two
            // flows.
            view(NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET_POST_SUMMARY.id) {
                smsConsentWidgetView()
            }

            view(NodeIds.PERSONALINFO_POST_SUMMARY_MAILING_ADDRESS_VALIDATION.id) {
                mailingAddressView()
            }

            view(NodeIds.PERSONALINFO_FOREIGN_ADDRESS_LOOKS_LIKE_US.id) {
                foreignAddressView()
            }

            view(NodeIds.PERSONALINFO_REDUCTIVE_LAUNCH_CONSENT.id) {
                reductivePostSummaryView()
            }

            view(NodeIds.PERSONALINFO_DONE_WITH_POST_SUMMARY_FLOW.id) {
                // returningReductiveConditions has two include rules and no always(), so even in
                // YOY_FLOW_ADD this entry depends on currentFlow.id naming a post-summary flow.
                conditions { returningReductiveConditions() }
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
                // always() with no exclusions, in every flow, unlike the left boundary's Forward
                // exclusion.
                conditions {
                    always()
                }
                bindings = listOf(Bindings.FIRST_NM_PP.id)
                flows {
                    all()
                }
            }
        }.build()
        // Returns the list produced by build(); nothing from earlier calls is kept in this class.
        return navList
    }

    // ---- import offer, checkmate sync actions
    // Navigation entries for the personal-info topic. Each private function sets up one view or action
    // with its conditions, its flows and, for async actions, the arguments passed on.

    private fun gtkmTtdView(view: InterviewNavEntryDSL<String, TopicContext>) {
        // Include rule: GTKMTTD in model data equals "true". The view is excluded for a
        // non-matching offering, the TTU app and mobile clients. A missing CLIENT_CONTEXT counts
        // as the wrong offering, so the view is excluded, but it counts as neither TTU nor mobile.
        // showOnce() comes last.
        view.conditions {
            includeIf("returns.IRS1040.Return.ReturnData.PPReturnInformation.GTKMTTD == true") { isGtkmTtd(it) }
            excludeIf("offering != intuit.ctg.tto.tto") { isNotTtoOffering(it) }
            excludeIf("capabilities.isTTUApp == true") { isTtuAppCapability(it) }
            excludeIf("capabilities.isMobile == true") { isMobile(it) }
            showOnce()
        }
        // all() flows: the offer view can appear in any flow once its conditions pass.
        view.flows {
            all()
        }
    }

    /**
     * Gated like pyTtdImportView: always(), then excluded unless currentFlow.id is the
     * PY_TTD_IMPORT id. A null currentFlow.id makes equals return false, and the ! turns that into
     * true, so an unset flow excludes the action.
     */
    private fun clearReturnDataAction(asyncAction: AsyncActionEntryDSL<String, TopicContext>) {
        asyncAction.conditions {
            always()
            excludeIf("ueData.topics.personalinfo.currentFlow.id != py-ttd-import") {
                !piTopicUeData(it, "currentFlow.id").equals(FlowIds.PY_TTD_IMPORT.id)
            }
        }
        // CSM arguments: the clearReturnData FLOW file with DATA_STORE_CONTEXT_DATA as its only
        // data source. mergeCsmOutput is the string "true".
        asyncAction.setArgs(mapOf("nodeType" to "FLOW",
            "file" to "clearReturnData",
            "dataSources" to listOf("DATA_STORE_CONTEXT_DATA"),
            "mergeCsmOutput" to "true"))
        // Only the import flow is listed, and the currentFlow.id check ties the action to that
        // flow a second time.
        asyncAction.flows {
            +FlowIds.PY_TTD_IMPORT.id
        }
    }

    /**
     * The import launch view uses the same two rules and single flow as clearReturnDataAction, so
     * both are evaluated together in PY_TTD_IMPORT.
     */
    private fun pyTtdImportView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            always()
            excludeIf("ueData.topics.personalinfo.currentFlow.id != py-ttd-import") {
                !piTopicUeData(it, "currentFlow.id").equals(FlowIds.PY_TTD_IMPORT.id)
            }
        }
        view.flows {
            +FlowIds.PY_TTD_IMPORT.id
        }
    }

    /**
     * No always(): the single include rule is the only way in, and a null or any other value
     * leaves the action out.
     */
    private fun completeCheckModeSyncAction(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        syncAction.conditions {
            includeIf("ueData.topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings == true") {
                piTopicUeData(it, "completeCheckModeWithoutErrorsOrWarnings").equals("true")
            }
        }
        syncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Non year-over-year counterpart of yoyTopicReviewStatusAction. Example: a WEB return with the
     * checkmate flag "true", IsYearOverYearPP "false" and IsImportFromPriorYearPdfPP unset passes
     * here. If IsYearOverYearPP is set to "true", this rule set excludes it and the YoY action's
     * include rule matches instead.
     */
    private fun topicReviewStatusAction(asyncAction: AsyncActionEntryDSL<String, TopicContext>) {
        asyncAction.conditions {
            includeIf("featureFlags.CG-TT_App-PITopicCheckMate == true") {
                // Feature flags are read from the IXP data store, which may be absent
                val store = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
                store?.getValue("featureFlags.CG-TT_App-PITopicCheckMate").equals("true")
            }
            // A null PlatformId is not "WEB", so returns without a platform value are excluded.
            excludeIf("returns.IRS1040.Return.ReturnData.FOnline.PlatformId != WEB") {
                !modelData(it, "returns.IRS1040.Return.ReturnData.FOnline.PlatformId").equals("WEB")
            }
            // Year-over-year and PDF-import returns are left to yoyTopicReviewStatusAction, which
            // includes exactly those two cases.
            excludeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true")
            }
            excludeIf("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")
            }
        }
        // getTopicReviewStatus FLOW file reading four stores, with the output merged; the YoY
        // variant passes the same map.
        asyncAction.setArgs(
            mapOf("nodeType" to "FLOW",
                "file" to "getTopicReviewStatus",
                "dataSources" to listOf("DATA_STORE_CONTEXT_DATA", "DATA_STORE_READ", "UEDATA_STORE_READ", "TOPIC_UEDATA_STORE_READ"),
                "mergeCsmOutput" to "true"))
    }

    /**
     * Includes when either IsYearOverYearPP or IsImportFromPriorYearPdfPP is "true". It then
     * excludes unless both checkmate feature flags read "true" and PlatformId is "WEB". Example: a
     * PDF import on WEB with only the base checkmate flag on is excluded by the YoY flag rule.
     */
    private fun yoyTopicReviewStatusAction(asyncAction: AsyncActionEntryDSL<String, TopicContext>) {
        asyncAction.conditions {
            includeIf("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true")
            }
            includeIf("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP == true") {
                modelData(it, "returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")
            }
            // When IXP_FEATURE_FLAG_DATA is absent, the ?. call gives null, equals gives false and
            // the ! gives true, so a missing store excludes the action. The YoY flag rule below
            // behaves the same way.
            excludeIf("featureFlags.CG-TT_App-PITopicCheckMate != true") {
                val store = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
                !store?.getValue("featureFlags.CG-TT_App-PITopicCheckMate").equals("true")
            }
            excludeIf("returns.IRS1040.Return.ReturnData.FOnline.PlatformId != WEB") {
                !modelData(it, "returns.IRS1040.Return.ReturnData.FOnline.PlatformId").equals("WEB")
            }
            excludeIf("featureFlags.CG-TT_App-YoYPITopicCheckMate != true") {
                val store = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
                !store?.getValue("featureFlags.CG-TT_App-YoYPITopicCheckMate").equals("true")
            }
        }
        // Args are identical to topicReviewStatusAction; only the conditions and the YOY_FLOW_ADD
        // flow differ.
        asyncAction.setArgs(mapOf("nodeType" to "FLOW",
            "file" to "getTopicReviewStatus",
            "dataSources" to listOf("DATA_STORE_CONTEXT_DATA", "DATA_STORE_READ", "UEDATA_STORE_READ", "TOPIC_UEDATA_STORE_READ"),
            "mergeCsmOutput" to "true"))
        asyncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Mirrors checkmateRecipeConditions. The action is included for checkmate.recipe "B". It is
     * excluded unless taxComplianceStatusIsReviewed is exactly "false", so null and "true" both
     * exclude, and it is excluded on Backward.
     */
    private fun checkmateRecipeSyncAction(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        syncAction.conditions {
            includeIf("ueData.topics.personalinfo.checkmate.recipe == B") {
                piTopicUeData(it, "checkmate.recipe").equals("B")
            }
            excludeIf("taxComplianceStatusIsReviewed != false") {
                !modelData(it, "taxComplianceStatusIsReviewed").equals("false")
            }
            excludeIf("direction == Backward") {
                it.operation.direction == NavOperationDirection.Backward
            }
        }
        // Only YOY_FLOW_ADD, while the matching trigger view also joins CHECKMATE_YOY and
        // PY_1040_UPLOAD_YOY.
        syncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Mirrors checkmateIrvConditions for the checkmateforall recipe. in setOf("B") acts as an
     * equality test with "B", and a null recipe is not in the set.
     */
    private fun checkmateForAllSyncAction(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        syncAction.conditions {
            includeIf("ueData.topics.personalinfo.checkmateforall.recipe == B") {
                piTopicUeData(it, "checkmateforall.recipe") in setOf("B")
            }
            // Excluded unless eligibility reads exactly "true"; a null value excludes.
            excludeIf("isEligibleForCheckmateTaxAppDataExperience != true") {
                !modelData(it, "isEligibleForCheckmateTaxAppDataExperience").equals("true")
            }
            excludeIf("direction == Backward") {
                it.operation.direction == NavOperationDirection.Backward
            }
        }
        syncAction.flows {
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Same set test as checkmateForAllSyncAction, reused by checkmateIrvConditions.
     */
    private fun isCheckmateForAllRecipeB(it: NavData<TopicContext>): Boolean =
        piTopicUeData(it, "checkmateforall.recipe") in setOf("B")

    /**
     * True only for the exact string "true"; a null or differently cased value is false.
     */
    private fun isGtkmTtd(it: NavData<TopicContext>): Boolean =
        modelData(it, "returns.IRS1040.Return.ReturnData.PPReturnInformation.GTKMTTD").equals("true")

    private fun isNotTtoOffering(it: NavData<TopicContext>): Boolean {
        // The negation flips the null case. When there is no CLIENT_CONTEXT store
        // or no offering value, equals gives false, so this gives true.
        val store = it.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?
        return !store?.getValue("offering").equals("intuit.ctg.tto.tto")
    }

    /**
     * A missing CLIENT_CONTEXT or isMobile value yields false, so such clients are not excluded by
     * the mobile rule.
     */
    private fun isMobile(it: NavData<TopicContext>): Boolean {
        val store = it.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?
        return store?.getValue("capabilities.isMobile").equals("true")
    }

    // ---- checkmate views, TTU moves, entry jumps
    // Private helpers that define navigation entries, their conditions and their flows
    // for the check-mate and year-over-year topic views.

    private fun isNotEligibleForCheckmateTaxAppDataExperience(it: NavData<TopicContext>) =
        !(it.modelData("isEligibleForCheckmateTaxAppDataExperience").equals("true"))

    /**
     * One of several identical direction predicates kept per caller (FromRecipe, FromAll, FromTtu,
     * Move, Jump). Each compares the operation's direction with Backward in the same way.
     */
    private fun isBackwardNavigation(it: NavData<TopicContext>) = it.operation.direction == NavOperationDirection.Backward

    /**
     * Same three rules as checkmateForAllSyncAction, built from named predicates, so the trigger
     * view and the sync action test the same data.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.checkmateIrvConditions() {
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
     * Identical to checkmateRecipeFlows; the unary plus adds each flow id to the entry.
     */
    private fun FlowsDSL.checkmateIrvFlows() {
        + FlowIds.YOY_FLOW_ADD.id
        + FlowIds.CHECKMATE_YOY.id
        + FlowIds.PY_1040_UPLOAD_YOY.id
    }

    /**
     * Sets topicId to "checkmateirv" and a fixed pageId, the same values as checkmateRecipeView,
     * so both trigger entries target the same page.
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.checkmateIrvView() {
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

    /**
     * Exactly "B". The checkmate and checkmateforall recipes are separate ueData keys.
     */
    private fun isCheckmateRecipeB(it: NavData<TopicContext>)
        = it.piTopicUeData("checkmate.recipe").equals("B")

    /**
     * True for a null value and for anything other than "false", so only an explicit "false" keeps
     * the recipe view in.
     */
    private fun isTaxComplianceStatusNotFalse(it: NavData<TopicContext>)
        = !(it.modelData("taxComplianceStatusIsReviewed").equals("false"))

    private fun isBackwardNavigationFromRecipe(it: NavData<TopicContext>)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * Matches checkmateRecipeSyncAction's rules one for one.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.checkmateRecipeConditions() {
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

    private fun InterviewNavEntryDSL<String, TopicContext>.checkmateRecipeView() {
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

    private fun isBackwardNavigationFromAll(it: NavData<TopicContext>)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * always() plus a Backward exclusion, the pattern that the load-time moves in getNavList spell
     * out inline.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.alwaysExceptBackwardConditions() {
        always()
        excludeIf("direction == Backward") {
            isBackwardNavigationFromAll(it)
        }
    }

    /**
     * all() wrapped as a named helper; configureCompleteCheckView also uses it.
     */
    private fun FlowsDSL.allFlows() {
        all()
    }

    /**
     * Runs a new ClearTtuAppNonCkUserStep on every non-backward pass in every flow. It is declared
     * just before ttuMove.
     */
    private fun MoveEntryDSL<String, TopicContext>.allMoveEntry() {
        conditions {
            alwaysExceptBackwardConditions()
        }
        run { m, l, d -> ClearTtuAppNonCkUserStep()(m, l, d) }
        flows {
            allFlows()
        }
    }

    /**
     * True only when CLIENT_CONTEXT exists and capabilities.isTTUApp is "true". gtkmTtdView also
     * uses it, as an exclusion.
     */
    private fun isTtuAppCapability(it: NavData<TopicContext>) =
        ((it.userData as TopicContext).dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("capabilities.isTTUApp").equals("true")

    /**
     * Exact, case-sensitive appName comparison. isCreditKarma checks a second spelling, so each
     * variant needs its own rule.
     */
    private fun isCreditKarmaUniversalApp(it: NavData<TopicContext>) =
        ((it.userData as TopicContext).dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("appName").equals("CreditKarmaUniversal")

    private fun isCreditKarma(it: NavData<TopicContext>) =
        ((it.userData as TopicContext).dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("appName").equals("creditKarma")

    private fun isBackwardNavigationFromTtu(it: NavData<TopicContext>)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * Included for TTU app clients, then excluded for either appName value or on Backward.
     * Example: isTTUApp "true" with appName "creditKarma" is excluded; with any other appName on a
     * forward pass, SetTtuAppNonCkUserStep runs.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.ttuConditions() {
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

    private fun MoveEntryDSL<String, TopicContext>.ttuMove() {
        conditions {
            ttuConditions()
        }
        // A fresh step instance per run, receiving the three lambda arguments unchanged.
        run { m, l, d -> SetTtuAppNonCkUserStep()(m, l, d) }
        flows {
            ttuFlows()
        }
    }

    /**
     * HasSeenPISummaryPP, IsYearOverYearPP and IsImportFromPriorYearPdfPP are each tested for the
     * exact string "true". hasSeenPiSummaryMove and hasSeenPiSummaryJump repeat the first test.
     */
    private fun hasSeenPiSummary(it: NavData<TopicContext>)
            = it.modelData("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP").equals("true")

    private fun isYearOverYear(it: NavData<TopicContext>)
            = it.modelData("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true")

    private fun isImportFromPriorYearPdf(it: NavData<TopicContext>)
            = it.modelData("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")

    /**
     * Reads isTTUAppNonCKUser from topic ueData, the key the two TTU moves are declared ahead of
     * this jump for.
     */
    private fun isTtuAppNonCkUser(it: NavData<TopicContext>) = it.piTopicUeData("isTTUAppNonCKUser").equals("true")

    private fun completeCheckModeWithoutErrorsOrWarnings(it: NavData<TopicContext>) =
            it.piTopicUeData("completeCheckModeWithoutErrorsOrWarnings").equals("true")

    private fun isYoYUserOrUploadedPy1040(it: NavData<TopicContext>)
        = it.piTopicUeData("checkmate.isYoYUserOrUploadedPy1040").equals("true")

    /**
     * False for both null and an empty string, so only a non-empty currentFlow.id counts as set.
     */
    private fun isCurrentFlowSet(it: NavData<TopicContext>) = !it.piTopicUeData("currentFlow.id").isNullOrEmpty()

    /**
     * No always(): the jump needs at least one of the four include rules. Example:
     * HasSeenPISummaryPP "true", with currentFlow.id empty and neither complete-check nor
     * isYoYUserOrUploadedPy1040 set, passes. Once currentFlow.id holds any non-empty id, the last
     * exclusion drops the jump.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.jumpConditionsE() {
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
        // Complete-check mode and the checkmate YoY marker each fire an exclusion even when one of
        // the include rules above matched.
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
     * The conditions from jumpConditionsE and all() flows; the jump target string is given in
     * getNavList.
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.jumpE() {
        conditions {
            jumpConditionsE()
        }
        flows {
            jumpFlowsE()
        }
    }

    /**
     * Null counts as not year-over-year, so returns without the header value qualify.
     */
    private fun isNotYearOverYearMove(it: NavData<TopicContext>)
        = !(it.modelData("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true"))

    private fun isImportFromPriorYearPdfMove(it: NavData<TopicContext>)
        = it.modelData("returns.IRS1040.Return.ReturnHeader.IsImportFromPriorYearPdfPP").equals("true")

    private fun hasSeenPiSummaryMove(it: NavData<TopicContext>)
        = it.modelData("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP").equals("true")

    private fun completeCheckModeMove(it: NavData<TopicContext>)
        = it.piTopicUeData("completeCheckModeWithoutErrorsOrWarnings").equals("true")

    private fun isBackwardNavigationMove(it: NavData<TopicContext>)
       = it.operation.direction == NavOperationDirection.Backward

    /**
     * First-visit gate: included for returns that are not year-over-year; excluded for PDF
     * imports, users who have seen the summary, complete-check mode and Backward.
     * HasSeenPISummaryPP "true" is an include for the summary jump and an exclusion here. Example:
     * a new return with all three header values unset, on a forward pass, passes and runs
     * SetFirstVisitFlowStep.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.moveConditionsF() {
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

    /**
     * Runs SetFirstVisitFlowStep through a fresh instance, in every flow the conditions allow.
     */
    private fun MoveEntryDSL<String, TopicContext>.moveF() {
        conditions {
            moveConditionsF()
        }
        run { m, l, d -> SetFirstVisitFlowStep()(m, l, d) }
        flows {
            moveFlowsF()
        }
    }

    private fun isNotYearOverYearJump(it: NavData<TopicContext>)
        = !(it.modelData("returns.IRS1040.Return.ReturnHeader.IsYearOverYearPP").equals("true"))

    private fun hasSeenPiSummaryJump(it: NavData<TopicContext>)
        = it.modelData("returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP").equals("true")

    private fun isBackwardNavigationJump(it: NavData<TopicContext>)
        = it.operation.direction == NavOperationDirection.Backward

    /**
     * Looser than moveConditionsF: only the year-over-year include, the seen-summary exclusion and
     * Backward, with no PDF-import or complete-check rule.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.jumpConditionsG() {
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

    /**
     * The conditions from jumpConditionsG and all() flows; the target string is given in
     * getNavList.
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.jumpG() {
        conditions {
            jumpConditionsG()
        }
        flows {
            jumpFlowsG()
        }
    }

    // ---- taxpayer screens
    // Helpers that build the navigation entries for the taxpayer's personal details, military service,
    // marital status and domestic partner views, with their conditions and flows.

  // region Condition Functions
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.relevantInConditions(view: InterviewNavEntryDSL<String, TopicContext>, navData: NavData<TopicContext>): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * The predicate reads view.bindings when it runs, so loggedRelevant sees the bindings assigned
   * after conditions in the view helper, together with the TopicContext's relevantFields.
   */
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.addRelevantCondition(view: InterviewNavEntryDSL<String, TopicContext>) {
    includeIf("relevant") {
      relevantInConditions(view, it)
    }
  }

  /**
   * Seven flows for the taxpayer name screen. CHECKMATE_YOY and PY_1040_UPLOAD_YOY appear
   * alongside YOY_FLOW_ADD here, as in most screens in this list.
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
  private fun InterviewNavEntryDSL<String, TopicContext>.filerNameView() {
    // this@filerNameView names the entry, because inside conditions this is the ConditionsDSL. The
    // relevance rule is the view's only condition.
    conditions { addRelevantCondition(this@filerNameView) }
    // Every taxpayer field this screen covers. The relevance rule checks this list against
    // relevantFields, so changing the list changes what that rule tests.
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

  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.relevantInMilitaryConditions(view: InterviewNavEntryDSL<String, TopicContext>, navData: NavData<TopicContext>): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * Only an explicit "false" for InMilitaryEverPP excludes the screen; null or "true" keeps it.
   */
  private fun NavData<TopicContext>.militaryEverFalse(): Boolean =
    modelData("returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.InMilitaryEverPP").equals("false")

  /**
   * Relevance include plus the military-ever exclusion. Example: InMilitaryEverPP "false" fires
   * the exclusion whatever the relevance result.
   */
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.addMilitaryConditions(view: InterviewNavEntryDSL<String, TopicContext>) {
    includeIf("relevant") {
      relevantInMilitaryConditions(view, it)
    }
    excludeIf("...TaxpayerFilerInfoPP.InMilitaryEverPP == false") {
      it.militaryEverFalse()
    }
  }

  /**
   * Uses SIMPLIFIED_TAXPAYER_MILITARY_REVISIT_FLOW where the name screen uses the basic and other
   * revisit flows.
   */
  private fun FlowsDSL.addMilitaryFlows() {
    + FlowIds.FIRST_VISIT_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
    + FlowIds.SIMPLIFIED_TAXPAYER_MILITARY_REVISIT_FLOW.id
    + FlowIds.YOY_FLOW_ADD.id
    + FlowIds.CHECKMATE_YOY.id
    + FlowIds.PY_1040_UPLOAD_YOY.id
  }

  private fun InterviewNavEntryDSL<String, TopicContext>.militaryView() {
    conditions { addMilitaryConditions(this@militaryView) }
    // The first binding is InMilitaryEverPP, the same field that militaryEverFalse reads from
    // model data.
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

  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.relevantInMaritalConditions(view: InterviewNavEntryDSL<String, TopicContext>, navData: NavData<TopicContext>): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * Relevance is the only rule for the marital status screen.
   */
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.addMaritalConditions(view: InterviewNavEntryDSL<String, TopicContext>) {
    includeIf("relevant") {
      relevantInMaritalConditions(view, it)
    }
  }

  /**
   * Same flow set as partnershipFlows, in a different order.
   */
  private fun FlowsDSL.addMaritalFlows() {
    + FlowIds.FIRST_VISIT_FLOW.id
    + FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
    + FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
    + FlowIds.YOY_FLOW_ADD.id
    + FlowIds.PY_1040_UPLOAD_YOY.id
    + FlowIds.CHECKMATE_YOY.id
  }

  private fun InterviewNavEntryDSL<String, TopicContext>.maritalStatusView() {
    conditions { addMaritalConditions(this@maritalStatusView) }
    // Marital status, joint return, widowed-in-year, has-dependents and dependent count.
    // FILE_JOINT_RETURN_IND_PP is bound by the partnership screen as well.
    bindings = listOf(
      Bindings.MARITAL_STATUS_PP.id,
      Bindings.FILE_JOINT_RETURN_IND_PP.id,
      Bindings.WIDOWED_IN_YEAR_PP.id,
      Bindings.HAS_DEPENDENTS_IND.id,
      Bindings.ENTERABLE_NUMBER_OF_DEPENDENTS.id
    )
    flows { addMaritalFlows() }
  }

  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.relevantInPartnerConditions(view: InterviewNavEntryDSL<String, TopicContext>, navData: NavData<TopicContext>): Boolean =
    loggedRelevant(view.bindings, (navData.userData as TopicContext).relevantFields)

  /**
   * True for null and for every status other than the exact string "Registered Domestic
   * Partnership", including "Civil Union".
   */
  private fun NavData<TopicContext>.notDomesticPartner(): Boolean =
    !modelData("returns.IRS1040.Return.ReturnData.PPReturnInformation.MaritalStatusPP")
      .equals("Registered Domestic Partnership")

  /**
   * Used by rdpcuAddressView: a relevance include plus an exclusion for any status other than
   * Registered Domestic Partnership.
   */
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.addPartnerConditions(view: InterviewNavEntryDSL<String, TopicContext>) {
    includeIf("relevant") {
      relevantInPartnerConditions(view, it)
    }
    excludeIf("...PPReturnInformation.MaritalStatusPP != Registered Domestic Partnership") {
      it.notDomesticPartner()
    }
  }
  // endregion View Configurations

  // region Incompleteness Functions
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.hasNoIncompleteReductive(view: InterviewNavEntryDSL<String, TopicContext>, navData: NavData<TopicContext>): Boolean =
    !loggedIncomplete(view.bindings, (navData.userData as TopicContext).incompleteFields)

  /**
   * Flow-level rule for REDUCTIVE_TAXPAYER_FLOW. Its description comes from flowDesc with "none
   * incomplete", and it fires when loggedIncomplete returns false for the view's bindings and the
   * TopicContext's incompleteFields.
   */
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.addReductiveIncompleteCondition(view: InterviewNavEntryDSL<String, TopicContext>) {
    excludeIf(flowDesc(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id, "none incomplete")) {
      hasNoIncompleteReductive(view, it)
    }
  }

  /**
   * Attaches that rule to one flow of the entry; the view's other flows get no such condition.
   */
  private fun FlowDSL.addReductiveTaxpayerFlow(view: InterviewNavEntryDSL<String, TopicContext>) {
    conditions { addReductiveIncompleteCondition(view) }
  }

  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.hasNoIncompleteYoy(view: InterviewNavEntryDSL<String, TopicContext>, navData: NavData<TopicContext>): Boolean =
    !loggedIncomplete(view.bindings, (navData.userData as TopicContext).incompleteFields)

  /**
   * YOY_FLOW_ADD version of the same rule, reading the same bindings and incompleteFields.
   */
  private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.addYoyIncompleteCondition(view: InterviewNavEntryDSL<String, TopicContext>) {
    excludeIf(flowDesc(FlowIds.YOY_FLOW_ADD.id, "none incomplete")) {
      hasNoIncompleteYoy(view, it)
    }
  }

  private fun FlowDSL.addYoyFlow(view: InterviewNavEntryDSL<String, TopicContext>) {
    conditions { addYoyIncompleteCondition(view) }
  }
  // endregion Incompleteness Functions

    // ---- RDP/CU address, partnership and spouse screens
    // Builds nav entries for the personal-info topic. Each view sets conditions, bindings and flows on
    // the entry it is given.

    //region Address Navlist
    private fun rdpcuAddressView(view: InterviewNavEntryDSL<String, TopicContext>) {
        // Inside view.conditions the receiver is the ConditionsDSL, which addPartnerConditions
        // extends. The entry itself is passed so that the relevance rule can read its bindings.
        view.conditions {
            addPartnerConditions(view)
        }

        // Same address, phone and residence bindings as addressView, in the same order, so both
        // address variants test the same fields.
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

        // addressFlows takes the entry and the FlowsDSL receiver separately, because the per-flow
        // rules need the entry's bindings.
        view.flows {
            addressFlows(view, this)
        }

        // Only this address variant sets a pageId; addressView leaves it unset.
        view.pageId = "personalinfo-address-simplified"
    }

    /**
     * Plain flows join with no flow-level rule. REDUCTIVE_TAXPAYER_FLOW and YOY_FLOW_ADD get a
     * "none incomplete" exclusion. Example: in REDUCTIVE_TAXPAYER_FLOW with no incomplete address
     * binding, that flow's rule fires, while FIRST_VISIT_FLOW and the revisit flows carry no such
     * rule.
     */
    private fun addressFlows(view: InterviewNavEntryDSL<String, TopicContext>, flows: FlowsDSL) {
        // with(flows) makes the unary plus resolve against the FlowsDSL.
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            // Inside flow { } the receiver is a FlowDSL, which addReductiveTaxpayerFlow extends.
            flows.flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                addReductiveTaxpayerFlow(view)
            }

            +FlowIds.SIMPLIFIED_TAXPAYER_STATE_REVISIT_FLOW.id

            +FlowIds.SIMPLIFIED_SPOUSE_STATE_REVISIT_FLOW.id

            +FlowIds.CONTACTINFO_REVISIT_FLOW.id

            flows.flow(FlowIds.YOY_FLOW_ADD.id) {
                addYoyFlow(view)
            }

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    //endregion

    //region Partnership Navlist
    private fun partnershipView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            partnershipConditions(this)
        }

        // RDP_MARRIED_RETURN_IND_PP and the joint return indicator; the marital status screen also
        // binds FILE_JOINT_RETURN_IND_PP.
        view.bindings = listOf(
            Bindings.RDP_MARRIED_RETURN_IND_PP.id,
            Bindings.FILE_JOINT_RETURN_IND_PP.id
        )

        view.flows {
            partnershipFlows(this)
        }
    }

    /**
     * Two include rules and no relevance check: the view is included only for the two exact status
     * strings.
     */
    private fun partnershipConditions(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.includeIf("...PPReturnInformation.MaritalStatusPP == Registered Domestic Partnership") {
            isRegisteredDomesticPartnership(it)
        }

        conditions.includeIf("...PPReturnInformation.MaritalStatusPP == Civil Union") {
            isCivilUnion(it)
        }
    }

    /**
     * ignoreCase = false makes the exact match explicit, so a differently cased status fails.
     */
    private fun isRegisteredDomesticPartnership(it: NavData<TopicContext>) = modelData(
        it,
        "returns.IRS1040.Return.ReturnData.PPReturnInformation.MaritalStatusPP"
    ).equals("Registered Domestic Partnership", ignoreCase = false)

    private fun isCivilUnion(it: NavData<TopicContext>) = modelData(
        it,
        "returns.IRS1040.Return.ReturnData.PPReturnInformation.MaritalStatusPP"
    ).equals("Civil Union", ignoreCase = false)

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
    private fun spouseView(view: InterviewNavEntryDSL<String, TopicContext>) {
        // relevantConditions receives the ConditionsDSL explicitly and calls the loggedRelevant
        // form that takes it as an argument.
        view.conditions {
            relevantConditions(view, this)
        }

        // Spouse counterparts of the taxpayer name screen's fields, plus the living-apart,
        // spouse-income, itemizing, citizenship and dependent-claim indicators.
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

    /**
     * Adds a single "relevant" include rule over the entry's bindings.
     */
    private fun relevantConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.includeIf("relevant") {
            relevantCondition(conditions, view, it)
        }
    }

    /**
     * Passes conditions, the bindings and relevantFields to loggedRelevant. The bindings are read
     * at call time, not when the rule is registered.
     */
    private fun relevantCondition(
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: NavData<TopicContext>
    ) = loggedRelevant(
        conditions,
        view.bindings,
        (it.userData as TopicContext).relevantFields
    )

    private fun incompleteConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.includeIf("incomplete") {
            isIncompleteSpouse(conditions, view, it)
        }
    }

    private fun isIncompleteSpouse(
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: NavData<TopicContext>
    ) = loggedIncomplete(
        conditions,
        view.bindings,
        (it.userData as TopicContext).incompleteFields
    )

    /**
     * REDUCTIVE_TAXPAYER_FLOW and REDUCTIVE_HOUSEHOLD_REVISIT_FLOW carry "none incomplete"
     * exclusions. The three spouse flows have no flow-level rule.
     */
    private fun spouseFlows(
        view: InterviewNavEntryDSL<String, TopicContext>,
        flows: FlowsDSL
    ) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            flows.flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                taxpayerFlow(view, this)
            }

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_BASIC_REVISIT_FLOW.id

            +FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id

            flows.flow(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id) {
                householdFlow(view, this)
            }

            +FlowIds.YOY_FLOW_ADD.id

            +FlowIds.CHECKMATE_YOY.id

            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    /**
     * Wraps taxpayerFlowConditions for one FlowDSL.
     */
    private fun taxpayerFlow(
        view: InterviewNavEntryDSL<String, TopicContext>,
        flow: FlowDSL
    ) {
        flow.conditions {
            taxpayerFlowConditions(view, this)
        }
    }

    // The flow is skipped once none of the view's bindings is incomplete.
    private fun taxpayerFlowConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf(flowDesc(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id, "none incomplete")) {
            isTaxpayerFlowNoneIncomplete(conditions, view, it)
        }
    }

    /**
     * Negates loggedIncomplete. Example: if loggedIncomplete returns true for the spouse bindings,
     * this is false and the taxpayer-flow exclusion does not fire.
     */
    private fun isTaxpayerFlowNoneIncomplete(
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: NavData<TopicContext>
    ) = !loggedIncomplete(
        conditions,
        view.bindings,
        (it.userData as TopicContext).incompleteFields
    )

    private fun householdFlow(
        view: InterviewNavEntryDSL<String, TopicContext>,
        flow: FlowDSL
    ) {
        flow.conditions {
            householdFlowConditions(view, this)
        }
    }

    // The flow is skipped once none of the view's bindings is incomplete.
    private fun householdFlowConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        // Same none-incomplete exclusion, labelled for the household revisit flow.
        conditions.excludeIf(flowDesc(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id, "none incomplete")) {
            isHouseholdFlowNoneIncomplete(conditions, view, it)
        }
    }

    private fun isHouseholdFlowNoneIncomplete(
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: NavData<TopicContext>
    ) = !loggedIncomplete(
        conditions,
        view.bindings,
        (it.userData as TopicContext).incompleteFields
    )
    //endregion

    // ---- nicknames, spouse military, NRA election, address rules

    private fun addNicknameFlows(flows: FlowsDSL) {
        // Nine flows covering the taxpayer and spouse first visits and basic revisits, the
        // household revisit and the three YoY flows. The nickname screen has no per-flow rules.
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

    private fun addNicknameConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        // The relevance rule is the only condition.
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(conditions, view.bindings, (navData.userData as TopicContext).relevantFields)
        }
    }

    /**
     * Binds just the two nickname fields, which also sit in the binding lists of the taxpayer and
     * spouse name screens.
     */
    private fun configureNicknameView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            addNicknameConditions(view, this)
        }
        view.bindings = (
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
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(
                conditions, view.bindings,
                (navData.userData as TopicContext).relevantFields
            )
        }
        // == gives the same result as equals here: null or "true" keeps the screen, and only
        // "false" excludes it.
        conditions.excludeIf("...SpouseFilerInfoPP.InMilitaryEverPP == false") { navData ->
            modelData(
                navData,
                "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.InMilitaryEverPP"
            ) == "false"
        }
    }

    // The flow is skipped when none of the view's bindings are incomplete.
    private fun addReductiveTaxpayerFlowConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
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
     * Conditioned REDUCTIVE_TAXPAYER_FLOW and REDUCTIVE_HOUSEHOLD_REVISIT_FLOW, with plain spouse
     * and spouse-military revisit flows.
     */
    private fun addSpouseMilitaryFlows(
        view: InterviewNavEntryDSL<String, TopicContext>,
        flows: FlowsDSL
    ) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id

            // flow is called on the with receiver, and addReductiveTaxpayerFlowConditions builds
            // the rule.
            flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                conditions {
                    addReductiveTaxpayerFlowConditions(view, this)
                }
            }

            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id

            +FlowIds.SIMPLIFIED_SPOUSE_MILITARY_REVISIT_FLOW.id

            // Inline household rule. this@conditions names the ConditionsDSL that loggedIncomplete
            // receives; spouseSsnFlows passes the same receiver as plain this.
            flow(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id) {
                conditions {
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

    private fun configureSpouseMilitaryView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            addSpouseMilitaryConditions(view, this)
        }
        // Spouse counterparts of militaryView's bindings, led by the spouse InMilitaryEverPP field
        // that the exclusion reads.
        view.bindings = (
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

    /**
     * Relevance include plus an exclusion when neither filer is marked as a non-resident alien.
     */
    private fun addNonResidentConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(
                conditions, view.bindings,
                (navData.userData as TopicContext).relevantFields
            )
        }
        // Fires only when both values differ from "true". Example: taxpayer "true" and spouse null
        // gives false && …, which is false, so the screen stays; with both null, true && true
        // excludes it.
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
     * Spouse and taxpayer first visits and "other" revisit flows, with no basic revisit or
     * household flows.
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

    private fun configureNonResidentView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            addNonResidentConditions(view, this)
        }
        // Four bindings: the treat-as-resident and first-year election answers, each paired with a
        // _FALSE binding.
        view.bindings = (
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

    /**
     * Relevance include, and an exclusion while topic ueData's maritalStatusChanged is "true". The
     * move declared after this view in getNavList runs ClearMaritalStatusChangedStep.
     */
    private fun addressSimplifiedConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.includeIf("relevant") { navData ->
            loggedRelevant(
                conditions, view.bindings,
                (navData.userData as TopicContext).relevantFields
            )
        }
        conditions.excludeIf(
            "ueData.topics.personalinfo.maritalStatusChanged == true"
        ) { navData ->
            piTopicUeData(navData, "maritalStatusChanged") == "true"
        }
    }

    /**
     * Same none-incomplete exclusion as addYoyIncompleteCondition, written with the ConditionsDSL
     * as a parameter.
     */
    private fun addYoyFlowConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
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
     * Differs from addressFlows: REDUCTIVE_SPOUSE_FLOW is added and REDUCTIVE_TAXPAYER_FLOW has no
     * rule, so only YOY_FLOW_ADD carries a none-incomplete exclusion.
     */
    private fun addressSimplifiedFlows(view: InterviewNavEntryDSL<String, TopicContext>, flows: FlowsDSL) {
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

    // ---- address, other income, QSS screens
    // Nav entries for the address, move, non-resident state, qualifying widower, joint return and
    // spouse views, with their conditions, bindings and flows.

    private fun InterviewNavEntryDSL<String, TopicContext>.addressView() {
        // Captured so that the conditions and flows lambdas, where this is the DSL receiver, can
        // still hand the entry to helpers.
        val personalinfo = this

        conditions { addressSimplifiedConditions(personalinfo, this) }

        // Same bindings as rdpcuAddressView, in the same order.
        bindings = listOf(Bindings.MAILING_ADDRESS_CHOICES.id,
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
                          Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_STATE_RESIDENCE_PP.id)

        flows { addressSimplifiedFlows(personalinfo, this) }
    }

    /**
     * always(), every flow, no direction rule: each pass through this node runs a fresh
     * ClearMaritalStatusChangedStep.
     */
    private fun MoveEntryDSL<String, TopicContext>.moveEntry() {
        conditions {
            always()
        }
        run { m, l, d -> ClearMaritalStatusChangedStep()(m, l, d) }
        flows {
            all()
        }
    }

    /**
     * Per-flow rules: FIRST_VISIT_FLOW and REDUCTIVE_TAXPAYER_FLOW drop the entry on Backward, and
     * CONTACTINFO_REVISIT_FLOW drops it when none of its bindings is incomplete.
     * OTHERINCOME_REVISIT_FLOW and the YoY flows have no rule.
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.nonResidentStateView() {
        // Captured for the lambdas, which see a DSL receiver as this.
        val entry = this

        conditions {
            includeIf("relevant") {
                loggedRelevant(entry.bindings, (it.userData as TopicContext).relevantFields)
            }
        }

        bindings = listOf(Bindings.HAS_OTHER_INCOME_FROM_NON_RES_STATE_IND.id,
                          Bindings.NON_RESIDENT_STATE_GRP_PP.id,
                          Bindings.NON_RESIDENT_STATE_PP.id)
        flows {
            flow(FlowIds.FIRST_VISIT_FLOW.id) {
                conditions {
                    always()
                    // flowDesc called on the flow id string builds this rule's description.
                    excludeIf(FlowIds.FIRST_VISIT_FLOW.id.flowDesc("direction == Backward")) {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
            }

            flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                conditions {
                    always()
                    excludeIf(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id.flowDesc("direction == Backward")) {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
            }
            +FlowIds.OTHERINCOME_REVISIT_FLOW.id

            +FlowIds.YOY_FLOW_ADD.id

            flow(FlowIds.CONTACTINFO_REVISIT_FLOW.id) {
                conditions {
                    excludeIf(FlowIds.CONTACTINFO_REVISIT_FLOW.id.flowDesc("none incomplete")) {
                        !loggedIncomplete(entry.bindings, (it.userData as TopicContext).incompleteFields)
                    }
                }
            }
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    /**
     * Included by a model flag alone, with no relevance rule:
     * IsQualifyingWidowerWhomCouldClaimChildInd must be exactly "true".
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.qualifyingWidowerView() {
        conditions {
            includeIf("...PPReturnInformation.IsQualifyingWidowerWhomCouldClaimChildInd == true") {
                it.modelData("returns.IRS1040.Return.ReturnData.PPReturnInformation.IsQualifyingWidowerWhomCouldClaimChildInd").equals("true")
            }
        }

        // Qualifying-child indicator, the child's name parts and SSN.
        bindings = listOf(Bindings.QW_DEPENDENT_WITH_QUALIFYING_CHILD.id,
                          Bindings.QW_CHILD_FIRST_NAME.id,
                          Bindings.QW_CHILD_MIDDLE_INITIAL_PP.id,
                          Bindings.QW_CHILD_LAST_NAME.id,
                          Bindings.QW_CHILD_SUFFIX_PP.id,
                          Bindings.QW_CHILD_SSN.id)

        flows {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun InterviewNavEntryDSL<String, TopicContext>.jointReturnView() {
        val entry = this

        conditions {
            includeIf("relevant") {
                loggedRelevant(entry.bindings, (it.userData as TopicContext).relevantFields)
            }
        }

        bindings = listOf(Bindings.COULD_HAVE_FILED_JOINT_RETURN_IND_PP.id)
        // Adds REDUCTIVE_DEPENDENT_FLOW, which the widower screen's flows lack.
        flows {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    // ---- head of household and filing status
    // Builds the interview navigation entries and the flow and condition rules that include or exclude them.

    private fun maintainHomeSpouseOtherRevisitFlowConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        // Fires for REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW when none of the maintain-home bindings is
        // incomplete.
        conditions.excludeIf(
            flowDesc(FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id, "none incomplete")
        ) {
            isMaintainHomeSpouseOtherRevisitNoneIncomplete(conditions, view, it)
        }
    }

    private fun maintainHomeSpouseOtherRevisitFlow(
        view: InterviewNavEntryDSL<String, TopicContext>,
        flow: FlowDSL
    ) {
        flow.conditions {
            maintainHomeSpouseOtherRevisitFlowConditions(
                view = view,
                conditions = this
            )
        }
    }

    /**
     * Flow order: first visit, taxpayer and household revisit, then the two spouse flows with
     * none-incomplete rules, then the three YoY flows. flow(...) is called on flows directly, so
     * only the plus lists are wrapped in with blocks.
     */
    private fun maintainHomeFlows(
        view: InterviewNavEntryDSL<String, TopicContext>,
        flows: FlowsDSL
    ) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_FLOW.id
        ) {
            maintainHomeSpouseFlow(
                view = view,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id
        ) {
            maintainHomeSpouseOtherRevisitFlow(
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
     * Relevance include, the half-home-expenses binding and a fixed pageId, both shared with
     * dependentMaintainHomeView.
     */
    private fun maintainHomeView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            maintainHomeConditions(
                view = view,
                conditions = this
            )
        }
        view.bindings = listOf(Bindings.MAINTAIN_HALF_HOME_EXPENSES_IND_PP.id)
        view.flows {
            maintainHomeFlows(
                view = view,
                flows = this
            )
        }
        view.pageId = "personalinfo-head-of-household-maintain-home-entry"
    }

    /**
     * Extension-call form of loggedRelevant on the passed ConditionsDSL.
     */
    private fun isFilingStatusRelevant(
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        navData: NavData<TopicContext>
    ): Boolean = conditions.loggedRelevant(
        view.bindings,
        (navData.userData as TopicContext).relevantFields
    )

    private fun filingStatusConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.includeIf("relevant") {
            isFilingStatusRelevant(conditions, view, it)
        }
    }

    /**
     * True while isModified reports no change to SnapshotFieldId in UEDATA_STORE_READ, which fires
     * the first-visit-flow exclusion. Example: a filing status still equal to the value captured
     * on load keeps that rule firing; once isModified reports a change, it stops.
     */
    private fun isFilingStatusFirstVisitSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusFirstVisitFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        // The description text names the flow by hand. Keep it in step with the flow id in
        // filingStatusFlows when you rename or add a flow.
        conditions.excludeIf("first-visit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusFirstVisitSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    /**
     * Attaches the snapshot rule to the first-visit flow.
     */
    private fun filingStatusFirstVisitFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusFirstVisitFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Same test as the first-visit predicate. Each flow keeps its own copy, so each rule carries
     * its own flow-named description.
     */
    private fun isFilingStatusTaxpayerSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusTaxpayerFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        // The description names reductive-taxpayer-flow by hand; keep it in step with the flow id
        // used in filingStatusFlows.
        conditions.excludeIf("reductive-taxpayer-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusTaxpayerSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusTaxpayerFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusTaxpayerFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for the taxpayer other-revisit flow, using the same field and store name.
     */
    private fun isFilingStatusTaxpayerOtherRevisitSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusTaxpayerOtherRevisitFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("reductive-taxpayer-other-revisit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusTaxpayerOtherRevisitSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusTaxpayerOtherRevisitFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusTaxpayerOtherRevisitFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for the household revisit flow.
     */
    private fun isFilingStatusHouseholdRevisitSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusHouseholdRevisitFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("reductive-household-revisit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusHouseholdRevisitSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusHouseholdRevisitFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusHouseholdRevisitFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for the reductive spouse flow.
     */
    private fun isFilingStatusSpouseSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusSpouseFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("reductive-spouse-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusSpouseSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusSpouseFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusSpouseFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for the spouse other-revisit flow.
     */
    private fun isFilingStatusSpouseOtherRevisitSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusSpouseOtherRevisitFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("reductive-spouse-other-revisit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusSpouseOtherRevisitSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusSpouseOtherRevisitFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusSpouseOtherRevisitFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for the dependent SSN-died-edit flow.
     */
    private fun isFilingStatusDependentSsnDiedEditSnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusDependentSsnDiedEditFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("reductive-dependent-ssn-died-edit-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusDependentSsnDiedEditSnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusDependentSsnDiedEditFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusDependentSsnDiedEditFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for CHECKMATE_YOY.
     */
    private fun isFilingStatusCheckmateYoySnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusCheckmateYoyFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("checkmate-yoy: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusCheckmateYoySnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusCheckmateYoyFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusCheckmateYoyFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Snapshot test for PY_1040_UPLOAD_YOY.
     */
    private fun isFilingStatusPy1040UploadYoySnapshotUnmodified(
        navList: InterviewTopicNavList,
        navData: NavData<TopicContext>
    ) = !(navData.userData as TopicContext).dataStoreProvider.isModified(
        navList.SnapshotFieldId,
        "UEDATA_STORE_READ"
    )

    private fun filingStatusPy1040UploadYoyFlowConditions(
        navList: InterviewTopicNavList,
        conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>
    ) {
        conditions.excludeIf("py-1040-upload-yoy: SnapshotFieldId not modified in UEDATA_STORE_READ") {
            isFilingStatusPy1040UploadYoySnapshotUnmodified(
                navList,
                it
            )
        }
    }

    private fun filingStatusPy1040UploadYoyFlow(
        navList: InterviewTopicNavList,
        flow: FlowDSL
    ) {
        flow.conditions {
            filingStatusPy1040UploadYoyFlowConditions(
                navList = navList,
                conditions = this
            )
        }
    }

    /**
     * Nine flows carry the snapshot rule, and YOY_FLOW_ADD is added with none. Example: in
     * REDUCTIVE_SPOUSE_FLOW an unchanged filing status fires the exclusion, while in YOY_FLOW_ADD
     * the same state meets only the relevance rule.
     */
    private fun filingStatusFlows(
        navList: InterviewTopicNavList,
        flows: FlowsDSL
    ) {
        flows.flow(
            FlowIds.FIRST_VISIT_FLOW.id
        ) {
            filingStatusFirstVisitFlow(
                navList = navList,
                flow = this
            )
        }
        // with(flows) scopes the unary plus for the single plain flow between the conditioned
        // ones.
        with(flows) { +FlowIds.YOY_FLOW_ADD.id }
        flows.flow(
            FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
        ) {
            filingStatusTaxpayerFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_TAXPAYER_OTHER_REVISIT_FLOW.id
        ) {
            filingStatusTaxpayerOtherRevisitFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id
        ) {
            filingStatusHouseholdRevisitFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_FLOW.id
        ) {
            filingStatusSpouseFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW.id
        ) {
            filingStatusSpouseOtherRevisitFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.REDUCTIVE_DEPENDENT_SSN_DIED_EDIT_FLOW.id
        ) {
            filingStatusDependentSsnDiedEditFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.CHECKMATE_YOY.id
        ) {
            filingStatusCheckmateYoyFlow(
                navList = navList,
                flow = this
            )
        }
        flows.flow(
            FlowIds.PY_1040_UPLOAD_YOY.id
        ) {
            filingStatusPy1040UploadYoyFlow(
                navList = navList,
                flow = this
            )
        }
    }

    /**
     * navList is the outer instance, needed only to read SnapshotFieldId in the flow rules.
     */
    private fun filingStatusView(
        navList: InterviewTopicNavList,
        view: InterviewNavEntryDSL<String, TopicContext>
    ) {
        view.conditions {
            filingStatusConditions(
                view = view,
                conditions = this
            )
        }
        // The single binding is INDIVIDUAL_RETURN_FILING_STATUS_CD; dependentFilingStatusView
        // binds the same id.
        view.bindings = listOf(Bindings.INDIVIDUAL_RETURN_FILING_STATUS_CD.id)
        view.flows {
            filingStatusFlows(
                navList = navList,
                flows = this
            )
        }
    }

    /**
     * Relevance is the only rule for the maintain-home screen.
     */
    private fun maintainHomeConditions(view: InterviewNavEntryDSL<String, TopicContext>, conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.includeIf("relevant") {
            conditions.loggedRelevant(view.bindings, (it.userData as TopicContext).relevantFields)
        }
    }

    /**
     * REDUCTIVE_SPOUSE_FLOW rule written inline, with the same none-incomplete test as the
     * other-revisit helper.
     */
    private fun maintainHomeSpouseFlow(view: InterviewNavEntryDSL<String, TopicContext>, flow: FlowDSL) {
        flow.conditions {
                    excludeIf(FlowIds.REDUCTIVE_SPOUSE_FLOW.id.flowDesc("none incomplete")) {
                        !loggedIncomplete(view.bindings, (it.userData as TopicContext).incompleteFields)
                    }
        }
    }

    /**
     * Negated loggedIncomplete on the given ConditionsDSL: true when loggedIncomplete returns
     * false for the view's bindings.
     */
    private fun isMaintainHomeSpouseOtherRevisitNoneIncomplete(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>, view: InterviewNavEntryDSL<String, TopicContext>, it: NavData<TopicContext>) =
        !conditions.loggedIncomplete(view.bindings, (it.userData as TopicContext).incompleteFields)

    // ---- SMS consent and SSN screens
    // Navigation entries for the personal-info topic. smsE2eView and smsE2eAlwaysView both target the SMS consent
    // widget page and are separated by the TT_App consent flag. taxpayerSsnView and spouseSsnView cover the taxpayer and
    // spouse SSN bindings.
    private fun smsE2eConditions(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>){
        conditions.always()

        // A missing feature-flag store gives null, which differs from "true", so this exclusion
        // fires until the sms-consent flag reads "true".
        conditions.excludeIf("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag != true") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
            dataStore?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag") != "true"
        }

        // Excluded when the app consent flag is "true". A missing store or value does not fire
        // this rule; smsE2eAlwaysConditions tests the opposite.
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

        // showOnce(), then the Backward and offering exclusions, close this rule set.
        conditions.showOnce()
        conditions.excludeIf("direction == Backward") { it->
            it.operation.direction == NavOperationDirection.Backward
        }
        // A missing CLIENT_CONTEXT gives null, which differs from the expected offering, so the
        // widget is excluded.
        conditions.excludeIf("offering != intuit.ctg.tto.tto") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?
            dataStore?.getValue("offering") != "intuit.ctg.tto.tto"
        }
    }
    /**
     * Same six flows as smsE2eAlwaysFlows.
     */
    private fun smsE2eFlows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.CONTACTINFO_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    /**
     * Conditions and flows only, no bindings. The pageId is the shared SMS consent widget id, not
     * this entry's node id.
     */
    private fun smsE2eView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions { smsE2eConditions(this) }
        view.flows { smsE2eFlows(this) }
        view.pageId = NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET.id
    }

    private fun smsE2eAlwaysConditions(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>){
        conditions.always()
        conditions.excludeIf("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag != true") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?
            dataStore?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag") != "true"
        }
        // This is the reverse of the TT_App check in smsE2eConditions, so at most one of smsE2eView and smsE2eAlwaysView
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

        // This is the same backward exclusion as smsE2eView. smsE2eAlwaysConditions has no show-once or
        // ScreensShownOnce rule, so repeated forward visits can show this entry again.
        conditions.excludeIf("direction == Backward") { it->
            it.operation.direction == NavOperationDirection.Backward
        }

        // Same offering rule as smsE2eConditions: a missing store excludes.
        conditions.excludeIf("offering != intuit.ctg.tto.tto") { it ->
            val dataStore = (it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?
            dataStore?.getValue("offering") != "intuit.ctg.tto.tto"
        }
    }
    private fun smsE2eAlwaysFlows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.CONTACTINFO_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    /**
     * Same flows and pageId as smsE2eView; only the conditions differ.
     */
    private fun smsE2eAlwaysView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions { smsE2eAlwaysConditions(this) }
        view.flows { smsE2eAlwaysFlows(this) }
        view.pageId = NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET.id
    }

    private fun taxpayerSsnConditions(view: InterviewNavEntryDSL<String, TopicContext>, conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>){
        conditions.includeIf("relevant") {
            // The bindings are read when the predicate runs, not when it is registered. That lets
            // it see the list assigned after view.conditions in taxpayerSsnView.
            val bindings = view.bindings
            val relevantFields = (it.userData as TopicContext).relevantFields
            // Calls the loggedRelevant form that takes the ConditionsDSL as its first argument.
            loggedRelevant(conditions, bindings, relevantFields)
        }
    }
    /**
     * Taxpayer SSN revisit flow, plus first visit, reductive taxpayer and the three YoY flows.
     */
    private fun taxpayerSsnFlows(flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_FLOW.id
            +FlowIds.REDUCTIVE_TAXPAYER_SSN_REVISIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }
    /**
     * Conditions are registered before bindings; the deferred read in taxpayerSsnConditions means
     * the rule still sees this binding list.
     */
    private fun taxpayerSsnView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions { taxpayerSsnConditions(view, this) }
        view.bindings = listOf(
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SSNPP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SSN_INVALID_FOR_EMPLMN_OR_EIC_PRPS_IND_PP.id
        )
        view.flows { taxpayerSsnFlows(this) }
    }

    private fun spouseSsnConditions(view: InterviewNavEntryDSL<String, TopicContext>, conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>){
        // Same deferred read of view.bindings as taxpayerSsnConditions.
        conditions.includeIf("relevant") {
            val bindings = view.bindings
            val relevantFields = (it.userData as TopicContext).relevantFields
            loggedRelevant(conditions, bindings, relevantFields)
        }
    }
    /**
     * The household revisit and reductive taxpayer flows get none-incomplete exclusions. First
     * visit, the spouse flows and the three YoY flows are plain.
     */
    private fun spouseSsnFlows(view: InterviewNavEntryDSL<String, TopicContext>, flows: FlowsDSL) {
        with(flows) {
            +FlowIds.FIRST_VISIT_FLOW.id
            +FlowIds.REDUCTIVE_SPOUSE_FLOW.id
            +FlowIds.REDUCTIVE_SPOUSE_SSN_REVISIT_FLOW.id

            // Household revisit flow - skipped when none of the view's bindings is incomplete
            flows.flow(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id) {
                conditions {
                    excludeIf(flowDesc(FlowIds.REDUCTIVE_HOUSEHOLD_REVISIT_FLOW.id, "none incomplete")) { it ->
                        val bindings = view.bindings
                        val incompleteFields = (it.userData as TopicContext).incompleteFields
                        // this here is the ConditionsDSL from conditions { }, handed to
                        // loggedIncomplete.
                        !loggedIncomplete(this, bindings, incompleteFields)
                    }
                }
            }

            // Taxpayer flow - skipped when none of the view's bindings is incomplete
            flows.flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                conditions {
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
    /**
     * Spouse SSN and its SSN-invalid indicator.
     */
    private fun spouseSsnView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions { spouseSsnConditions(view, this) }
        view.bindings = listOf(
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SSNPP.id,
            Bindings.RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SSN_INVALID_FOR_EMPLMN_OR_EIC_PRPS_IND_PP.id
        )
        view.flows { spouseSsnFlows(view, this) }
    }

    // checking for checkmate skipPI and CompleteCheckMode
    private fun skipPiInCheckMateForAll(it: NavData<TopicContext>): Boolean =
        piTopicUeData(it, "checkmateforall.skipPIClearCompleteCheckMode") == "true"

    // ---- complete check and dependent screens

    private fun configureCompleteCheck(it: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // Included in complete-check mode without errors or warnings, and excluded when
        // checkmateforall.skipPIClearCompleteCheckMode is "true".
        it.includeIf("ueData.topics.personalinfo.completeCheckModeWithoutErrorsOrWarnings == true") { completeCheckModeWithoutErrorsOrWarnings(it) }
        it.excludeIf("ueData.topics.personalinfo.checkmateforall.skipPIClearCompleteCheckMode == true") { skipPiInCheckMateForAll(it) }
    }

    /**
     * No bindings and all flows, so only the two ueData values decide the view.
     */
    private fun configureCompleteCheckView(it: InterviewNavEntryDSL<String, TopicContext>) {
        it.conditions { configureCompleteCheck(this) }
        it.flows { allFlows() }
    }

    /**
     * Gives the summary mcui an always() condition.
     */
    private fun alwaysCondition(it: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        it.always()
    }

    /**
     * The three YoY flows, used for the summary mcui.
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
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        nd: NavData<TopicContext>,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoPersonTypeWorksheet(nd: NavData<TopicContext>): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Here it names the ConditionsDSL. The relevance rule reads the view's bindings, and the
     * worksheet rule fires when the DependentWorksheetPP UUID is null or empty.
     */
    private fun dependentPersonTypeConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    ) {
        it.includeIf("relevant") { nd: NavData<TopicContext> -> isRelevantPersonType(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData<TopicContext> -> hasNoPersonTypeWorksheet(nd) }
    }

    /**
     * The dependent flow and YOY_FLOW_ADD only.
     */
    private fun dependentPersonTypeFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    /**
     * Three person-type bindings: my child, other and none.
     */
    private fun dependentPersonTypeView(it: InterviewNavEntryDSL<String, TopicContext>) {
        it.conditions { dependentPersonTypeConditions(it, this) }

        it.bindings = listOf(
            Bindings.DEPENDENT_PERSON_TYPE_MY_CHILD_PP.id,
            Bindings.DEPENDENT_PERSON_TYPE_OTHER_PP.id,
            Bindings.DEPENDENT_PERSON_TYPE_NONE_PP.id,
        )
        it.flows { dependentPersonTypeFlows(this) }
    }

    /** Engaged only when the view's bindings are logged-relevant. */
    private fun isRelevantName(
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        nd: NavData<TopicContext>,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoNameWorksheet(nd: NavData<TopicContext>): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Same relevance-plus-worksheet pattern as dependentPersonTypeConditions.
     */
    private fun dependentNameConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    ) {
        it.includeIf("relevant") { nd: NavData<TopicContext> -> isRelevantName(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData<TopicContext> -> hasNoNameWorksheet(nd) }
    }

    /**
     * Adds REDUCTIVE_DEPENDENT_BASIC_INFO_FLOW to the dependent and YoY flows.
     */
    private fun dependentNameFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_BASIC_INFO_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun dependentNameView(it: InterviewNavEntryDSL<String, TopicContext>) {
        it.conditions { dependentNameConditions(it, this) }

        // Name parts, birth date and citizenship for the current dependent.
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
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        nd: NavData<TopicContext>,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoDetailsWorksheet(nd: NavData<TopicContext>): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Same relevance-plus-worksheet pattern as dependentPersonTypeConditions.
     */
    private fun dependentDetailsConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    ) {
        it.includeIf("relevant") { nd: NavData<TopicContext> -> isRelevantDetails(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData<TopicContext> -> hasNoDetailsWorksheet(nd) }
    }

    /**
     * Adds the additional-info flow to the dependent and YoY flows.
     */
    private fun dependentDetailsFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_ADDITIONAL_INFO_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun dependentDetailsView(it: InterviewNavEntryDSL<String, TopicContext>) {
        it.conditions { dependentDetailsConditions(it, this) }

        // Relationship, custody, residency, income and support questions.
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
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        nd: NavData<TopicContext>,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoStatusWorksheet(nd: NavData<TopicContext>): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Same relevance-plus-worksheet pattern as dependentPersonTypeConditions.
     */
    private fun dependentStatusConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    ) {
        it.includeIf("relevant") { nd: NavData<TopicContext> -> isRelevantStatus(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData<TopicContext> -> hasNoStatusWorksheet(nd) }
    }

    /**
     * The additional-info and SSN-died-edit flows, on top of the dependent and YoY flows.
     */
    private fun dependentStatusFlows(it: FlowsDSL) {
        with(it) {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_ADDITIONAL_INFO_FLOW.id
            +FlowIds.REDUCTIVE_DEPENDENT_SSN_DIED_EDIT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }

    private fun dependentStatusView(it: InterviewNavEntryDSL<String, TopicContext>) {
        it.conditions { dependentStatusConditions(it, this) }

        // Adoption, foster, student, disability, death, marriage, support and parent-type
        // indicators.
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
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
        view: InterviewNavEntryDSL<String, TopicContext>,
        nd: NavData<TopicContext>,
    ): Boolean = it.loggedRelevant(
        view.bindings,
        (nd.userData as TopicContext).relevantFields,
    )

    /** Reductives engaged only when a current dependent worksheet exists (CURRENT resolvable, UUID non-empty). */
    private fun hasNoResidencyWorksheet(nd: NavData<TopicContext>): Boolean =
        nd.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()

    /**
     * Same relevance-plus-worksheet pattern; dependentSsnView applies it.
     */
    private fun dependentResidencyConditions(
        view: InterviewNavEntryDSL<String, TopicContext>,
        it: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
    ) {
        it.includeIf("relevant") { nd: NavData<TopicContext> -> isRelevantResidency(it, view, nd) }
        it.excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") { nd: NavData<TopicContext> -> hasNoResidencyWorksheet(nd) }
    }

    // ---- dependent sub-entries
    // Of these entries, SnapshotFieldId is read only by the filing-status entry's reductive flow condition.

    private fun dependentSsnView(view: InterviewNavEntryDSL<String, TopicContext>) {
        // Reuses dependentResidencyConditions: relevance over this view's SSN bindings plus the
        // worksheet-UUID exclusion.
        view.conditions {
            dependentResidencyConditions(view, this)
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
    /**
     * No bindings and no relevance rule: included when ShowDependentResultInd is "true", and
     * excluded without a worksheet UUID.
     */
    private fun dependentResultView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            includeIf("...IRS1040.DependentWorksheetPP.ShowDependentResultInd == true") {
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.ShowDependentResultInd") == "true"
            }
            excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") {
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        view.flows {
            +FlowIds.REDUCTIVE_DEPENDENT_FLOW.id
            +FlowIds.YOY_FLOW_ADD.id
        }
    }
    /**
     * Relevance and worksheet rules written inline; the single DEPENDENT_QW_IND_PP binding is what
     * the relevance rule tests.
     */
    private fun dependentQualifyingSurvivingSpouseView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            includeIf("relevant") {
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
    /**
     * Same binding and pageId as maintainHomeView, but limited to the dependent and YoY flows and
     * to a resolved worksheet.
     */
    private fun dependentMaintainHomeView(view: InterviewNavEntryDSL<String, TopicContext>) {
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
    /**
     * A member called as topic.dependentFilingStatusView, so SnapshotFieldId is read from the
     * topic instance passed into reductiveEntries.
     */
    private fun dependentFilingStatusView(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            includeIf("relevant") {
                loggedRelevant(view.bindings, (it.userData as TopicContext).relevantFields)
            }
            excludeIf("no current dependent worksheet (DependentWorksheetPP._CURRENT_ unresolved)") {
                it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        view.bindings = listOf(Bindings.INDIVIDUAL_RETURN_FILING_STATUS_CD.id)
        // YOY_FLOW_ADD is plain, and REDUCTIVE_DEPENDENT_FLOW carries the same snapshot rule as
        // filingStatusFlows.
        view.flows {
            +FlowIds.YOY_FLOW_ADD.id
            // The reductive dependent flow only applies once the snapshot field was modified in the read store
            flow(FlowIds.REDUCTIVE_DEPENDENT_FLOW.id) {
                conditions {
                    excludeIf("reductive-dependent-flow: SnapshotFieldId not modified in UEDATA_STORE_READ") {
                        // Same isModified call as the taxpayer filing-status predicates: while
                        // isModified returns false, the exclusion fires for the dependent flow.
                        !(it.userData as TopicContext).dataStoreProvider.isModified(SnapshotFieldId, "UEDATA_STORE_READ")
                    }
                }
            }
        }
        // A fixed pageId for this dependent filing-status entry; filingStatusView sets none.
        view.pageId = "personalinfo-filing-status-recommend-result"
    }
    /**
     * The inverse of the dependent screens' worksheet rule: the action is excluded when the UUID
     * is non-empty. Example: a UUID of "" makes isNullOrEmpty true, the ! makes it false, and the
     * action is not excluded.
     */
    private fun reportCurrentMissingAction(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        syncAction.conditions {
            always()
            excludeIf("current dependent worksheet resolved (DependentWorksheetPP._CURRENT_ present)") {
                !it.modelData("returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP.UUID").isNullOrEmpty()
            }
        }
        syncAction.flows {
            all()
        }
    }
    /**
     * always(), then excluded unless checkmateforall.recipe is "B" (null excludes), and excluded
     * on Backward.
     */
    private fun checkForMoreDependentsAction(syncAction: InterviewNavEntryDSL<String, TopicContext>) {
        syncAction.conditions {
            always()
            excludeIf("ueData.topics.personalinfo.checkmateforall.recipe != B") {
                it.piTopicUeData("checkmateforall.recipe") != "B"
            }
            excludeIf("direction == Backward") {
                it.operation.direction == NavOperationDirection.Backward
            }
        }
        syncAction.flows {
            all()
        }
    }
    /**
     * Included for recipe "B", excluded unless isEligibleForCMIncompleteDepFlow is "true", and
     * excluded on Backward.
     */
    private fun dependentsJumpConditions(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.includeIf("ueData.topics.personalinfo.checkmateforall.recipe == B") {
            it.piTopicUeData("checkmateforall.recipe") == "B"
        }
        conditions.excludeIf("ueData.topics.personalinfo.checkmateforall.isEligibleForCMIncompleteDepFlow != true") {
            it.piTopicUeData("checkmateforall.isEligibleForCMIncompleteDepFlow") != "true"
        }
        conditions.excludeIf("direction == Backward") {
            it.operation.direction == NavOperationDirection.Backward
        }
    }

    // ---- summary mcui and post-summary screens
    // Nav entries, flows and conditions for the personal-info navigation list.

    private fun FlowsDSL.dependentsJumpFlows() {
        all()
    }
    /**
     * Conditions and all() flows; the jump target string is given in reductiveEntries.
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.dependentsJumpView() {
        conditions { dependentsJumpConditions(this) }
        flows { dependentsJumpFlows() }
    }

    /**
     * Nested entries of the summary mcui, declared in order: six dependent screens; then the
     * widower, maintain-home and filing-status dependent screens; then a report action, a check
     * action and a jump. topic carries the outer instance for dependentFilingStatusView.
     */
    private fun NavEntriesDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>, NavEntryDSL<InterviewNavConfig, String, TopicContext, NavEntry<TopicContext>>>.reductiveEntries(topic: InterviewTopicNavList) {
        view(NodeIds.DEP_COMMON_WHO_SUPPORT.id) { dependentPersonTypeView(this) }
        view(NodeIds.DEP_COMMON_REDUCTIVE_BASIC_INFO_ENTRY.id) { dependentNameView(this) }
        view(NodeIds.DEP_COMMON_REDUCTIVE_ADDITIONAL_INFO.id) { dependentDetailsView(this) }
        view(NodeIds.DEP_COMMON_REDUCTIVE_LESS_COMMON.id) { dependentStatusView(this) }
        view(NodeIds.DEP_COMMON_REDUCTIVE_SSN_ENTRY.id) { dependentSsnView(this) }
        view(NodeIds.DEP_COMMON_REDUCTIVE_RESULT.id) { dependentResultView(this) }
        view(NodeIds.DEP_CHILD_QUALIFY_FOR_SURVIVING_SPOUSE_ENTRY.id,) { dependentQualifyingSurvivingSpouseView(this) }
        view(NodeIds.DEP_HEAD_OF_HOUSEHOLD_MAINTAIN_HOME_ENTRY.id) { dependentMaintainHomeView(this) }
        view(NodeIds.DEP_FILING_STATUS_RECOMMEND_RESULT.id) { topic.dependentFilingStatusView(this) }
        syncAction(NodeIds.PERSONALINFO_REPORT_CURRENT_MISSING.id, "REPORT_CURRENT_MISSING") { reportCurrentMissingAction(this) }
        syncAction(NodeIds.CHECK_FOR_MORE_DEPENDENTS_CHECKMATE_YOY_REVIEW.id, "CHECK_FOR_MORE_DEPENDENTS") { checkForMoreDependentsAction(this) }
        // Jumps to the "pi-clear-complete-check-mode-without-errors-or-warnings" target under
        // dependentsJumpConditions.
        jump(NodeIds.DEPENDENTS_JUMP_TO_SET_NEXT_DEP_ID_CHECKMATE_YOY_REVIEW.id, "pi-clear-complete-check-mode-without-errors-or-warnings") { dependentsJumpView() }
    }

    /**
     * always(), the three YoY flows and the nested dependent entries; topic is passed through to
     * reductiveEntries.
     */
    private fun McuiEntryDSL<String, TopicContext>.mcuiBlock(topic: InterviewTopicNavList) {
        conditions {
            alwaysCondition(this)
        }
        flows {
            yoyFlows(this)
        }
        entries {
            reductiveEntries(topic)
        }
    }
    
    /**
     * Predicate vals shared by more than one rule set; isFsProRole and offeringNotTto also serve
     * reductivePostSummaryConditions. As function values they go straight to excludeIf. A missing
     * store makes smsConsentFlagOff and offeringNotTto true and isFsProRole false.
     */
    private val smsConsentFlagOff: (NavData<TopicContext>) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("IXP_FEATURE_FLAG_DATA") as DataStore?)?.getValue("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag") != "true" }
    /**
     * Reads the e2e-excellence widget's ScreensShownOnce key, while smsE2eConditions reads the
     * post-summary key. Each of these two views is therefore excluded once the other's key is
     * "true".
     */
    private val smsConsentWidgetShown: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("ScreensShownOnce.personalinfo-sms-consent-widget-e2e-excellence") == "true" }
    private val isFsProRole: (NavData<TopicContext>) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("userRole") == "FSPro" }
    private val isCkUser: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("isCKUser") == "true" }
    private val isBackwardDirection: (NavData<TopicContext>) -> Boolean = { it.operation.direction == NavOperationDirection.Backward }
    private val offeringNotTto: (NavData<TopicContext>) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("offering") != "intuit.ctg.tto.tto" }

    /**
     * Same shape as smsE2eConditions, with the predicates factored into vals. The ScreensShownOnce
     * key checked here is the e2e-excellence one.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.smsConsentConditions() {
        always()
        excludeIf("featureFlags.CG-INTERS-personalinfo-sms-consent-ty25-flag != true", smsConsentFlagOff)
        excludeIf("ScreensShownOnce.personalinfo-sms-consent-widget-e2e-excellence == true", smsConsentWidgetShown)
        excludeIf("userRole == FSPro", isFsProRole)
        excludeIf("ueData.topics.personalinfo.isCKUser == true", isCkUser)
        showOnce()
        excludeIf("direction == Backward", isBackwardDirection)
        excludeIf("offering != intuit.ctg.tto.tto", offeringNotTto)
    }

    /**
     * YOY_FLOW_ADD and the two post-summary flows.
     */
    private fun FlowsDSL.smsConsentFlows() {
        +FlowIds.YOY_FLOW_ADD.id
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
    }
    
    /**
     * A third entry with the shared SMS consent widget pageId, and no bindings.
     */
    private fun InterviewNavEntryDSL<String, TopicContext>.smsConsentWidgetView() {
        conditions {
            smsConsentConditions()
        }
        flows {
            smsConsentFlows()
        }
        pageId = NodeIds.PERSONALINFO_SMS_CONSENT_WIDGET.id
    }
    
    /**
     * Exact "true" on the post.summary.mailing.address.validation ueData key.
     */
    private val mailingAddressValidated: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("post.summary.mailing.address.validation") == "true" }

    /**
     * The ueData value is the single include rule, with no always().
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.mailingAddressConditions() {
        includeIf("ueData.topics.personalinfo.post.summary.mailing.address.validation == true", mailingAddressValidated)
    }

    private fun FlowsDSL.mailingAddressFlows() {
        +FlowIds.YOY_FLOW_ADD.id
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
    }

    private fun InterviewNavEntryDSL<String, TopicContext>.mailingAddressView() {
        conditions {
            mailingAddressConditions()
        }
        // The mailing address and phone fields of the address screens, without the residence
        // bindings.
        bindings = (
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

    private val foreignAddressLooksLikeUs: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("foreignAddressLooksLikeUS") == "true" }

    /**
     * Included only when foreignAddressLooksLikeUS is "true"; the view has no bindings.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.foreignAddressConditions() {
        includeIf("ueData.topics.personalinfo.foreignAddressLooksLikeUS == true", foreignAddressLooksLikeUs)
    }

    private fun FlowsDSL.foreignAddressFlows() {
        +FlowIds.YOY_FLOW_ADD.id
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id
    }

    private fun InterviewNavEntryDSL<String, TopicContext>.foreignAddressView() {
        conditions {
            foreignAddressConditions()
        }
        flows {
            foreignAddressFlows()
        }
    }

    /**
     * A null currentFlow.id differs from the flow id, so an unset flow excludes the consent
     * screen.
     */
    private val notInPostSummaryFlow: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("currentFlow.id") != FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id }
    private val isAmend: (NavData<TopicContext>) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("isAmend") == "true" }
    private val modeIntelligence: (NavData<TopicContext>) -> Boolean = { ((it.userData as TopicContext).dataStoreProvider.get("CLIENT_CONTEXT") as DataStore?)?.getValue("mode") == "intelligence" }

    /**
     * always(), then exclusions outside reductive-post-summary-flow, for that userRole, for
     * amended returns, for other offerings and for intelligence mode.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.reductivePostSummaryConditions() {
        always()
        excludeIf("ueData.topics.personalinfo.currentFlow.id != reductive-post-summary-flow", notInPostSummaryFlow)
        excludeIf("userRole == FSPro", isFsProRole)
        excludeIf("isAmend == true", isAmend)
        excludeIf("offering != intuit.ctg.tto.tto", offeringNotTto)
        excludeIf("mode == intelligence", modeIntelligence)
    }
    /**
     * Only reductive-post-summary-flow and YOY_FLOW_ADD, not the returning post-summary flow.
     */
    private fun FlowsDSL.reductivePostSummaryFlows() {
        +FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id
        +FlowIds.YOY_FLOW_ADD.id
    }
    
    private fun InterviewNavEntryDSL<String, TopicContext>.reductivePostSummaryView() {
        conditions {
            reductivePostSummaryConditions()
        }
        flows {
            reductivePostSummaryFlows()
        }
    }

    private val isReductivePostSummaryFlow: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("currentFlow.id") == FlowIds.REDUCTIVE_POST_SUMMARY_FLOW.id }
    private val isReturningReductivePostSummaryFlow: (NavData<TopicContext>) -> Boolean = { it.piTopicUeData("currentFlow.id") == FlowIds.RETURNING_REDUCTIVE_POST_SUMMARY_FLOW.id }

    /**
     * Two include rules, one per post-summary flow id; used only by
     * PERSONALINFO_DONE_WITH_POST_SUMMARY_FLOW.
     */
    private fun ConditionsDSL<InterviewNavConfig, String, TopicContext>.returningReductiveConditions() {
        includeIf("ueData.topics.personalinfo.currentFlow.id == reductive-post-summary-flow", isReductivePostSummaryFlow)
        includeIf("ueData.topics.personalinfo.currentFlow.id == returning-reductive-post-summary-flow", isReturningReductivePostSummaryFlow)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(InterviewTopicNavList::class.java)
    }
}
