package com.intuit.ctg.fuego.topic.overtimededuction.navlist

/**
 * String ids of user experience nodes used by the nav algorithm
 */
enum class NodeIds(val id: String) {
    OVERTIMEDEDUCTION_CELEBRATION("overtimededuction-celebration"),
    OVERTIMEDEDUCTION_NEGATIVE_OUTCOME("overtimededuction-negative-outcome"),
    OVERTIMEDEDUCTION_NO_OVERTIME_ENTERED("overtimededuction-no-overtime-entered"),
    RIGHT_BOUNDARY("right-boundary"),
    LEFT_BOUNDARY("left-boundary"),
    /**
     * Unlike the other ids, this one ends in "-binding". The id string, not the enum name,
     * identifies the node.
     */
    SET_VISITED_FLAG("set-visited-flag-binding");
}
