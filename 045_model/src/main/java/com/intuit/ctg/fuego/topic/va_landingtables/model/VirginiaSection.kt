/*
 * Groups VirginiaTopic constants into named sections; each enum constant implements Section.info
 * by building one SectionContainer for its own fixed group of topics. On every call the constant
 * builds a fresh list of topic constants, asks each topic for its info under the same
 * TopicContext, and wraps the results, in list order, under the constant's name. Nothing is cached
 * or shared between calls, so the output depends only on the context passed in and on what each
 * VirginiaTopic.info returns. All constants follow this one pattern and differ only in which
 * topics they list.
 */
package com.intuit.ctg.fuego.topic.va_landingtables.model

import com.intuit.sok.interview.topic.TopicContext
import com.intuit.tax.taxdev.landingtable.starter.core.model.Section
import com.intuit.tax.taxdev.landingtable.starter.core.model.SectionContainer

/**
 * Declaration order here is the order that values() and entries return, so moving a constant
 * changes the sequence seen by any caller that iterates them. Renaming a constant changes its
 * section name string, because the containers are labelled with toString(), which these constants
 * do not override and so is the enum name.
 */
enum class VirginiaSection : Section {
    GENERAL_INFORMATION {
        override fun info(topicContext: TopicContext): SectionContainer {
            val topic = listOf(VirginiaTopic.GENERALINFO)
            // this.toString() yields "GENERAL_INFORMATION" here. The second argument is null in
            // every constant, and this single-element list gives a container with one topic
            // result.
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    HOME_FAMILY_ADJUSTMENTS {
        override fun info(topicContext: TopicContext): SectionContainer {
            // Worked case: with DEPCARE then FOSTERCARE, the container named
            // HOME_FAMILY_ADJUSTMENTS holds two entries, and DEPCARE's info comes first because
            // map keeps list order.
            val topic = listOf(VirginiaTopic.DEPCARE, VirginiaTopic.FOSTERCARE)
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    EDUCATION_ADJUSTMENTS {
        override fun info(topicContext: TopicContext): SectionContainer {
            // The list is rebuilt on each call, so adding or removing a topic here takes effect on
            // the next info call with no other registration needed in this enum.
            val topic = listOf(
                VirginiaTopic.COLLEGE529,
                VirginiaTopic.VCSPDIST,
                VirginiaTopic.VA_PUBSCHOOL,
                VirginiaTopic.EDUCATOREXP,
                VirginiaTopic.TEACHER
            )
            // The same topicContext instance is handed to each topic in turn. If any topic's info
            // throws, the whole section fails, since nothing here catches.
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    MILITARY_ADJUSTMENTS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            // Nothing checks for duplicates: a topic listed twice, in one section or across two,
            // would have info called on it twice and yield repeated entries.
            val topic = listOf(
                VirginiaTopic.MILBENSUB,
                VirginiaTopic.NTNGUARD,
                VirginiaTopic.WAR,
                VirginiaTopic.MEDALHONOR
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    RETIREMENT_ADJUSTMENTS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.VA_RETIREMENTINCADJ,
                VirginiaTopic.VA_DEATHBENEFIT,
                VirginiaTopic.LUMPSUM,
                VirginiaTopic.RRBDEDUCTION
            )
            // The result size equals the list length, so these four topics give four entries. No
            // filtering by context happens in this enum; any such choice would have to be made
            // inside VirginiaTopic.info or by the caller.
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    MEDICAL_ADJUSTMENTS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.FUNERAL,
                VirginiaTopic.VA_BONEMARROW,
                VirginiaTopic.LTCARECRDED,
                VirginiaTopic.DISABILITY,
                VirginiaTopic.DONOR
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    INVESTMENT_ADJUSTMENTS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            // The order written here is the order of the resulting topics list, starting with
            // VA_EXEMPTUSBONDINCOME and ending with REALESTATEINVEST.
            val topic = listOf(
                VirginiaTopic.VA_EXEMPTUSBONDINCOME,
                VirginiaTopic.VA_GAINBONDS,
                VirginiaTopic.ABLE,
                VirginiaTopic.DEALER,
                VirginiaTopic.ACCDISTRB,
                VirginiaTopic.VALTSUB,
                VirginiaTopic.REALESTATEINVEST
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    BUSINESS_ADJUSTMENTS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.WORKWAGEADJ,
                VirginiaTopic.VA_FEDERALPARTNRINCADD,
                VirginiaTopic.BANKFR,
                VirginiaTopic.VA_FEDERALPARTNRINCSUB,
                VirginiaTopic.PTETAXADDBACK,
                VirginiaTopic.BUSINESSINTERESTRECOVERY,
                VirginiaTopic.VA_BUSINTDEDUCT
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    MISCELLANEOUS_ADJUSTMENTS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            // This is the longest group. Its eighteen topic results are all computed eagerly, with
            // one info call per entry, before the container is constructed.
            val topic = listOf(
                VirginiaTopic.AGEDEDT_LTOFF,
                VirginiaTopic.VA_FEDSTATEEMP,
                VirginiaTopic.FIRSTTIMEHOMEBUYER,
                VirginiaTopic.CHARITY,
                VirginiaTopic.VA_STUDENTLOANDISCHARGE,
                VirginiaTopic.VA_ENERGYTAX,
                VirginiaTopic.VA_HISTORICREHABSUB,
                VirginiaTopic.VA_LOTTERYPRIZES,
                VirginiaTopic.VA_FOODDONATE,
                VirginiaTopic.VA_LANDTRANSFER,
                VirginiaTopic.VA_TOBACCO,
                VirginiaTopic.VA_HOLOCAUSTVICTIMS,
                VirginiaTopic.VA_EMINENTDOMAIN,
                VirginiaTopic.VA_OTHERADDS,
                VirginiaTopic.OTHRESSUBS,
                VirginiaTopic.VA_OTHERCONFORMADDS,
                VirginiaTopic.VA_OTHERCONFORMSUBS,
                VirginiaTopic.VA_OTHERDEDS
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    HOME_FAMILY_CREDITS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.RESOSTCGATEWAY,
                VirginiaTopic.LOWINCOMECR,
                VirginiaTopic.VA_LIVABLEHOME,
                VirginiaTopic.VA_NEIGHBORHOOD
            )
            // Only the constant's own name distinguishes this container from others built the same
            // way, so two constants with equal topic lists would differ only in that name.
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    ENERGY_CREDITS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.VA_BIODIESEL,
                VirginiaTopic.VA_EMISSIONS,
                VirginiaTopic.VA_MOTOROIL
            )
            // These three topics give a container named ENERGY_CREDITS with entries in the order
            // VA_BIODIESEL, VA_EMISSIONS, VA_MOTOROIL.
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    EMPLOYER_CREDITS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.VA_WORKERTRAINING,
                VirginiaTopic.VA_COALFIELD,
                VirginiaTopic.VA_GREENJOBS,
                VirginiaTopic.MAJORBUS,
                VirginiaTopic.RDCREDIT
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    BUSINESS_INVESTMENT_CREDITS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.VA_ENTZONE,
                VirginiaTopic.VA_PORTVOLUME,
                VirginiaTopic.VA_INTERTRADE,
                VirginiaTopic.VA_BARGERAIL,
                VirginiaTopic.VA_MOTIONPICTURE,
                VirginiaTopic.PASSTHRU,
                VirginiaTopic.RECYCLEMATERIALS,
                VirginiaTopic.SUBDEB
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    FARM_CREDITS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            // Inserting a topic at a given position here changes the index of every later entry in
            // this section's topics list.
            val topic = listOf(
                VirginiaTopic.VA_FOODCROP,
                VirginiaTopic.VA_CONSERVATIONTILLAGE,
                VirginiaTopic.VA_TILLAGEEQUIP,
                VirginiaTopic.VA_FERTPEST,
                VirginiaTopic.AGBESTMGMT,
                VirginiaTopic.WINOCREDIT
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    OTHER_CREDITS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            val topic = listOf(
                VirginiaTopic.FORRET,
                VirginiaTopic.VA_COMMUNITY,
                VirginiaTopic.SAFETY,
                VirginiaTopic.VA_HARDWOOD,
                VirginiaTopic.VA_HISTORICREHABCR,
                VirginiaTopic.VA_HOUSING,
                VirginiaTopic.VA_LANDPRESERVATION,
                VirginiaTopic.VA_RIPARCRED,
                VirginiaTopic.VA_TRUSTBENEFICIARY,
                VirginiaTopic.EISCHOLAR,
                VirginiaTopic.TAXPAYMENTS
            )
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    OTHER_TAXES {
        override fun info(topicContext:  TopicContext): SectionContainer {
            // A one-topic section still goes through map, so its container holds a one-element
            // topics list rather than the bare topic result.
            val topic = listOf(VirginiaTopic.USETAX)
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    },

    OTHER_TAX_SITUATIONS {
        override fun info(topicContext:  TopicContext): SectionContainer {
            // The topics are evaluated top to bottom, so COLLEGESAVINGSDIRECTDEPOSIT's info runs
            // first and BOTTOMLINERECAP's runs last. This ordering matters only if a topic's info
            // has side effects on the shared context.
            val topic = listOf(
                VirginiaTopic.COLLEGESAVINGSDIRECTDEPOSIT,
                VirginiaTopic.VOLCONTRIBS_LTOFF,
                VirginiaTopic.WITHHOLDINGADJUSTMENT_LTOFF,
                VirginiaTopic.UNDERPAY_LTOFF,
                VirginiaTopic.ESTIMATEDTAX_NNH,
                VirginiaTopic.HCCCONTACTINFORMATION,
                VirginiaTopic.DECEASED_LTOFF,
                VirginiaTopic.VA_IDPIN,
                VirginiaTopic.BOX1099G,
                VirginiaTopic.EXT_REGULAR,
                VirginiaTopic.OTHERAMENDED,
                VirginiaTopic.PDFATTACH_LTOFF,
                VirginiaTopic.BOTTOMLINERECAP
            )
            // As in every constant, topics is passed by name, so it binds to that parameter
            // regardless of its position in SectionContainer's parameter list.
            return SectionContainer(this.toString(), null, topics = topic.map { it.info(topicContext) }.toList())
        }
    }
}
