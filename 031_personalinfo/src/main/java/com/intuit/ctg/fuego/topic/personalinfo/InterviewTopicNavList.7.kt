package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.completeness.Bindings
import com.intuit.ctg.fuego.topic.personalinfo.extensions.flowDesc
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedIncomplete
import com.intuit.ctg.fuego.topic.personalinfo.extensions.loggedRelevant
import com.intuit.ctg.fuego.topic.personalinfo.extensions.modelData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.MoveEntryDSL
import com.intuit.sok.interview.topic.TopicContext

// Nav entries for the address, move, non-resident state, qualifying widower, joint return and
// spouse views, with their conditions, bindings and flows.
object InterviewTopicNavList {

    private fun InterviewNavEntryDSL.addressView() {
        // Captured so the predicates below read the entry's bindings rather than those of an inner
        // receiver. The lambda reads bindings when it runs, so the list assigned after this block
        // is the one checked.
        val personalinfo = this

        conditions {
            includeIf("relevant") {
                // The cast throws if userData is not a TopicContext; every predicate in this file
                // that casts userData shares this precondition.
                loggedRelevant(personalinfo.bindings, (it.userData as TopicContext).relevantFields)
            }
        }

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

        flows {
        }
    }

    private fun MoveEntryDSL.moveEntry() {
        conditions {
            always()
        }
        run { _, _, _ ->
        }
        flows {
            all()
        }
    }

    private fun InterviewNavEntryDSL.nonResidentStateView() {
        // Captured for the same reason as in addressView: nested lambdas need the entry's own
        // bindings.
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
                    // always() includes the view for this flow, and this exclusion then drops it
                    // only when navigating backward. Going back in the first visit skips the view,
                    // while going forward still shows it.
                    excludeIf(FlowIds.FIRST_VISIT_FLOW.id.flowDesc("direction == Backward")) {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
            }

            flow(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id) {
                conditions {
                    always()
                    // Same rule as the first visit flow: included going forward, skipped going
                    // backward.
                    excludeIf(FlowIds.REDUCTIVE_TAXPAYER_FLOW.id.flowDesc("direction == Backward")) {
                        it.operation.direction == NavOperationDirection.Backward
                    }
                }
            }
            +FlowIds.OTHERINCOME_REVISIT_FLOW.id

            +FlowIds.YOY_FLOW_ADD.id

            flow(FlowIds.CONTACTINFO_REVISIT_FLOW.id) {
                conditions {
                    // Drops the view on contact info revisit when none of the entry's bindings are
                    // logged incomplete, so a revisit only stops here if something is still
                    // missing.
                    excludeIf(FlowIds.CONTACTINFO_REVISIT_FLOW.id.flowDesc("none incomplete")) {
                        !loggedIncomplete(entry.bindings, (it.userData as TopicContext).incompleteFields)
                    }
                }
            }
            +FlowIds.CHECKMATE_YOY.id
            +FlowIds.PY_1040_UPLOAD_YOY.id
        }
    }

    private fun InterviewNavEntryDSL.qualifyingWidowerView() {
        conditions {
            includeIf("...PPReturnInformation.IsQualifyingWidowerWhomCouldClaimChildInd == true") {
                // This is an exact, case-sensitive string match on "true". Any other text, such as
                // "TRUE", leaves the view out.
                it.modelData("returns.IRS1040.Return.ReturnData.PPReturnInformation.IsQualifyingWidowerWhomCouldClaimChildInd").equals("true")
            }
        }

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

    private fun InterviewNavEntryDSL.jointReturnView() {
        val entry = this

        conditions {
            includeIf("relevant") {
                loggedRelevant(entry.bindings, (it.userData as TopicContext).relevantFields)
            }
        }

        bindings = listOf(Bindings.COULD_HAVE_FILED_JOINT_RETURN_IND_PP.id)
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

    private fun InterviewNavEntryDSL.spouseView() {
        val entry = this

        // This function assigns no bindings, so the relevance and incompleteness checks use
        // whatever bindings the entry already holds.
        conditions {
            includeIf("relevant") {
                loggedRelevant(entry.bindings, (it.userData as TopicContext).relevantFields)
            }
        }

        flows {
            flow(FlowIds.REDUCTIVE_SPOUSE_FLOW.id) {
                conditions {
                    // On the reductive spouse flow, the view is skipped once none of its bindings
                    // are logged incomplete.
                    excludeIf(FlowIds.REDUCTIVE_SPOUSE_FLOW.id.flowDesc("none incomplete")) {
                        !loggedIncomplete(entry.bindings, (it.userData as TopicContext).incompleteFields)
                    }
                }
            }
        }
    }
}
