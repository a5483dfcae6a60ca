/*
 * Node ids for the tips deduction navigation list, each constant holding its string id. Positive
 * outcomes are split by limiting factor and negative outcomes by disqualifying reason.
 */
package com.intuit.ctg.fuego.topic.tipsdeduction.navlist

/**
 * Constant names differ from ids, for example NO_TIPS_ENTERED holds
 * "tipsdeduction-no-tips-entered", so a lookup by string must match the id field.
 */
enum class NodeIds(val id: String) {
    POSITIVE_OUTCOME_AGI_LIMITED("tipsdeduction-positive-outcome-agi-limited"),
    POSITIVE_OUTCOME_BIZ_INC_LIMITED("tipsdeduction-positive-outcome-biz-inc-limited"),
    POSITIVE_OUTCOME_MAX_DED("tipsdeduction-positive-outcome-max-ded"),
    POSITIVE_OUTCOME_NO_LIMIT("tipsdeduction-positive-outcome-no-limit"),
    NEGATIVE_OUTCOME_MAGI_EXCEEDS("tipsdeduction-negative-outcome-magi-exceeds"),
    NEGATIVE_OUTCOME_BIZ_LOSS("tipsdeduction-negative-outcome-biz-loss"),
    NEGATIVE_OUTCOME_PHASEOUT_ZERO("tipsdeduction-negative-outcome-phaseout-zero"),
    NEGATIVE_OUTCOME_NOT_QUALIFIED("tipsdeduction-negative-outcome-not-qualified"),
    NO_TIPS_ENTERED("tipsdeduction-no-tips-entered"),
    NO_QUAL_TIPS_ENTERED("tipsdeduction-no-qual-tips-entered"),
    NO_TAXABLE_INCOME("tipsdeduction-no-taxable-income"),

    // Virtual nodes
    LEFT_BOUNDARY("left-boundary"),
    RIGHT_BOUNDARY("right-boundary"),
    SET_VISITED_FLAG("set-visited-flag-binding"),
    // End of virtual nodes

}
