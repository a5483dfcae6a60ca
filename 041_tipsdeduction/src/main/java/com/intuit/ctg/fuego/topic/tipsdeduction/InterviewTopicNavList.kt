/*
 * Builds the navigation list for the tips-deduction interview topic: a pair of boundary entries, a
 * move node that records the topic as visited, then a chain of outcome views chosen by flags read
 * from the data store. The move node writes the visited flag and then asks the navigator for the
 * next node, so it is passed through rather than shown. Every view condition comes from isTrue,
 * which reads one flag path and compares it with the string "true". Each view excludes the include
 * flags of all views before it, so their order in the block sets their priority.
 */
package com.intuit.ctg.fuego.topic.tipsdeduction

import com.intuit.ctg.fuego.topic.tipsdeduction.navlist.NodeIds
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.operation.NavOperationDirection
import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.extras.action.move
import com.intuit.navigator.interview.conditions.CompareCondition
import com.intuit.navigator.interview.datastore.ConstantReference
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

class InterviewTopicNavList {
    /**
     * Shared prefix for every outcome flag path below; changing it moves all ten flag lookups at
     * once.
     */
    private val schedule1A = "returns.IRS1040.Return.ReturnData.IRS1040Schedule1A"

    /**
     * Written as the string "true" by the move node on any non-backward pass, so later reads see
     * the topic as visited.
     */
    internal val visitedStatus = "returns.IRS1040.Return.ReturnData.Purgatory.TipsDeductionTopicVisited"

    /**
     * Each flag below is read only through isTrue, so it counts as set only when its stored value
     * equals "true".
     */
    internal val agiLimitedFlag = "${schedule1A}.TipsOnly_AGILimited"
    internal val bizIncLimitedFlag = "${schedule1A}.CTips_BizIncLimited"
    internal val maxDedFlag = "${schedule1A}.TipsOnly_MaxDed"
    internal val noLimitFlag = "${schedule1A}.TipsOnly_NoLimit"
    internal val ssnFsDqFlag = "${schedule1A}.TipsDQ_SSN_FS"
    internal val agiOverLimitFlag = "${schedule1A}.AGIOverTipsLimit"
    internal val noTipsEnteredFlag = "${schedule1A}.NoTipsEntered"
    internal val negBizLossFlag = "${schedule1A}.CTips_NegativeIncomeNoTipsDed"
    internal val noQualTipsEnteredFlag = "${schedule1A}.NoQualTipsEntered"
    internal val phaseoutZeroFlag = "${schedule1A}.TipsOnly_AGIDQ"

    /**
     * Lowest-priority outcome: its view excludes all ten other outcome flags.
     */
    internal val noTaxableIncomeFlag = "${schedule1A}.TipsOnly_NoLimit_NoTaxableIncome"

    /**
     * Builds a new list on each call; every condition reads the data store at evaluation time, not
     * when the list is built.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> {
        return interviewNavList<TopicContext>(config) {
            left {
                entry(NodeIds.LEFT_BOUNDARY.id)
            }
            right {
                entry(NodeIds.RIGHT_BOUNDARY.id)
            }

            // The visited flag is set before any outcome view is reached, so the store already
            // marks the topic as visited when an outcome is chosen.
            move(id = NodeIds.SET_VISITED_FLAG.id) {
                conditions {
                    // always set data store with true for the topic being visited
                    always()

                    // except on a backward move
                    excludeIf("direction == Backward"
                    ) { context ->
                        context.operation.direction == NavOperationDirection.Backward
                    }
                }

                // this executes the move action to set the flag
                run { navigator, node, context ->
                    ((context.userData as TopicContext).dataStoreProvider
                        .get("DATA_STORE_READ") as DataStore?)?.setValue(visitedStatus, "true")

                    // Moving on here keeps the move node out of sight; on a backward move the node
                    // is excluded, so the flag is not rewritten.
                    navigator.navigate(NavOperationNext())
                }
            }


            // each outcome view is shown only when its flag is true and no outcome of higher priority applies
            view(id = NodeIds.POSITIVE_OUTCOME_AGI_LIMITED.id) {
                // Highest priority: no exclusions, so this view qualifies whenever agiLimitedFlag
                // is "true", whatever other flags hold.
                conditions {
                    includeIf(isTrue(config, agiLimitedFlag))
                }
            }

            view(id = NodeIds.POSITIVE_OUTCOME_BIZ_INC_LIMITED.id) {
                // Example: if both agiLimitedFlag and bizIncLimitedFlag are "true", this view is
                // excluded and only the AGI-limited view applies.
                conditions {
                    includeIf(isTrue(config, bizIncLimitedFlag))

                    excludeIf(isTrue(config, agiLimitedFlag))
                }
            }

            view(id = NodeIds.POSITIVE_OUTCOME_MAX_DED.id) {
                // A third positive outcome, used only when neither of the two views above
                // qualifies.
                conditions {
                    includeIf(isTrue(config, maxDedFlag))

                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                }
            }

            view(id = NodeIds.POSITIVE_OUTCOME_NO_LIMIT.id) {
                // Last of the positive outcomes; excluded by any of the three before it.
                conditions {
                    includeIf(isTrue(config, noLimitFlag))

                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                }
            }

            view(id = NodeIds.NEGATIVE_OUTCOME_NOT_QUALIFIED.id) {
                // Excluded only by the four positive flags, so this disqualification outranks
                // every other negative or empty-entry outcome.
                conditions {
                    includeIf(isTrue(config, ssnFsDqFlag))

                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }

            view(id = NodeIds.NEGATIVE_OUTCOME_MAGI_EXCEEDS.id) {
                // Example: with agiOverLimitFlag and ssnFsDqFlag both "true" and no positive flag
                // set, this view is excluded and the not-qualified view applies.
                conditions {
                    includeIf(isTrue(config, agiOverLimitFlag))

                    excludeIf(isTrue(config, ssnFsDqFlag))
                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }

            view(id = NodeIds.NO_TIPS_ENTERED.id) {
                // Ranks above the business-loss, no-qualified-tips, phaseout and no-taxable-income
                // outcomes, which all exclude noTipsEnteredFlag.
                conditions {
                    includeIf(isTrue(config, noTipsEnteredFlag))

                    excludeIf(isTrue(config, ssnFsDqFlag))
                    excludeIf(isTrue(config, agiOverLimitFlag))
                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }

            view(id = NodeIds.NEGATIVE_OUTCOME_BIZ_LOSS.id) {
                // Example: if negBizLossFlag and noTipsEnteredFlag are both "true" and nothing
                // higher is set, the no-tips view applies and this one is excluded.
                conditions {
                    includeIf(isTrue(config, negBizLossFlag))

                    excludeIf(isTrue(config, ssnFsDqFlag))
                    excludeIf(isTrue(config, agiOverLimitFlag))
                    excludeIf(isTrue(config, noTipsEnteredFlag))
                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }

            view(id = NodeIds.NO_QUAL_TIPS_ENTERED.id) {
                // Excluded by the eight flags of the views above it; both flag lookups repeat the
                // same path strings as the fields above.
                conditions {
                    includeIf(isTrue(config, noQualTipsEnteredFlag))

                    excludeIf(isTrue(config, ssnFsDqFlag))
                    excludeIf(isTrue(config, agiOverLimitFlag))
                    excludeIf(isTrue(config, noTipsEnteredFlag))
                    excludeIf(isTrue(config, negBizLossFlag))
                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }


            // Excluded by every flag except noTaxableIncomeFlag, so it outranks only the final
            // view.
            view(id = NodeIds.NEGATIVE_OUTCOME_PHASEOUT_ZERO.id) {
                conditions {
                    includeIf(isTrue(config, phaseoutZeroFlag))

                    excludeIf(isTrue(config, ssnFsDqFlag))
                    excludeIf(isTrue(config, agiOverLimitFlag))
                    excludeIf(isTrue(config, noTipsEnteredFlag))
                    excludeIf(isTrue(config, negBizLossFlag))
                    excludeIf(isTrue(config, noQualTipsEnteredFlag))
                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }

            view(id = NodeIds.NO_TAXABLE_INCOME.id) {
                // Applies only when none of the other ten outcome flags is "true".
                conditions {
                    includeIf(isTrue(config, noTaxableIncomeFlag))

                    excludeIf(isTrue(config, ssnFsDqFlag))
                    excludeIf(isTrue(config, agiOverLimitFlag))
                    excludeIf(isTrue(config, noTipsEnteredFlag))
                    excludeIf(isTrue(config, negBizLossFlag))
                    excludeIf(isTrue(config, noQualTipsEnteredFlag))
                    excludeIf(isTrue(config, phaseoutZeroFlag))
                    excludeIf(isTrue(config, agiLimitedFlag))
                    excludeIf(isTrue(config, bizIncLimitedFlag))
                    excludeIf(isTrue(config, maxDedFlag))
                    excludeIf(isTrue(config, noLimitFlag))
                }
            }
        }.build()
    }

    /**
     * Builds an equality condition between the stored value of one flag path and the constant
     * "true".
     */
    private fun isTrue(
        config: InterviewNavConfig,
        binding: String
    ): CompareCondition<TopicContext> {
        // The reference expression reads through the same DATA_STORE_READ store that the move node
        // writes to, addressing the flag by its full dotted path.
        return CompareCondition.equals(
            config.dataStoreProvider
                .getValueReference("@dataStore[DATA_STORE_READ].getValue('$binding')"),
            ConstantReference("true")
        )
    }
}
