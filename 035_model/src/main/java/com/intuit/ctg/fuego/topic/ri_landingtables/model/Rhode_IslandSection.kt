/*
 * Groups Rhode_IslandTopic entries into four named sections, and each section can build a
 * SectionContainer for a given TopicContext. Calling info on a section walks that section's fixed
 * topic list in order. It asks each topic for its own container using the same context, then wraps
 * the results under the section's constant name. Nothing is cached between calls, so each call
 * rebuilds the container from the context it receives.
 */
package com.intuit.ctg.fuego.topic.ri_landingtables.model

import com.intuit.sok.interview.topic.TopicContext
import com.intuit.tax.taxdev.landingtable.starter.core.model.Section
import com.intuit.tax.taxdev.landingtable.starter.core.model.SectionContainer

/**
 * The constant name is used verbatim as the section string, so renaming a constant changes the
 * section value it emits. Declaration order is also the order that values() returns the sections.
 */
internal enum class Rhode_IslandSection: Section {

    /**
     * Lists one topic, so its container always holds exactly one evaluator entry.
     */
    GENERAL_INFO {
        // Same pattern in every constant: the output list keeps the listed order and length, and a
        // topic listed twice would appear twice because no deduplication happens here.
        override fun info(topicContext: TopicContext) = SectionContainer(
            section = name,
            evaluatorContainers = listOf(
                Rhode_IslandTopic.RI_GENERALINFO,
            ).map { it.info(topicContext) }.toList(),
        )
    },

    /**
     * Thirty topics, and each one's position in this list fixes its position in
     * evaluatorContainers, so a new adjustment topic should be inserted where it is meant to
     * appear.
     */
    INCOME_ADJUSTMENTS {
        override fun info(topicContext: TopicContext) = SectionContainer(
            section = name,
            evaluatorContainers = listOf(
                Rhode_IslandTopic.RI_TUITIONSAVINGS,
                Rhode_IslandTopic.RI_TUITIONRECAPTURE,
                Rhode_IslandTopic.RI_FAMILYEDUCATIONINCOME,
                Rhode_IslandTopic.RI_FAMILYEDUCATIONRECAPTURE,
                Rhode_IslandTopic.RI_SCITUATEMSAEXEMPT,
                Rhode_IslandTopic.RI_SCITUATEMSARECAPTURE,
                Rhode_IslandTopic.RI_MILITARYSPOUSE,
                Rhode_IslandTopic.RI_MILITARYPAYNONRES,
                Rhode_IslandTopic.RI_RAILROADRETIREMENT,
                Rhode_IslandTopic.RI_DOMESTICPARTNERHINS,
                Rhode_IslandTopic.RI_ARTS,
                Rhode_IslandTopic.RI_ORGANTRANSPLANT,
                Rhode_IslandTopic.RI_JOBGROWTH,
                Rhode_IslandTopic.RI_EMPLOYERTAXINCENTIVES,
                Rhode_IslandTopic.RI_PAYCHECKPROTECTION,
                Rhode_IslandTopic.RI_PROVISSIONSADDBACK,
                Rhode_IslandTopic.RI_RESEARCH,
                Rhode_IslandTopic.RI_DISALLOWEDEXPENDITURES,
                Rhode_IslandTopic.RI_AMORTIZATIONADJ,
                Rhode_IslandTopic.RI_CAPITALINVESTEXCL,
                Rhode_IslandTopic.RI_VENTURECAPITAL,
                Rhode_IslandTopic.RI_HISTORICPRODUCTIONINC,
                Rhode_IslandTopic.RI_HISTORICPRODUCTIONRECAPTURE,
                Rhode_IslandTopic.RI_DEPRECIATIONADJ,
                Rhode_IslandTopic.RI_FIDUCIARYINCOME,
                Rhode_IslandTopic.RI_FIDUCIARYINCOMELOSS,
                Rhode_IslandTopic.RI_PASSTHRUTAX,
                Rhode_IslandTopic.RI_PASSTHRUCASHBASIS,
                Rhode_IslandTopic.RI_PYINCOMEADJ,
                Rhode_IslandTopic.RI_NRINCOMEADJ,
            ).map { it.info(topicContext) }.toList(),
        )
    },

    /**
     * Sixteen topics, each built from the same TopicContext that is passed to this section.
     */
    CREDITS  {
        override fun info(topicContext: TopicContext) = SectionContainer(
            section = name,
            evaluatorContainers = listOf(
                Rhode_IslandTopic.RI_USETAX,
                Rhode_IslandTopic.RI_OTHERPAYMENTS,
                Rhode_IslandTopic.RI_PROPERTYTAXRELIEF,
                Rhode_IslandTopic.RI_OTHERSTATE,
                Rhode_IslandTopic.RI_PASSTHRUWH,
                Rhode_IslandTopic.RI_NRREALESTATEWH,
                Rhode_IslandTopic.RI_WAVEMAKER,
                Rhode_IslandTopic.RI_HOMEOWNER,
                Rhode_IslandTopic.RI_SCHOLARSHIPS,
                Rhode_IslandTopic.RI_LOWINCOMEHOUSING,
                Rhode_IslandTopic.RI_HISTORICPRESERVATION,
                Rhode_IslandTopic.RI_JOBSINCENTIVE,
                Rhode_IslandTopic.RI_REBUILDCREDIT,
                Rhode_IslandTopic.RI_MOTIONPICTURE,
                Rhode_IslandTopic.RI_LEADPAINT,
                Rhode_IslandTopic.RI_CREDITRECAPTURE,
            ).map { it.info(topicContext) }.toList(),
        )
    },

    /**
     * Eight topics. A Rhode_IslandTopic missing from all four lists never reaches any
     * SectionContainer built by this enum.
     */
    OTHER  {
        override fun info(topicContext: TopicContext) = SectionContainer(
            section = name,
            evaluatorContainers = listOf(
                Rhode_IslandTopic.RI_HEALTHINSURANCE,
                Rhode_IslandTopic.RI_ELECTORAL,
                Rhode_IslandTopic.RI_DONATIONS,
                Rhode_IslandTopic.RI_UNDERPAY,
                Rhode_IslandTopic.RI_OVERPAY,
                Rhode_IslandTopic.RI_ESTIMATED,
                Rhode_IslandTopic.RI_EXTENSION,
                Rhode_IslandTopic.RI_AMEND,
            ).map { it.info(topicContext) }.toList(),
        )
    },
}
