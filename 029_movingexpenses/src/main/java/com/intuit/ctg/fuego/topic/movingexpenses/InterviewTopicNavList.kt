/*
 * Builds the navigation list for the moving-expenses interview topic: two fixed boundary entries
 * and one gateway node whose child views are tested against a TopicContext. Data-entry views
 * decide whether they appear by passing their own bindings list and the user's relevantFields to
 * relevant. Empathy, missing and celebration views instead read single answers from the return
 * model with modelData, at IRS3903 (Form 3903) or FOnline paths, and compare the text with "true",
 * "false" or "". Answers captured by the earlier binding views, such as the move reason, time-test
 * and foreign-storage indicators, are the values the later message views test, so the two groups
 * share those model paths.
 */
package com.intuit.ctg.fuego.topic.movingexpenses

import com.intuit.ctg.fuego.topic.movingexpenses.completeness.Bindings
import com.intuit.ctg.fuego.topic.movingexpenses.extensions.isLessThan
import com.intuit.ctg.fuego.topic.movingexpenses.extensions.modelData
import com.intuit.ctg.fuego.topic.movingexpenses.extensions.toIntOrZero
import com.intuit.ctg.fuego.topic.movingexpenses.navlist.NodeIds
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.mcui
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext

/**
 * Has no fields, so getNavList builds its result only from the config it is given and the DSL.
 */
class InterviewTopicNavList {
    /**
     * The list is typed to TopicContext, and that context is what every condition lambda below
     * receives as it; build() turns the DSL description into the NavList.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> =
        interviewNavList(config = config) {
            // A fixed entry with no conditions that bounds the topic on the left, paired with the
            // right-boundary entry below.
            left {
                entry("left-boundary")
            }

            right {
                entry("right-boundary")
            }

            // The gateway's always() condition keeps the node itself in the list, so screen
            // filtering is left to each child view's own conditions.
            mcui(id = NodeIds.MOV_GATEWAY.id) {
                conditions { always() }
                entries {
                    view(id = NodeIds.MOV_CITY.id) {
                        conditions {
                            // bindings is read when this lambda runs, not when it is declared, so
                            // it refers to the list assigned further down in the same view block;
                            // relevant then checks those binding ids against the user's
                            // relevantFields set.
                            includeIf(desc = "bindings are relevant") {
                                val relevantFields: Set<String> = it.userData.relevantFields
                                relevant(bindings, relevantFields)
                            }
                        }

                        // A single binding for the new workplace city, so the view's relevance
                        // hinges on this one field id.
                        bindings = listOf(Bindings.NEW_WORK_PLACE_CITY_NAME_PP.id)
                    }

                    view(id = NodeIds.MOV_REASON.id) {
                        conditions {
                            includeIf(desc = "bindings are relevant") {
                                val relevantFields: Set<String> = it.userData.relevantFields
                                relevant(bindings, relevantFields)
                            }
                        }
                        // These seven indicators are the move-reason answers; the empathy and
                        // celebration views below read the same names back from IRS3903 through
                        // modelData.
                        bindings = listOf(
                            Bindings.BUSINESS_RELATED_QUALIFIED.id,
                            Bindings.MILITARY_MOVE_PERMANT_STATION_CHANGE_IND.id,
                            Bindings.INTELLIGENCE_COMMUNITY_RELOCATION_IND.id,
                            Bindings.FOREIGN_MOVE_STORAGE_IND.id,
                            Bindings.RETIREE_SURVIVOR_QUALIFIED.id,
                            Bindings.NEITHER_GOV_QUALIFICATION_IND.id,
                            Bindings.NONE_OF_THE_ABOVE_IND.id
                        )
                    }

                    // Shown as an empathy screen when the "neither government qualification"
                    // answer is "true" or stored as exactly ""; the exclude rules cover military
                    // station change, intelligence relocation and the state nonconformity flag
                    // kept under FOnline rather than IRS3903.
                    view(id = NodeIds.MOV_PCS_EMPATHY.id) {
                        conditions {
                            includeIf(desc = "NeitherGovQualificationInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.NeitherGovQualificationInd") == "true"
                            }
                            // Equality with "" only matches an empty string, so a null from
                            // modelData does not satisfy this rule.
                            includeIf(desc = "NeitherGovQualificationInd is empty") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.NeitherGovQualificationInd") == ""
                            }
                            excludeIf(desc = "MilitaryMovePermantStationChangeInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.MilitaryMovePermantStationChangeInd") == "true"
                            }
                            excludeIf(desc = "IntelligenceCommunityRelocationInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.IntelligenceCommunityRelocationInd") == "true"
                            }
                            excludeIf(desc = "MovingExpensesNonConformityInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.FOnline.MovingExpensesNonConformityInd") == "true"
                            }
                        }
                    }

                    // Same shape as the PCS empathy view but keyed on NoneOfTheAboveInd; each of
                    // the five other qualifying reasons, when "true", is listed as an exclusion.
                    view(id = NodeIds.MOV_NONE_EMPATHY.id) {
                        conditions {
                            includeIf(desc = "NoneOfTheAboveInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.NoneOfTheAboveInd") == "true"
                            }
                            includeIf(desc = "NoneOfTheAboveInd is empty") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.NoneOfTheAboveInd") == ""
                            }
                            excludeIf(desc = "BusinessRelatedQualified == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.BusinessRelatedQualified") == "true"
                            }
                            excludeIf(desc = "MilitaryMovePermantStationChangeInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.MilitaryMovePermantStationChangeInd") == "true"
                            }
                            excludeIf(desc = "IntelligenceCommunityRelocationInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.IntelligenceCommunityRelocationInd") == "true"
                            }
                            excludeIf(desc = "ForeignMoveStorageInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveStorageInd") == "true"
                            }
                            excludeIf(desc = "RetireeSurvivorQualified == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.RetireeSurvivorQualified") == "true"
                            }
                        }
                    }

                    // Relevance comes from the single employee-status binding checked against
                    // relevantFields.
                    view(id = NodeIds.MOV_EMPLOYMENT_STATUS.id) {
                        conditions {
                            includeIf(desc = "bindings are relevant") {
                                val relevantFields: Set<String> = it.userData.relevantFields
                                relevant(bindings, relevantFields)
                            }
                        }

                        bindings = listOf(Bindings.EMPLOYEE_STATUS_IND.id)
                    }

                    view(id = NodeIds.MOV_WORK_SCHEDULE.id) {
                        conditions {
                            includeIf(desc = "bindings are relevant") {
                                val relevantFields: Set<String> = it.userData.relevantFields
                                relevant(bindings, relevantFields)
                            }
                        }

                        // Both time-test answers share one view; MOV_TIME_TEST_EMPATHY reads them
                        // back from IRS3903.
                        bindings =
                            listOf(Bindings.EMPLOYEE_TIME_TEST.id, Bindings.SELF_EMPLOYEE_TIME_TEST.id)
                    }

                    // Either time-test answer being the exact text "false" is an include rule;
                    // "true", "" or null match neither, so an unanswered test does not trigger
                    // this screen.
                    view(id = NodeIds.MOV_TIME_TEST_EMPATHY.id) {
                        conditions {
                            includeIf(desc = "EmployeeTimeTest == false") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.EmployeeTimeTest") == "false"
                            }
                            includeIf(desc = "SelfEmployeeTimeTest == false") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.SelfEmployeeTimeTest") == "false"
                            }
                            // The exclusions name the same four qualifying reasons used elsewhere:
                            // military station change, intelligence relocation, foreign move
                            // storage and retiree or survivor.
                            excludeIf(desc = "MilitaryMovePermantStationChangeInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.MilitaryMovePermantStationChangeInd") == "true"
                            }
                            excludeIf(desc = "IntelligenceCommunityRelocationInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.IntelligenceCommunityRelocationInd") == "true"
                            }
                            excludeIf(desc = "ForeignMoveStorageInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveStorageInd") == "true"
                            }
                            excludeIf(desc = "RetireeSurvivorQualified == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.RetireeSurvivorQualified") == "true"
                            }
                        }
                    }

                    // Both mileage answers bind here, and they are the fields whose emptiness
                    // MOV_DISTANCE_TEST_EMPATHY tests.
                    view(id = NodeIds.MOV_MILEAGE.id) {
                        conditions {
                            includeIf(desc = "bindings are relevant") {
                                val relevantFields: Set<String> = it.userData.relevantFields
                                relevant(bindings, relevantFields)
                            }
                        }
                        bindings =
                            listOf(Bindings.OLD_HOME_OLD_WORK_MILES.id, Bindings.OLD_HOME_NEW_WORK_MILES.id)
                    }

                    view(id = NodeIds.MOV_DISTANCE_TEST_EMPATHY.id) {
                        conditions {
                            // The include rule reads the stored difference field
                            // OldNewWorkMilesLessOldOldWorkMiles, not the two mileage answers,
                            // converting it with toIntOrZero before the isLessThan(50) comparison.
                            includeIf(desc = "OldNewWorkMilesLessOldOldWorkMiles < 50 miles") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.OldNewWorkMilesLessOldOldWorkMiles").toIntOrZero().isLessThan(50)
                            }
                            // These two exclusions test the raw mileage answers for exactly "", so
                            // the distance message is tied to both distances having been stored
                            // with a value.
                            excludeIf(desc = "OldHomeOldWorkMiles is empty") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.OldHomeOldWorkMiles") == ""
                            }
                            excludeIf(desc = "OldHomeNewWorkMiles is empty") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.OldHomeNewWorkMiles") == ""
                            }
                        }
                    }

                    view(id = NodeIds.MOV_STORAGE_FEES.id) {
                        conditions {
                            includeIf(desc = "bindings are relevant") {
                                val relevantFields: Set<String> = it.userData.relevantFields
                                relevant(bindings, relevantFields)
                            }
                        }
                        // Binds the foreign-move condition together with the storage fee amount;
                        // the storage empathy and storage celebration views both branch on
                        // ForeignMoveConditionalInd.
                        bindings = listOf(Bindings.FOREIGN_MOVE_CONDITIONAL_IND.id, Bindings.STORAGE_FEES_DURING_US_ABSENCE_AMT.id)
                    }

                    view(id = NodeIds.MOV_STORAGE_EMPATHY.id) {
                        conditions {
                            // The include rules take "false" or exactly "", and the exclude rule
                            // names "true"; null matches none of the three comparisons.
                            includeIf(desc = "ForeignMoveConditionalInd == false") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveConditionalInd") == "false"
                            }
                            includeIf(desc = "ForeignMoveConditionalInd is empty") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveConditionalInd") == ""
                            }
                            excludeIf(desc = "ForeignMoveConditionalInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveConditionalInd") == "true"
                            }
                            // The remaining exclusions are the qualifying move reasons other than
                            // foreign move storage.
                            excludeIf(desc = "BusinessRelatedQualified == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.BusinessRelatedQualified") == "true"
                            }
                            excludeIf(desc = "MilitaryMovePermantStationChangeInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.MilitaryMovePermantStationChangeInd") == "true"
                            }
                            excludeIf(desc = "IntelligenceCommunityRelocationInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.IntelligenceCommunityRelocationInd") == "true"
                            }
                            excludeIf(desc = "RetireeSurvivorQualified == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.RetireeSurvivorQualified") == "true"
                            }
                        }
                    }

                    view(id = NodeIds.MOV_EXPENSES_ENTRY.id) {
                        conditions {
                             includeIf(desc = "bindings are relevant") {
                                 val relevantFields: Set<String> = it.userData.relevantFields
                                 relevant(bindings, relevantFields)
                             }
                        }

                        // Seven expense amounts share one view, so relevant is called with all of
                        // their ids at once; the trailing comma is allowed by Kotlin.
                        bindings = listOf(
                            Bindings.TRANSPORT_HOUSEHOLD_GOODS_AMT.id,
                            Bindings.TRAVEL_LODGING_NOT_AUTO_EXPENSE_AMT.id,
                            Bindings.PARKING_FEES_AND_TOLLS_AMT.id,
                            Bindings.GAS_AND_OIL_AMT.id,
                            Bindings.MILES_DRIVEN_TO_NEW_HOME_AMT.id,
                            Bindings.SPLIT_YEAR_MILEAGE_FIRST_HALF.id,
                            Bindings.SPLIT_YEAR_MILEAGE_SECOND_HALF.id,
                        )
                    }

                    view(id = NodeIds.MOV_MISSING.id) {
                        conditions {
                            includeIf(desc = "TotalMovingExpenseAmt is empty") {
                                // modelData is typed String? here, and comparing it with "" is
                                // false for null, so only a stored empty string matches this rule.
                                val totalMovingExpenseAmt: String? = it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.TotalMovingExpenseAmt")
                                totalMovingExpenseAmt == ""
                            }
                        }
                    }

                    // Reimbursements get their own view with a one-element bindings list, tested
                    // with relevant the same way as the other entry views.
                    view(id = NodeIds.MOV_REIMBURSEMENT_ENTRY.id) {
                        conditions {
                             includeIf(desc = "bindings are relevant") {
                                 val relevantFields: Set<String> = it.userData.relevantFields
                                 relevant(bindings, relevantFields)
                             }
                        }

                        bindings = listOf(
                            Bindings.REIMBURSEMENTS_NOT_IN_WAGES_AMT.id,
                        )
                    }

                    // Two include rules, one per federal qualifying reason; each compares its
                    // indicator with "true".
                    view(id = NodeIds.MOV_FED_CELEBRATION.id) {
                        conditions {
                            includeIf(desc = "MilitaryMovePermantStationChangeInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.MilitaryMovePermantStationChangeInd") == "true"
                            }
                            includeIf(desc = "IntelligenceCommunityRelocationInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.IntelligenceCommunityRelocationInd") == "true"
                            }
                        }
                    }

                    // Keyed on the FOnline nonconformity flag rather than an IRS3903 field, and
                    // dropped by its exclude rule when the foreign-move condition is "true", the
                    // case MOV_STORAGE_FEES_CELEBRATION covers.
                    view(id = NodeIds.MOV_STATE_NON_CONFORM_CELEBRATION.id) {
                        conditions {
                            includeIf(desc = "MovingExpensesNonConformityInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.FOnline.MovingExpensesNonConformityInd") == "true"
                            }
                            excludeIf(desc = "ForeignMoveConditionalInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveConditionalInd") == "true"
                            }
                        }
                    }

                    // The single include rule is the exact "true" value of the foreign-move
                    // condition, the same text MOV_STORAGE_EMPATHY lists as an exclusion.
                    view(id = NodeIds.MOV_STORAGE_FEES_CELEBRATION.id) {
                        conditions {
                            includeIf(desc = "ForeignMoveConditionalInd == true") {
                                it.modelData("returns.IRS1040.Return.ReturnData.IRS3903.ForeignMoveConditionalInd") == "true"
                            }
                        }
                    }
                }
            }
        }.build()
}
