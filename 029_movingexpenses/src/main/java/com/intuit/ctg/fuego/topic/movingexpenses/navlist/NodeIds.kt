/*
 * Each constant names one screen of the moving topic, with its kebab-case identifier in `id`, and
 * every identifier here starts with "mov-". The constants are listed in alphabetical order by
 * name.
 */
package com.intuit.ctg.fuego.topic.movingexpenses.navlist

/**
 * All screens in moving topic
 */
enum class NodeIds(val id: String) {

    MOV_CITY("mov-city"),
    MOV_DISTANCE_TEST_EMPATHY("mov-distance-test-empathy"),
    MOV_EMPLOYMENT_STATUS("mov-employment-status"),
    MOV_EXPENSES_ENTRY("mov-expenses-entry"),
    MOV_FED_CELEBRATION("mov-fed-celebration"),
    MOV_GATEWAY("mov-gateway"),
    MOV_MILEAGE("mov-mileage"),
    MOV_MISSING("mov-missing"),
    MOV_NONE_EMPATHY("mov-none-empathy"),
    MOV_PCS_EMPATHY("mov-pcs-empathy"),
    MOV_REASON("mov-reason"),
    MOV_REIMBURSEMENT_ENTRY("mov-reimbursement-entry"),
    MOV_STATE_NON_CONFORM_CELEBRATION("mov-state-non-conform-celebration"),
    MOV_STORAGE_EMPATHY("mov-storage-empathy"),
    MOV_STORAGE_FEES("mov-storage-fees"),
    MOV_STORAGE_FEES_CELEBRATION("mov-storage-fees-celebration"),
    MOV_TIME_TEST_EMPATHY("mov-time-test-empathy"),
    MOV_WORK_SCHEDULE("mov-work-schedule"),
    /**
     * New screen constants go above this semicolon to keep the list closed.
     */
    ;
}
