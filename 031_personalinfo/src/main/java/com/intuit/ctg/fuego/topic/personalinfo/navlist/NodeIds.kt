/*
 * Maps each navigation node to the id string it is known by, so code can refer to nodes through
 * enum constants. The id is not derived from the constant name and cannot be rebuilt from it,
 * because ids mix dashes, underscores and camelCase. For example, DO_ZIP_CODE_LOOKUP has the id
 * "doZipCodeLookup", not "do-zip-code-lookup". Any new id must be copied exactly as written, and
 * each constant should keep a distinct id, since nothing in the enum checks for duplicates.
 */
package com.intuit.ctg.fuego.topic.personalinfo.navlist

/**
 * Complete list of Node IDs
 *
 * ENUM values should be alphabetized. Do not switch the id to use UPPER_CASE so that all
 * usage of node ids can be found by using "Command" + "F" and searching for the node name
 * that is currently in davinci.
 */

enum class NodeIds(val id: String) {
    // node ids
    CALL_TOPIC_CHECKMATEIRV_TRIGGER("call_topic_checkmateirv-trigger"),
    /**
     * This id uses underscores throughout, while the one above mixes underscores with a dash
     * before "trigger".
     */
    CALL_TOPIC_CHECKMATEIRV_CHECKMATEFORALL_TRIGGER("call_topic_checkmateirv_checkmateforall_trigger"),
    CHECK_FOR_MORE_DEPENDENTS_CHECKMATE_YOY_REVIEW("check-for-more-dependents-checkmate-yoy-review"),
    /**
     * The "taxCompliance" segment stays camelCase inside an otherwise dashed id; the next constant
     * is the same id with "-returning-users" appended.
     */
    CSM_CALL_TAX_COMPLIANCE_FOR_REVIEW_STATE_OF_TOPIC("csm-call-taxCompliance-for-review-state-of-topic"),
    CSM_CALL_TAX_COMPLIANCE_FOR_REVIEW_STATE_OF_TOPIC_RETURNING_USERS("csm-call-taxCompliance-for-review-state-of-topic-returning-users"),
    DEP_CHILD_QUALIFY_FOR_SURVIVING_SPOUSE_ENTRY("dep-child-qualify-for-surviving-spouse-entry"),
    DEP_COMMON_REDUCTIVE_ADDITIONAL_INFO("dep-common-reductive-additional-info"),
    DEP_COMMON_REDUCTIVE_BASIC_INFO_ENTRY("dep-common-reductive-basic-info-entry"),
    DEP_COMMON_REDUCTIVE_LESS_COMMON("dep-common-reductive-less-common"),
    DEP_COMMON_REDUCTIVE_RESULT("dep-common-reductive-result"),
    DEP_COMMON_REDUCTIVE_SSN_ENTRY("dep-common-reductive-ssn-entry"),
    DEP_COMMON_WHO_SUPPORT("dep-common-who-support"),
    DEP_FILING_STATUS_RECOMMEND_RESULT("dep-filing-status-recommend-result"),
    DEP_HEAD_OF_HOUSEHOLD_MAINTAIN_HOME_ENTRY("dep-head-of-household-maintain-home-entry"),
    DEPENDENTS_JUMP_TO_SET_NEXT_DEP_ID_CHECKMATE_YOY_REVIEW("dependents-jump-to-set-next-dep-id-checkmate-yoy-review"),
    /**
     * The only id here written wholly in camelCase, with no separators at all.
     */
    DO_ZIP_CODE_LOOKUP("doZipCodeLookup"),
    /**
     * Mixes underscores with the camelCase segment "ueData"; the next id shares the
     * "persist_ueData_for_checkmate" prefix.
     */
    PERSIST_UE_DATA_FOR_CHECKMATE_AND_REVIEW_MODE("persist_ueData_for_checkmate_and_review_mode"),
    PERSIST_UE_DATA_FOR_CHECKMATE_FOR_ALL("persist_ueData_for_checkmate_for_all"),
    PERSONALINFO_ADDRESS_SIMPLIFIED("personalinfo-address-simplified"),
    PERSONALINFO_ADDRESS_SIMPLIFIED_MARITAL_STATUS_CHANGED("personalinfo-address-simplified-marital-status-changed"),
    PERSONALINFO_ADDRESS_SIMPLIFIED_RDPCU("personalinfo-address-simplified-rdpcu"),
    PERSONALINFO_CLEAR_IS_TTU_APP_NON_CK_USER("personalinfo-clear-is-ttu-app-non-ck-user"),
    /**
     * The CLEAR_KEYS comment in ExperimentIds refers to this node by the shorter name
     * "clear-previous-ixp-recipes"; the id here carries the "personalinfo-" prefix.
     */
    PERSONALINFO_CLEAR_PREVIOUS_IXP_RECIPES("personalinfo-clear-previous-ixp-recipes"),
    PERSONALINFO_CSM_CLEAR_RETURN("personalinfo-csm-clear-return"),
    PERSONALINFO_DONE_WITH_POST_SUMMARY_FLOW("personalinfo-done-with-post-summary-flow"),
    PERSONALINFO_FILING_STATUS_RECOMMEND_RESULT("personalinfo-filing-status-recommend-result"),
    PERSONALINFO_FOREIGN_ADDRESS_LOOKS_LIKE_US("personalinfo-foreign-address-looks-like-us"),
    PERSONALINFO_FORCE_DISQUALIFICATION_TT_EXPRESS("personalinfo-force-disqualification-tt-express"),
    PERSONALINFO_GET_NICKNAMES_ENTRY("personalinfo-get-nicknames-entry"),
    PERSONALINFO_HEAD_OF_HOUSEHOLD_MAINTAIN_HOME_ENTRY("personalinfo-head-of-household-maintain-home-entry"),
    PERSONALINFO_JUMP_TO_SUMMARY("personalinfo-jump-to-summary"),
    PERSONALINFO_JUMP_TO_TAXPAYER_ENTRY_SIMPLIFIED("personalinfo-jump-to-taxpayer-entry-simplified"),
    PERSONALINFO_LAUNCH_TTD_IMPORT("personalinfo-launch-ttd-import"),
    PERSONALINFO_LOAD_IXP_RECIPES("personalinfo-load-ixp-recipes"),
    PERSONALINFO_OTHER_INCOME_ENTRY("personalinfo-other-income-entry"),
    PERSONALINFO_POST_SUMMARY_MAILING_ADDRESS_VALIDATION("personalinfo-post-summary-mailing-address-validation"),
    PERSONALINFO_PY_TTD_IMPORT("personalinfo-py-ttd-import"),
    PERSONALINFO_QUALIFYING_SURVIVING_SPOUSE_FILING_JOINTLY_ENTRY("personalinfo-qualifying-surviving-spouse-filing-jointly-entry"),
    PERSONALINFO_QUALIFYING_SURVIVING_SPOUSE_QUALIFYING_PERSON_ENTRY("personalinfo-qualifying-surviving-spouse-qualifying-person-entry"),
    PERSONALINFO_REDUCTIVE_HOUSEHOLD_ENTRY("personalinfo-reductive-household-entry"),
    PERSONALINFO_REDUCTIVE_LAUNCH_CONSENT("personalinfo-reductive-launch-consent"),
    PERSONALINFO_REDUCTIVE_NON_RESIDENT_ALIEN_ELECTION("personalinfo-reductive-non-resident-alien-election"),
    PERSONALINFO_REDUCTIVE_SPOUSE_SSN_ENTRY("personalinfo-reductive-spouse-ssn-entry"),
    PERSONALINFO_REDUCTIVE_TAXPAYER_SSN_ENTRY("personalinfo-reductive-taxpayer-ssn-entry"),
    PERSONALINFO_REGISTERED_DOMESTIC_PARTNERSHIP_INFO("personalinfo-registered-domestic-partnership-info"),
    PERSONALINFO_REPORT_CURRENT_MISSING("personalinfo-report-current-missing"),
    PERSONALINFO_RESET_SHOW_VIOLATIONS("personalinfo-reset-show-violations"),
    PERSONALINFO_SAVE_IXP_RECIPES("personalinfo-save-ixp-recipes"),
    PERSONALINFO_SET_FIRST_VISIT_FLOW("personalinfo-set-first-visit-flow"),
    PERSONALINFO_SET_IS_TTU_APP_NON_CK_USER("personalinfo-set-is-ttu-app-non-ck-user"),
    /**
     * This id and the three below share the base "personalinfo-sms-consent-widget" and differ only
     * by suffix, so a prefix match on it would catch all four.
     */
    PERSONALINFO_SMS_CONSENT_WIDGET("personalinfo-sms-consent-widget"),
    PERSONALINFO_SMS_CONSENT_WIDGET_E2E_EXCELLENCE("personalinfo-sms-consent-widget-e2e-excellence"),
    PERSONALINFO_SMS_CONSENT_WIDGET_E2E_EXCELLENCE_ALWAYS("personalinfo-sms-consent-widget-e2e-excellence-always"),
    PERSONALINFO_SMS_CONSENT_WIDGET_POST_SUMMARY("personalinfo-sms-consent-widget-post-summary"),
    PERSONALINFO_SPOUSE_ENTRY_SIMPLIFIED("personalinfo-spouse-entry-simplified"),
    PERSONALINFO_SPOUSE_MILITARY_SIMPLIFIED("personalinfo-spouse-military-simplified"),
    PERSONALINFO_SUMMARY("personalinfo-summary"),
    PERSONALINFO_TAXPAYER_ENTRY_SIMPLIFIED("personalinfo-taxpayer-entry-simplified"),
    PERSONALINFO_TAXPAYER_MILITARY_SIMPLIFIED("personalinfo-taxpayer-military-simplified"),
    /**
     * The PI_ prefix sorts it after the PERSONALINFO_ group; its id likewise starts with "pi-"
     * rather than "personalinfo-".
     */
    PI_CLEAR_COMPLETE_CHECK_MODE_WITHOUT_ERRORS_OR_WARNINGS("pi-clear-complete-check-mode-without-errors-or-warnings"),
    SAVE_FILING_STATUS_ON_TOPIC_LOAD("save-filing-status-on-topic-load"),
    SET_ADDRESS_VALIDATION_ENABLE("set-address-validation-enable"),
    SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS("set-next-incomplete-exception-screens"),
    /**
     * Keeps the camelCase "showViolations" between dashes, while
     * PERSONALINFO_RESET_SHOW_VIOLATIONS uses "show-violations".
     */
    SET_SHOW_VIOLATIONS_FLAG("set-showViolations-flag"),
    /**
     * The two boundary ids sit after the alphabetical run, with RIGHT_BOUNDARY before
     * LEFT_BOUNDARY; moving or inserting constants changes the ordinal and values() position of
     * every later entry.
     */
    RIGHT_BOUNDARY("right-boundary"),
    LEFT_BOUNDARY("left-boundary"),
}
