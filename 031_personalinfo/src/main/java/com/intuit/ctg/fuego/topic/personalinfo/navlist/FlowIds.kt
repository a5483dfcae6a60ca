/*
 * Gives each navigation flow a constant whose id is the string that names that flow, so code can
 * refer to flows by enum constant instead of repeating the text. Constants are listed
 * alphabetically by name, and declaration order fixes ordinal and values() order.
 */
package com.intuit.ctg.fuego.topic.personalinfo.navlist

/**
 * All Navigation Flow ID's
 * */
enum class FlowIds(val id: String) {
    CHECKMATE_YOY("checkmate-yoy"),
    CONTACTINFO_REVISIT_FLOW("contactinfo-revisit-flow"),
    FIRST_VISIT_FLOW("first-visit-flow"),
    OTHERINCOME_REVISIT_FLOW("otherincome-revisit-flow"),
    PY_1040_UPLOAD_YOY("py-1040-upload-yoy"),
    PY_TTD_IMPORT("py-ttd-import"),
    REDUCTIVE_DEPENDENT_ADDITIONAL_INFO_FLOW("reductive-dependent-additional-info-flow"),
    REDUCTIVE_DEPENDENT_BASIC_INFO_FLOW("reductive-dependent-basic-info-flow"),
    REDUCTIVE_DEPENDENT_FLOW("reductive-dependent-flow"),
    REDUCTIVE_DEPENDENT_SSN_DIED_EDIT_FLOW("reductive-dependent-ssn-died-edit-flow"),
    REDUCTIVE_DEPENDENT_SSN_EDIT_FLOW("reductive-dependent-ssn-edit-flow"),
    REDUCTIVE_HOUSEHOLD_REVISIT_FLOW("reductive-household-revisit-flow"),
    REDUCTIVE_POST_SUMMARY_FLOW("reductive-post-summary-flow"),
    REDUCTIVE_SPOUSE_BASIC_REVISIT_FLOW("reductive-spouse-basic-revisit-flow"),
    REDUCTIVE_SPOUSE_FLOW("reductive-spouse-flow"),
    REDUCTIVE_SPOUSE_OTHER_REVISIT_FLOW("reductive-spouse-other-revisit-flow"),
    REDUCTIVE_SPOUSE_SSN_REVISIT_FLOW("reductive-spouse-ssn-revisit-flow"),
    REDUCTIVE_TAXPAYER_BASIC_REVISIT_FLOW("reductive-taxpayer-basic-revisit-flow"),
    REDUCTIVE_TAXPAYER_FLOW("reductive-taxpayer-flow"),
    REDUCTIVE_TAXPAYER_OTHER_REVISIT_FLOW("reductive-taxpayer-other-revisit-flow"),
    REDUCTIVE_TAXPAYER_SSN_REVISIT_FLOW("reductive-taxpayer-ssn-revisit-flow"),
    /**
     * The RETURNING_ prefix places it after the REDUCTIVE_ group; its id is the reductive
     * post-summary id with "returning-" in front.
     */
    RETURNING_REDUCTIVE_POST_SUMMARY_FLOW("returning-reductive-post-summary-flow"),
    SIMPLIFIED_SPOUSE_MILITARY_REVISIT_FLOW("simplified-spouse-military-revisit-flow"),
    SIMPLIFIED_SPOUSE_STATE_REVISIT_FLOW("simplified-spouse-state-revisit-flow"),
    SIMPLIFIED_TAXPAYER_MILITARY_REVISIT_FLOW("simplified-taxpayer-military-revisit-flow"),
    SIMPLIFIED_TAXPAYER_STATE_REVISIT_FLOW("simplified-taxpayer-state-revisit-flow"),
    /**
     * Unlike the other ids, this one is not all lower case: "YOY-flow-add" must be matched with
     * its upper-case prefix, since string comparison is case sensitive.
     */
    YOY_FLOW_ADD("YOY-flow-add"),
}
