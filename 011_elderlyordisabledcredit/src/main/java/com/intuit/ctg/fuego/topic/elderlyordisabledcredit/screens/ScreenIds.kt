/*
 * Lists screen identifiers, each constant carrying its string id. Each EDC_ constant's id is its
 * name lowercased with underscores turned into hyphens, so EDC_MISSING_BIRTHDAY gives
 * edc-missing-birthday. The two boundary constants at the end break that pattern.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit.screens

@Suppress("MaxLineLength")
enum class ScreenIds(val id: String) {
    EDC_GATEWAY("edc-gateway"),
    EDC_LIVED_APART_FROM_SPOUSE("edc-lived-apart-from-spouse"),
    EDC_MISSING_BIRTHDAY("edc-missing-birthday"),
    /**
     * Taxpayer and spouse screens come in pairs that differ only by a -taxpayer or -spouse suffix.
     */
    EDC_RETIRED_BECAUSE_OF_DISABILITY_TAXPAYER("edc-retired-because-of-disability-taxpayer"),
    EDC_RETIRED_BECAUSE_OF_DISABILITY_SPOUSE("edc-retired-because-of-disability-spouse"),
    EDC_DISABILITY_INCOME_TAXPAYER("edc-disability-income-taxpayer"),
    EDC_OTHER_TAXABLE_DISABILITY_INCOME_TAXPAYER("edc-other-taxable-disability-income-taxpayer"),
    EDC_TOTAL_EXCLUDED_PENSION_TAXPAYER("edc-total-excluded-pension-taxpayer"),
    EDC_DISABILITY_INCOME_SPOUSE("edc-disability-income-spouse"),
    EDC_OTHER_TAXABLE_DISABILITY_INCOME_SPOUSE("edc-other-taxable-disability-income-spouse"),
    EDC_TOTAL_EXCLUDED_PENSION_SPOUSE("edc-total-excluded-pension-spouse"),
    EDC_PRIOR_YEAR_PHYSICIAN_STATEMENT_TAXPAYER("edc-prior-year-physician-statement-taxpayer"),
    EDC_STILL_UNEMPLOYED_DUE_TO_DISABILITY_TAXPAYER("edc-still-unemployed-due-to-disability-taxpayer"),
    EDC_PHYSICIAN_STATEMENT_TAXPAYER("edc-physician-statement-taxpayer"),
    EDC_PRIOR_YEAR_PHYSICIAN_STATEMENT_SPOUSE("edc-prior-year-physician-statement-spouse"),
    EDC_STILL_UNEMPLOYED_DUE_TO_DISABILITY_SPOUSE("edc-still-unemployed-due-to-disability-spouse"),
    EDC_PHYSICIAN_STATEMENT_SPOUSE("edc-physician-statement-spouse"),
    EDC_CELEBRATION("edc-celebration"),
    EDC_EMPATHY("edc-empathy"),
    /**
     * RIGHT and LEFT map to right-boundary and left-boundary, so their ids cannot be derived from
     * the constant names.
     */
    RIGHT("right-boundary"),
    LEFT("left-boundary"),
}
