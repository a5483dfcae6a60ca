/*
 * Pairs each node constant with its string id, read through id. The nodes are a positive and a
 * negative outcome, the left and right boundaries, and a visited-flag binding.
 */
package com.intuit.ctg.fuego.topic.enhancedseniordeduction.navlist

/**
 * String ids of user experience nodes used by the nav algorithm
 */
enum class NodeIds(val id: String) {
    ENHANCEDSENIORDEDUCTION_POSITIVE_OUTCOME("enhancedseniordeduction-positive-outcome"),
    ENHANCEDSENIORDEDUCTION_NEGATIVE_OUTCOME("enhancedseniordeduction-negative-outcome"),
    RIGHT_BOUNDARY("right-boundary"),
    LEFT_BOUNDARY("left-boundary"),
    SET_VISITED_FLAG("set-visited-flag-binding");
}
