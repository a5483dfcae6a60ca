/*
 * Pairs each constant with a fixed string id in `id`, grouped by comments into pre-topic, 1099,
 * MFJ, TRV and TRS boundary sets; all ids shown are distinct, so an id maps back to one constant.
 */
package com.intuit.ctg.fuego.topic.form1099nec.screens

/**
 * The enum name and `id` differ, as with AGNOSTICSKU and "call-mse", so string lookups must
 * compare against `id` rather than `name`.
 */
enum class ScreenIds(val id: String) {
    AGNOSTICSKU("call-mse"),
    HARDSTOP("1099-nec-hardstop"),       // Hardstop boundary for 1099-NEC
    SETDEDUPFEATUREFLAG("1099-nec-set-dedupe-feature-flag"),
    // Pre Topic
    GATEWAY("1099-nec-gateway"),
    /**
     * Not every id carries the "1099-nec-" prefix, so code that matches ids by prefix would miss
     * this one and others.
     */
    SETDEDUPEDATA("set-dedupe-data"),
    JUMPTODEDUPETOPIC("jump-to-dedupe"),
    ENDTOPIC("1099-nec-dedupe-end-topic"),
    WORKTYPE("1099-nec-work-type"),
    TIPSELIGIBILITYQUESTION("1099-nec-tips-eligibility-question"),
    TIPSWORKDETAILS("1099-nec-tips-work-details"),
    TIPSUNCOMMONSITUATIONS("1099-nec-tips-uncommon-situations"),
    TIPSOUTCOMECONFIRMATION("1099-nec-tips-outcome-confirmation"),
    TIPSDISQUALIFIED("1099-nec-tips-disqualified"),
    WORKTYPE_AFTER_W2("1099-nec-work-type-after-w2"),
    LAWSUITBACKWAGES("1099-nec-lawsuit-backwages"),
    // 1099
    W2("form1099nec-w2"),
    IRSWORKERSTATUS("form1099nec-irs-worker-status"),
    DATEOFDETERMINATION("form1099nec-date-of-determination"),
    MAILSS8("form1099nec-mail-form-ss8"),
    INCOMEWAGES("form1099nec-income-wages"),
    // MFJ
    ENTRYCHOICE("1099-nec-entry-choice"),
    MFJOCR("1099-nec-mfj-ocr"),
    ENTRY("1099-nec-entry"),
    BUSINESSSELECTOR("form1099nec-business-selector"),
    FLOWEND("1099-nec-gateway-end"),
    SET_ENTITLEMENTS_BEFORE_1099NEC_CHOICE("set-entitlements-before-1099-nec-choice"),
    //TRV
    TRV_REVIEW_STATUS("trv-review-status"),
    TRV_REVIEW_STATUS_END_OF_TOPIC("trv-review-status-end-of-topic"),
    // TRS BOUNDARY
    RIGHT("right-boundary"),    // Right boundary for trs
    LEFT("left-boundary"),     // Left boundary for trs
    CALL_IXP("call-ixp"),
    SAVE_IXP("save-ixp"),
    /**
     * Adding properties or methods to the enum would need a semicolon after this last constant.
     */
    SET_UEDATA_SHOWVIOLATIONS("set-ueData-showViolations")

}
