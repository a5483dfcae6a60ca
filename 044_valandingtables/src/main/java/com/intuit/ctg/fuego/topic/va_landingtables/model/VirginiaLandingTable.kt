/*
 * Defines Virginia's landing tables as enum constants, each building a LandingTableContainer from
 * a TopicContext. INCOME, the only constant, tags its container "I" and fills it by calling info
 * on seventeen VirginiaSection values, all sharing the same context.
 */
package com.intuit.ctg.fuego.topic.va_landingtables.model

import com.intuit.sok.interview.topic.TopicContext
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTable
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableContainer

/**
 * type holds the table's code, but the container's landingTableType is a separate literal, so both
 * "I" values must change together.
 */
enum class VirginiaLandingTable(val type: String) : LandingTable {
    INCOME("I") {
        override fun info(topicContext: TopicContext): LandingTableContainer {
            // Sections appear in the container in list order, since map keeps order;
            // taxYearValuePath is null and supportedFilters is empty.
            return LandingTableContainer(
                landingTableType = "I",
                taxYearValuePath = null,
                sectionList = listOf(
                    VirginiaSection.GENERAL_INFORMATION,
                    VirginiaSection.HOME_FAMILY_ADJUSTMENTS,
                    VirginiaSection.EDUCATION_ADJUSTMENTS,
                    VirginiaSection.MILITARY_ADJUSTMENTS,
                    VirginiaSection.RETIREMENT_ADJUSTMENTS,
                    VirginiaSection.MEDICAL_ADJUSTMENTS,
                    VirginiaSection.INVESTMENT_ADJUSTMENTS,
                    VirginiaSection.BUSINESS_ADJUSTMENTS,
                    VirginiaSection.MISCELLANEOUS_ADJUSTMENTS,
                    VirginiaSection.HOME_FAMILY_CREDITS,
                    VirginiaSection.ENERGY_CREDITS,
                    VirginiaSection.EMPLOYER_CREDITS,
                    VirginiaSection.BUSINESS_INVESTMENT_CREDITS,
                    VirginiaSection.FARM_CREDITS,
                    VirginiaSection.OTHER_CREDITS,
                    VirginiaSection.OTHER_TAXES,
                    VirginiaSection.OTHER_TAX_SITUATIONS
                ).map { it.info(topicContext) }.toList(),
                supportedFilters = listOf()
            )
        }
    },
}
