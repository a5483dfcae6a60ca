/*
 * Maps each constant of a fixed set of topics to a TopicContainer that callers obtain through the
 * Topic interface's info method. Each constant holds a topicId string and overrides info to build
 * a new descriptor from literals. It creates an optional PonProperties (a configKey, with ponType
 * "tps"), a MyStuffTopicProperties keyed by the topic id, and a Metadata holding priority and
 * display flags, then passes all three with a pair of data-tree paths to the TopicContainer
 * constructor. Nothing is shared or mutated between calls, so info may be called in any order and
 * any number of times. Most entries take one of two shapes: an upper-case id that doubles as the
 * containerId with displayLabel false, or a lower-case va_ id with its own upper-case containerId
 * and displayLabel true.
 */
package com.intuit.ctg.fuego.topic.va_landingtables.model

import com.intuit.sok.interview.topic.TopicContext
import com.intuit.tax.taxdev.landingtable.starter.core.model.Metadata
import com.intuit.tax.taxdev.landingtable.starter.core.model.MyStuffTopicProperties
import com.intuit.tax.taxdev.landingtable.starter.core.model.PonProperties
import com.intuit.tax.taxdev.landingtable.starter.core.model.Topic
import com.intuit.tax.taxdev.landingtable.starter.core.model.TopicContainer

/**
 * topicId is fixed per constant at enum initialisation and is the string every info override
 * copies into the container's three id fields. For the lower-case entries it differs from the
 * constant name (VA_PUBSCHOOL carries "va_pubschool"), so Enum.valueOf with a topicId fails for
 * them; finding a constant from an id string means comparing against topicId over entries.
 * Declaration order below fixes each constant's ordinal and the order of values().
 */
enum class VirginiaTopic(val topicId: String) : Topic {
    /**
     * First declared constant, ordinal 0. Its id equals its name, so valueOf("GENERALINFO") and a
     * topicId comparison pick the same entry.
     */
    GENERALINFO ("GENERALINFO"){
        // Builds three objects in turn with no branching: the properties keyed by the id, then the
        // metadata, then the container that wraps both. Because each call constructs new
        // instances, two calls return equal-valued but distinct containers, and callers should not
        // compare them by identity.
        override fun info(topicContext: TopicContext): TopicContainer {
           // Unlike every later entry, the local is named myStuff; only the argument name counts
           // at the call site below, so the variable name has no effect.
           val myStuff = MyStuffTopicProperties(
               dynamicTopicId = GENERALINFO.topicId,
           )
            // One of only five entries with a non-null priority and hasTelInfo true. The others
            // are EXT_REGULAR (1), OTHERAMENDED (2), USETAX (4) and HCCCONTACTINFORMATION (5), so
            // across the enum the priorities 1 to 5 each appear once and 3 belongs here. Both key
            // lists are empty, as in every entry.
            val metadata = Metadata(
                priority = 3,
                hasTelInfo = true,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // No pon argument is given, so the constructor's default for that parameter applies.
            // The two paths share the "/returns/VAI/Return/VAI/HNGI/" prefix used throughout the
            // enum and differ only in the last two letters of the final segment, TS for topicRoot
            // and NS for topicNonRoot, a pairing every entry follows.
            return TopicContainer(
                dynamicContainerId =  GENERALINFO.topicId,
                containerId = GENERALINFO.topicId,
                topicId = GENERALINFO.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuff,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/GENINFTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/GENINFNS"
            )
        }
    },
    /**
     * The id keeps the constant's underscore and _LTOFF suffix verbatim, so any match on topicId
     * has to compare the full string, suffix included.
     */
    AGEDEDT_LTOFF("AGEDEDT_LTOFF"){
        // Refers to its own constant by name (AGEDEDT_LTOFF.topicId) rather than to the inherited
        // property. The value is the same, but an entry copied from this block keeps emitting
        // these ids until every such reference is renamed.
        override fun info(topicContext: TopicContext): TopicContainer {
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = AGEDEDT_LTOFF.topicId
            )
            // priority is null, as in every entry outside the five listed at GENERALINFO, so the
            // parameter is nullable and anything ordering topics by it has to treat null as a
            // separate case.
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Built without pon; the paths end in AGEDEDTS and AGEDEDNS, following the TS/NS
            // pairing.
            return TopicContainer(
                dynamicContainerId =  AGEDEDT_LTOFF.topicId,
                containerId = AGEDEDT_LTOFF.topicId,
                topicId = AGEDEDT_LTOFF.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/AGEDEDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/AGEDEDNS"
            )
        }
    },
    /**
     * Id and name match, and the entry has no pon. Its path segments (CHCARETS/CHCARENS) share no
     * text with the id, so the mapping from this topic to its data-tree location exists only in
     * this literal.
     */
    DEPCARE("DEPCARE"){
        override fun info(topicContext: TopicContext): TopicContainer {
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = DEPCARE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId and dynamicContainerId both repeat topicId, giving one string in three
            // fields; displayLabel false is paired with that repetition here.
            return TopicContainer(
                dynamicContainerId =  DEPCARE.topicId,
                containerId = DEPCARE.topicId,
                topicId = DEPCARE.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/CHCARETS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/CHCARENS"
            )
        }
    },
    /**
     * Plain upper-case entry with no pon and null priority. Its container differs from DEPCARE's
     * only in the id and the two FSTRCR paths.
     */
    FOSTERCARE("FOSTERCARE"){
        override fun info(topicContext: TopicContext): TopicContainer {
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = FOSTERCARE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The three id fields all resolve to "FOSTERCARE" at call time through
            // FOSTERCARE.topicId, so renaming the constructor argument of this constant changes
            // every field together.
            return TopicContainer(
                dynamicContainerId =  FOSTERCARE.topicId,
                containerId = FOSTERCARE.topicId,
                topicId = FOSTERCARE.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FSTRCRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FSTRCRNS"
            )
        }
    },
    /**
     * First entry to create a PonProperties. The id "COLLEGE529" contains digits but is still the
     * constant name verbatim, so valueOf works for it.
     */
    COLLEGE529("COLLEGE529"){
        override fun info(topicContext: TopicContext): TopicContainer {

            // Built before the other two objects but passed to the container only at the end; the
            // order of these locals does not matter because none reads another. ponType is "tps"
            // here and in every PonProperties in the enum, and only configKey varies.
            val pon = PonProperties(
                configKey = "collsave",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = COLLEGE529.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Passing pon = pon is the one difference from the pon-less container calls above.
            // Paths end in VA529TS and VA529NS.
            return TopicContainer(
                dynamicContainerId =  COLLEGE529.topicId,
                containerId = COLLEGE529.topicId,
                topicId = COLLEGE529.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VA529TS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VA529NS"
            )
        }
    },
    /**
     * Upper-case entry with pon key "collrefund". Its path segments DST529TS/NS share digits with
     * COLLEGE529's, but the paths differ, so the two topics point at separate subtrees.
     */
    VCSPDIST("VCSPDIST"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "collrefund",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VCSPDIST.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Same container shape as COLLEGE529: the id is repeated three times, displayLabel is
            // false, and pon is set.
            return TopicContainer(
                dynamicContainerId =  VCSPDIST.topicId,
                containerId = VCSPDIST.topicId,
                topicId = VCSPDIST.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/DST529TS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/DST529NS"
            )
        }
    },
    /**
     * First lower-case entry: the constant VA_PUBSCHOOL carries "va_pubschool", so lookups must go
     * through topicId, not the constant name.
     */
    VA_PUBSCHOOL("va_pubschool"){
        override fun info(topicContext: TopicContext): TopicContainer {

            // configKey "pubschool" is passed as written; keys elsewhere mix cases, and nothing
            // here normalises them.
            val pon = PonProperties(
                configKey = "pubschool",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_PUBSCHOOL.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId takes the literal "PUBSCHOOL" instead of topicId, while
            // dynamicContainerId and topicId keep the lower-case id, so the container ends up with
            // two distinct identifiers. displayLabel is true, which holds for every lower-case va_
            // entry in the enum.
            return TopicContainer(
                dynamicContainerId =  VA_PUBSCHOOL.topicId,
                containerId = "PUBSCHOOL",
                topicId = VA_PUBSCHOOL.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/SCHDONTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/SCHDONNS"
            )
        }
    },
    /**
     * Upper-case entry with mixed-case configKey "EducatorExp". Keys are opaque strings to this
     * code, so case differences between entries are kept as they are.
     */
    EDUCATOREXP("EDUCATOREXP"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "EducatorExp",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = EDUCATOREXP.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Standard upper-case shape with pon; paths EDUEXPTS and EDUEXPNS.
            return TopicContainer(
                dynamicContainerId =  EDUCATOREXP.topicId,
                containerId = EDUCATOREXP.topicId,
                topicId = EDUCATOREXP.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EDUEXPTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EDUEXPNS"
            )
        }
    },
    /**
     * pon key "tchcpe"; the metadata below is the common all-default set with null priority.
     */
    TEACHER("TEACHER"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "tchcpe",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = TEACHER.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The three ids are "TEACHER"; displayLabel false; paths TCHREDTS/TCHREDNS.
            return TopicContainer(
                dynamicContainerId =  TEACHER.topicId,
                containerId = TEACHER.topicId,
                topicId = TEACHER.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/TCHREDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/TCHREDNS"
            )
        }
    },
    /**
     * configKey "MilBenSub" in mixed case; id and constant name are both MILBENSUB.
     */
    MILBENSUB("MILBENSUB"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "MilBenSub",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = MILBENSUB.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Built like TEACHER with its own paths, MILBENTS and MILBENNS.
            return TopicContainer(
                dynamicContainerId =  MILBENSUB.topicId,
                containerId = MILBENSUB.topicId,
                topicId = MILBENSUB.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/MILBENTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/MILBENNS"
            )
        }
    },
    /**
     * configKey "vaguard01" carries a numeric suffix; it is passed through unchanged like every
     * other key.
     */
    NTNGUARD("NTNGUARD"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "vaguard01",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = NTNGUARD.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape; paths end in VANATGTS and VANATGNS.
            return TopicContainer(
                dynamicContainerId =  NTNGUARD.topicId,
                containerId = NTNGUARD.topicId,
                topicId = NTNGUARD.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VANATGTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VANATGNS"
            )
        }
    },
    /**
     * Shortest id in the enum, "WAR"; pon key "milpaysub".
     */
    WAR("WAR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "milpaysub",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = WAR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // All three id fields are "WAR"; displayLabel false; paths MILPAYTS/MILPAYNS.
            return TopicContainer(
                dynamicContainerId =  WAR.topicId,
                containerId = WAR.topicId,
                topicId = WAR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/MILPAYTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/MILPAYNS"
            )
        }
    },
    /**
     * No PonProperties is created, so this container falls back on the constructor default for
     * pon, like GENERALINFO.
     */
    MEDALHONOR("MEDALHONOR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = MEDALHONOR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated across the three id fields; paths MDLHNRTS/MDLHNRNS.
            return TopicContainer(
                dynamicContainerId =  MEDALHONOR.topicId,
                containerId = MEDALHONOR.topicId,
                topicId = MEDALHONOR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/MDLHNRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/MDLHNRNS"
            )
        }
    },
    /**
     * Lower-case id "va_retirementincadj"; its configKey "RetirementIncAdj" is also used by
     * RRBDEDUCTION, so the two topics share one pon key.
     */
    VA_RETIREMENTINCADJ("va_retirementincadj"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "RetirementIncAdj",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_RETIREMENTINCADJ.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "RETIREMNT" differs from the id, and displayLabel is true, matching the
            // lower-case pattern.
            return TopicContainer(
                dynamicContainerId =  VA_RETIREMENTINCADJ.topicId,
                containerId = "RETIREMNT",
                topicId = VA_RETIREMENTINCADJ.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/RETADJTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/RETADJNS"
            )
        }
    },
    /**
     * Lower-case entry with pon key "death".
     */
    VA_DEATHBENEFIT("va_deathbenefit"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "death",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_DEATHBENEFIT.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "DBENEFIT" replaces the id in that field only; the dynamic container id
            // still carries "va_deathbenefit".
            return TopicContainer(
                dynamicContainerId =  VA_DEATHBENEFIT.topicId,
                containerId = "DBENEFIT",
                topicId = VA_DEATHBENEFIT.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/DTHBENTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/DTHBENNS"
            )
        }
    },
    /**
     * No pon; an upper-case id that doubles as the container id.
     */
    LUMPSUM("LUMPSUM"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = LUMPSUM.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // displayLabel false with containerId equal to topicId; paths LMPSUMTS/LMPSUMNS.
            return TopicContainer(
                dynamicContainerId =  LUMPSUM.topicId,
                containerId = LUMPSUM.topicId,
                topicId = LUMPSUM.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/LMPSUMTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/LMPSUMNS"
            )
        }
    },
    /**
     * Reuses configKey "RetirementIncAdj" from VA_RETIREMENTINCADJ. Both pon objects therefore
     * carry identical values, yet each call still builds its own instance.
     */
    RRBDEDUCTION("RRBDEDUCTION"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "RetirementIncAdj",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = RRBDEDUCTION.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Unlike VA_RETIREMENTINCADJ, this container keeps its own id as containerId with
            // displayLabel false, so the two share a pon key but not a container.
            return TopicContainer(
                dynamicContainerId =  RRBDEDUCTION.topicId,
                containerId = RRBDEDUCTION.topicId,
                topicId = RRBDEDUCTION.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/RRBDEDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/RRBDEDNS"
            )
        }
    },
    /**
     * Upper-case entry with no pon.
     */
    FUNERAL("FUNERAL"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = FUNERAL.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Paths FNRLINTS/FNRLINNS; everything else follows the pon-less upper-case shape.
            return TopicContainer(
                dynamicContainerId =  FUNERAL.topicId,
                containerId = FUNERAL.topicId,
                topicId = FUNERAL.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FNRLINTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FNRLINNS"
            )
        }
    },
    /**
     * Lower-case id "va_bonemarrow" with upper-case configKey "BONEMAROALT".
     */
    VA_BONEMARROW("va_bonemarrow"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "BONEMAROALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_BONEMARROW.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "BONEMARO" is a prefix of the configKey above, but the two are separate
            // literals, so changing one does not change the other.
            return TopicContainer(
                dynamicContainerId =  VA_BONEMARROW.topicId,
                containerId = "BONEMARO",
                topicId = VA_BONEMARROW.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BNMRRWTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BNMRRWNS"
            )
        }
    },
    /**
     * configKey "ltcareins"; the id and the constant name are both LTCARECRDED.
     */
    LTCARECRDED("LTCARECRDED"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "ltcareins",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = LTCARECRDED.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths LTCARETS/LTCARENS.
            return TopicContainer(
                dynamicContainerId =  LTCARECRDED.topicId,
                containerId = LTCARECRDED.topicId,
                topicId = LTCARECRDED.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/LTCARETS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/LTCARENS"
            )
        }
    },
    /**
     * configKey "fraud" is passed as written to PonProperties; nothing here ties the key text to
     * the topic name.
     */
    DISABILITY("DISABILITY"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "fraud",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = DISABILITY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The three id fields read "DISABILITY"; paths DISABLTS/DISABLNS.
            return TopicContainer(
                dynamicContainerId =  DISABILITY.topicId,
                containerId = DISABILITY.topicId,
                topicId = DISABILITY.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/DISABLTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/DISABLNS"
            )
        }
    },
    /**
     * configKey "OrgDonALT"; the id is DONOR.
     */
    DONOR("DONOR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "OrgDonALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = DONOR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths ORGANTS/ORGANNS, seven characters before the TS/NS
            // split.
            return TopicContainer(
                dynamicContainerId =  DONOR.topicId,
                containerId = DONOR.topicId,
                topicId = DONOR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/ORGANTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/ORGANNS"
            )
        }
    },
    /**
     * Lower-case id "va_exemptusbondincome" with pon key "ExemBondALT".
     */
    VA_EXEMPTUSBONDINCOME("va_exemptusbondincome"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "ExemBondALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_EXEMPTUSBONDINCOME.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "EXEMPTUS" replaces the long id in that field; displayLabel true.
            return TopicContainer(
                dynamicContainerId =  VA_EXEMPTUSBONDINCOME.topicId,
                containerId = "EXEMPTUS",
                topicId = VA_EXEMPTUSBONDINCOME.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EXBONDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EXBONDNS"
            )
        }
    },
    /**
     * Lower-case entry that builds no pon, so the constructor default applies even though the id
     * follows the va_ form; VA_TOBACCO and VA_IDPIN are built the same way.
     */
    VA_GAINBONDS("va_gainbonds"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_GAINBONDS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Still uses a literal containerId, "VAGAIN", with displayLabel true, so the label
            // flag follows the id form, not whether pon is present.
            return TopicContainer(
                dynamicContainerId =  VA_GAINBONDS.topicId,
                containerId = "VAGAIN",
                topicId = VA_GAINBONDS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VABONDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VABONDNS"
            )
        }
    },
    /**
     * Short upper-case id "ABLE" with configKey "AbleALT".
     */
    ABLE("ABLE"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "AbleALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = ABLE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // All three ids are "ABLE"; paths ABLNOWTS/ABLNOWNS.
            return TopicContainer(
                dynamicContainerId =  ABLE.topicId,
                containerId = ABLE.topicId,
                topicId = ABLE.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/ABLNOWTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/ABLNOWNS"
            )
        }
    },
    /**
     * configKey "REGainALT"; the id is DEALER.
     */
    DEALER("DEALER"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "REGainALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = DEALER.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape; paths RELDSTTS/RELDSTNS.
            return TopicContainer(
                dynamicContainerId =  DEALER.topicId,
                containerId = DEALER.topicId,
                topicId = DEALER.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/RELDSTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/RELDSTNS"
            )
        }
    },
    /**
     * No pon; the id "ACCDISTRB" is the constant name verbatim.
     */
    ACCDISTRB("ACCDISTRB"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = ACCDISTRB.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Pon-less upper-case container with paths ACCDSTTS/ACCDSTNS.
            return TopicContainer(
                dynamicContainerId =  ACCDISTRB.topicId,
                containerId = ACCDISTRB.topicId,
                topicId = ACCDISTRB.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/ACCDSTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/ACCDSTNS"
            )
        }
    },
    /**
     * Although the name starts with VA, there is no underscore and the id is upper-case "VALTSUB",
     * so this entry follows the upper-case shape, not the va_ one.
     */
    VALTSUB("VALTSUB"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VALTSUB.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId repeats the id and displayLabel is false, confirming the upper-case
            // shape; paths EXGAINTS/EXGAINNS.
            return TopicContainer(
                dynamicContainerId =  VALTSUB.topicId,
                containerId = VALTSUB.topicId,
                topicId = VALTSUB.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EXGAINTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EXGAINNS"
            )
        }
    },
    /**
     * configKey "REITALT"; id REALESTATEINVEST.
     */
    REALESTATEINVEST("REALESTATEINVEST"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "REITALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = REALESTATEINVEST.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths RELINVTS/RELINVNS.
            return TopicContainer(
                dynamicContainerId =  REALESTATEINVEST.topicId,
                containerId = REALESTATEINVEST.topicId,
                topicId = REALESTATEINVEST.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/RELINVTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/RELINVNS"
            )
        }
    },
    /**
     * No pon is built, so the container takes the default.
     */
    WORKWAGEADJ("WORKWAGEADJ"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = WORKWAGEADJ.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The three ids read "WORKWAGEADJ"; paths WRKCRDTS/WRKCRDNS.
            return TopicContainer(
                dynamicContainerId =  WORKWAGEADJ.topicId,
                containerId = WORKWAGEADJ.topicId,
                topicId = WORKWAGEADJ.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/WRKCRDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/WRKCRDNS"
            )
        }
    },
    /**
     * Lower-case id "va_federalpartnrincadd" with configKey "FEDERALPARTNRINCADDNALT".
     */
    VA_FEDERALPARTNRINCADD("va_federalpartnrincadd"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FEDERALPARTNRINCADDNALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_FEDERALPARTNRINCADD.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "FEDERALPARTNRINCADD" is the upper-cased id without the va_ prefix;
            // displayLabel true. Paths PSADDSTS/PSADDSNS.
            return TopicContainer(
                dynamicContainerId =  VA_FEDERALPARTNRINCADD.topicId,
                containerId = "FEDERALPARTNRINCADD",
                topicId = VA_FEDERALPARTNRINCADD.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PSADDSTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PSADDSNS"
            )
        }
    },
    /**
     * configKey "SCorpBankALT"; the id is BANKFR.
     */
    BANKFR("BANKFR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "SCorpBankALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = BANKFR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id and the path stem match here (BANKFRTS/BANKFRNS), unlike most entries, but
            // the code does not rely on that.
            return TopicContainer(
                dynamicContainerId =  BANKFR.topicId,
                containerId = BANKFR.topicId,
                topicId = BANKFR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BANKFRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BANKFRNS"
            )
        }
    },
    /**
     * Counterpart of VA_FEDERALPARTNRINCADD with configKey "FEDERALPARTNRINCSUBALT"; both keys are
     * separate literals.
     */
    VA_FEDERALPARTNRINCSUB("va_federalpartnrincsub"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FEDERALPARTNRINCSUBALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_FEDERALPARTNRINCSUB.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "FEDERALPARTNRINCSUB" differs from the ADD entry's, so the two stay
            // separate containers; paths PSSUBSTS/PSSUBSNS.
            return TopicContainer(
                dynamicContainerId =  VA_FEDERALPARTNRINCSUB.topicId,
                containerId = "FEDERALPARTNRINCSUB",
                topicId = VA_FEDERALPARTNRINCSUB.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PSSUBSTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PSSUBSNS"
            )
        }
    },
    /**
     * configKey "PTETaxAddBackALT"; the id is PTETAXADDBACK.
     */
    PTETAXADDBACK("PTETAXADDBACK"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "PTETaxAddBackALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = PTETAXADDBACK.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths PTETAXTS/PTETAXNS.
            return TopicContainer(
                dynamicContainerId =  PTETAXADDBACK.topicId,
                containerId = PTETAXADDBACK.topicId,
                topicId = PTETAXADDBACK.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PTETAXTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PTETAXNS"
            )
        }
    },
    /**
     * configKey "BusinessInterestRecoveryALT"; compare VA_BUSINTDEDUCT's "BusinessInterestALT".
     * The keys share a stem but are separate strings.
     */
    BUSINESSINTERESTRECOVERY("BUSINESSINTERESTRECOVERY"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "BusinessInterestRecoveryALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = BUSINESSINTERESTRECOVERY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times with displayLabel false; paths BZINTRTS/BZINTRNS.
            return TopicContainer(
                dynamicContainerId =  BUSINESSINTERESTRECOVERY.topicId,
                containerId = BUSINESSINTERESTRECOVERY.topicId,
                topicId = BUSINESSINTERESTRECOVERY.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BZINTRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BZINTRNS"
            )
        }
    },
    /**
     * Lower-case id "va_busintdeduct" with configKey "BusinessInterestALT".
     */
    VA_BUSINTDEDUCT("va_busintdeduct"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "BusinessInterestALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_BUSINTDEDUCT.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "BUSINESSINTEREST" differs from both the id and
            // BUSINESSINTERESTRECOVERY's containerId, so the two topics do not share a container.
            return TopicContainer(
                dynamicContainerId =  VA_BUSINTDEDUCT.topicId,
                containerId = "BUSINESSINTEREST",
                topicId = VA_BUSINTDEDUCT.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BZINTDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BZINTDNS"
            )
        }
    },
    /**
     * Lower-case id "va_fedstateemp" with configKey "pooremp01".
     */
    VA_FEDSTATEEMP("va_fedstateemp"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "pooremp01",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_FEDSTATEEMP.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "FSEMPS" is shorter than the id; displayLabel true; paths
            // FEDSTTS/FEDSTNS.
            return TopicContainer(
                dynamicContainerId =  VA_FEDSTATEEMP.topicId,
                containerId = "FSEMPS",
                topicId = VA_FEDSTATEEMP.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FEDSTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FEDSTNS"
            )
        }
    },
    /**
     * configKey "FirstTimeHomebuyerALT"; the id is FIRSTTIMEHOMEBUYER.
     */
    FIRSTTIMEHOMEBUYER("FIRSTTIMEHOMEBUYER"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FirstTimeHomebuyerALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = FIRSTTIMEHOMEBUYER.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths FTHMBYTS/FTHMBYNS.
            return TopicContainer(
                dynamicContainerId =  FIRSTTIMEHOMEBUYER.topicId,
                containerId = FIRSTTIMEHOMEBUYER.topicId,
                topicId = FIRSTTIMEHOMEBUYER.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FTHMBYTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FTHMBYNS"
            )
        }
    },
    /**
     * Upper-case entry without pon.
     */
    CHARITY("CHARITY"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = CHARITY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Pon-less container; paths CHRMLSTS/CHRMLSNS.
            return TopicContainer(
                dynamicContainerId =  CHARITY.topicId,
                containerId = CHARITY.topicId,
                topicId = CHARITY.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/CHRMLSTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/CHRMLSNS"
            )
        }
    },
    /**
     * Lower-case id "va_studentloandischarge" with configKey "DischargeStudentLoanALT".
     */
    VA_STUDENTLOANDISCHARGE("va_studentloandischarge"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "DischargeStudentLoanALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_STUDENTLOANDISCHARGE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "DISCHARGESTUDENTLOAN" reorders the id's words; it is a separate
            // literal, so renaming the topic leaves it unchanged.
            return TopicContainer(
                dynamicContainerId =  VA_STUDENTLOANDISCHARGE.topicId,
                containerId = "DISCHARGESTUDENTLOAN",
                topicId = VA_STUDENTLOANDISCHARGE.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/STDLONTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/STDLONNS"
            )
        }
    },
    /**
     * Lower-case id "va_energytax" with configKey "energyeqpt".
     */
    VA_ENERGYTAX("va_energytax"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "energyeqpt",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_ENERGYTAX.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "ENERGYTX"; displayLabel true; paths ENGSAVTS/ENGSAVNS.
            return TopicContainer(
                dynamicContainerId =  VA_ENERGYTAX.topicId,
                containerId = "ENERGYTX",
                topicId = VA_ENERGYTAX.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/ENGSAVTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/ENGSAVNS"
            )
        }
    },
    /**
     * Lower-case id "va_historicrehabsub" with configKey "HistRehab".
     */
    VA_HISTORICREHABSUB("va_historicrehabsub"){
        override fun info(topicContext: TopicContext): TopicContainer {

            // The blank line after this object is only layout; the construction order is the same
            // as in other entries.
            val pon = PonProperties(
                configKey = "HistRehab",
                ponType = "tps"
            )

            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_HISTORICREHABSUB.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "HISTORICREHABILITATION" differs from VA_HISTORICREHABCR's "HISTREHAB",
            // so the two related topics keep separate containers.
            return TopicContainer(
                dynamicContainerId =  VA_HISTORICREHABSUB.topicId,
                containerId = "HISTORICREHABILITATION",
                topicId = VA_HISTORICREHABSUB.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/HSTRHBTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/HSTRHBNS"
            )
        }
    },
    /**
     * Lower-case id "va_lotteryprizes" with configKey "lottery01".
     */
    VA_LOTTERYPRIZES("va_lotteryprizes"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "lottery01",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_LOTTERYPRIZES.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "LOTTERYWIN"; paths VALOTTTS/VALOTTNS.
            return TopicContainer(
                dynamicContainerId =  VA_LOTTERYPRIZES.topicId,
                containerId = "LOTTERYWIN",
                topicId = VA_LOTTERYPRIZES.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VALOTTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VALOTTNS"
            )
        }
    },
    /**
     * Lower-case id "va_fooddonate" with configKey "FoodCropALT"; VA_FOODCROP uses "FoodCropTNC",
     * a different key.
     */
    VA_FOODDONATE("va_fooddonate"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FoodCropALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_FOODDONATE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "FOODCROPDONATIONADDN" is longer than VA_FOODCROP's "FOODCROPDONATION";
            // the two must stay distinct strings for the containers to differ.
            return TopicContainer(
                dynamicContainerId =  VA_FOODDONATE.topicId,
                containerId = "FOODCROPDONATIONADDN",
                topicId = VA_FOODDONATE.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FOODDNTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FOODDNNS"
            )
        }
    },
    /**
     * Lower-case id "va_landtransfer" with configKey "lndcrgain".
     */
    VA_LANDTRANSFER("va_landtransfer"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "lndcrgain",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_LANDTRANSFER.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "GAINCREDIT" shares no text with the id; paths LNDTRNTS/LNDTRNNS.
            return TopicContainer(
                dynamicContainerId =  VA_LANDTRANSFER.topicId,
                containerId = "GAINCREDIT",
                topicId = VA_LANDTRANSFER.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/LNDTRNTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/LNDTRNNS"
            )
        }
    },
    /**
     * Lower-case entry with no pon, like VA_GAINBONDS and VA_IDPIN.
     */
    VA_TOBACCO("va_tobacco"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_TOBACCO.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "TOBACCOBUYOUT" and displayLabel true, with the default pon.
            return TopicContainer(
                dynamicContainerId =  VA_TOBACCO.topicId,
                containerId = "TOBACCOBUYOUT",
                topicId = VA_TOBACCO.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/TBCQUOTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/TBCQUONS"
            )
        }
    },
    /**
     * Lower-case id "va_holocaustvictims" with configKey "Holocaust01".
     */
    VA_HOLOCAUSTVICTIMS("va_holocaustvictims"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "Holocaust01",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_HOLOCAUSTVICTIMS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "HVICTIMS"; paths HOLCSTTS/HOLCSTNS.
            return TopicContainer(
                dynamicContainerId =  VA_HOLOCAUSTVICTIMS.topicId,
                containerId = "HVICTIMS",
                topicId = VA_HOLOCAUSTVICTIMS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/HOLCSTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/HOLCSTNS"
            )
        }
    },
    /**
     * Lower-case id "va_eminentdomain" with configKey "GFEDALT".
     */
    VA_EMINENTDOMAIN("va_eminentdomain"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "GFEDALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_EMINENTDOMAIN.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "EMINENTDOMAIN" is the id upper-cased without its prefix; paths
            // EMTDMNTS/EMTDMNNS.
            return TopicContainer(
                dynamicContainerId =  VA_EMINENTDOMAIN.topicId,
                containerId = "EMINENTDOMAIN",
                topicId = VA_EMINENTDOMAIN.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EMTDMNTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EMTDMNNS"
            )
        }
    },
    /**
     * Lower-case id "va_otheradds" with configKey "AddsOnly"; OTHRESSUBS below uses "SubsOnly".
     */
    VA_OTHERADDS("va_otheradds"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "AddsOnly",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_OTHERADDS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "OTHRESADDS"; displayLabel true; paths OTHADDTS/OTHADDNS.
            return TopicContainer(
                dynamicContainerId =  VA_OTHERADDS.topicId,
                containerId = "OTHRESADDS",
                topicId = VA_OTHERADDS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/OTHADDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/OTHADDNS"
            )
        }
    },
    /**
     * Upper-case id "OTHRESSUBS" with configKey "SubsOnly".
     */
    OTHRESSUBS("OTHRESSUBS"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "SubsOnly",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = OTHRESSUBS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Its containerId is its own id, while the VA_OTHERADDS entry sets "OTHRESADDS" by
            // literal; the pair is kept aligned only by these strings.
            return TopicContainer(
                dynamicContainerId =  OTHRESSUBS.topicId,
                containerId = OTHRESSUBS.topicId,
                topicId = OTHRESSUBS.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/OTHSUBTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/OTHSUBNS"
            )
        }
    },
    /**
     * Lower-case id "va_otherconformadds"; configKey "FDCInfo" is shared with VA_OTHERCONFORMSUBS.
     */
    VA_OTHERCONFORMADDS("va_otherconformadds"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FDCInfo",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_OTHERCONFORMADDS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "OTHFDCADDS" keeps this container apart from its SUBS counterpart
            // despite the shared pon key.
            return TopicContainer(
                dynamicContainerId =  VA_OTHERCONFORMADDS.topicId,
                containerId = "OTHFDCADDS",
                topicId = VA_OTHERCONFORMADDS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FDCADDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FDCADDNS"
            )
        }
    },
    /**
     * Second user of configKey "FDCInfo"; each entry builds its own PonProperties with identical
     * values.
     */
    VA_OTHERCONFORMSUBS("va_otherconformsubs"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FDCInfo",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_OTHERCONFORMSUBS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "OTHFDCSUBS"; paths FDCSUBTS/FDCSUBNS.
            return TopicContainer(
                dynamicContainerId =  VA_OTHERCONFORMSUBS.topicId,
                containerId = "OTHFDCSUBS",
                topicId = VA_OTHERCONFORMSUBS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FDCSUBTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FDCSUBNS"
            )
        }
    },
    /**
     * Lower-case id "va_otherdeds" with configKey "OthDedALT".
     */
    VA_OTHERDEDS("va_otherdeds"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "OthDedALT",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_OTHERDEDS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "OTHRESDEDS", in line with the OTHRESADDS and OTHRESSUBS naming; paths
            // OTHDEDTS/OTHDEDNS.
            return TopicContainer(
                dynamicContainerId =  VA_OTHERDEDS.topicId,
                containerId = "OTHRESDEDS",
                topicId = VA_OTHERDEDS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/OTHDEDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/OTHDEDNS"
            )
        }
    },
    /**
     * Upper-case entry without pon.
     */
    RESOSTCGATEWAY("RESOSTCGATEWAY"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = RESOSTCGATEWAY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Pon-less container; paths OSTXCRTS/OSTXCRNS.
            return TopicContainer(
                dynamicContainerId =  RESOSTCGATEWAY.topicId,
                containerId = RESOSTCGATEWAY.topicId,
                topicId = RESOSTCGATEWAY.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/OSTXCRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/OSTXCRNS"
            )
        }
    },
    /**
     * configKey "LowIncEIC"; the id is LOWINCOMECR.
     */
    LOWINCOMECR("LOWINCOMECR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "LowIncEIC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = LOWINCOMECR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths LOEARNTS/LOEARNNS.
            return TopicContainer(
                dynamicContainerId =  LOWINCOMECR.topicId,
                containerId = LOWINCOMECR.topicId,
                topicId = LOWINCOMECR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/LOEARNTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/LOEARNNS"
            )
        }
    },
    /**
     * Lower-case id "va_livablehome" with configKey "LivHomeTNC".
     */
    VA_LIVABLEHOME("va_livablehome"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "LivHomeTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_LIVABLEHOME.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "DISHOME" shares no prefix with the id; displayLabel true.
            return TopicContainer(
                dynamicContainerId =  VA_LIVABLEHOME.topicId,
                containerId = "DISHOME",
                topicId = VA_LIVABLEHOME.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/LVHOMETS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/LVHOMENS"
            )
        }
    },
    /**
     * Lower-case id "va_neighborhood" with configKey "NeighborTNC".
     */
    VA_NEIGHBORHOOD("va_neighborhood"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "NeighborTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_NEIGHBORHOOD.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "NEIGHBORHOOD"; paths NEIGHBTS/NEIGHBNS.
            return TopicContainer(
                dynamicContainerId =  VA_NEIGHBORHOOD.topicId,
                containerId = "NEIGHBORHOOD",
                topicId = VA_NEIGHBORHOOD.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/NEIGHBTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/NEIGHBNS"
            )
        }
    },
    /**
     * Upper-case entry without pon.
     */
    FORRET("FORRET"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = FORRET.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id FORRET is repeated in all three id fields; paths FRNSRCTS/FRNSRCNS.
            return TopicContainer(
                dynamicContainerId =  FORRET.topicId,
                containerId = FORRET.topicId,
                topicId = FORRET.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FRNSRCTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FRNSRCNS"
            )
        }
    },
    /**
     * Lower-case id "va_biodiesel" whose configKey "biodiesel" is also lower-case.
     */
    VA_BIODIESEL("va_biodiesel"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "biodiesel",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_BIODIESEL.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "BIODIESEL" is the key upper-cased, but the code takes both from
            // separate literals.
            return TopicContainer(
                dynamicContainerId =  VA_BIODIESEL.topicId,
                containerId = "BIODIESEL",
                topicId = VA_BIODIESEL.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BIOGRNTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BIOGRNNS"
            )
        }
    },
    /**
     * Lower-case id "va_emissions" with configKey "VehEmTNC".
     */
    VA_EMISSIONS("va_emissions"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "VehEmTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_EMISSIONS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "EMISSIONS"; paths VEHEMSTS/VEHEMSNS.
            return TopicContainer(
                dynamicContainerId =  VA_EMISSIONS.topicId,
                containerId = "EMISSIONS",
                topicId = VA_EMISSIONS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VEHEMSTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VEHEMSNS"
            )
        }
    },
    /**
     * Lower-case id "va_motoroil" with configKey "MotOilTNC".
     */
    VA_MOTOROIL("va_motoroil"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "MotOilTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_MOTOROIL.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "MOTOROIL"; displayLabel true.
            return TopicContainer(
                dynamicContainerId =  VA_MOTOROIL.topicId,
                containerId = "MOTOROIL",
                topicId = VA_MOTOROIL.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/MOTOILTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/MOTOILNS"
            )
        }
    },
    /**
     * Lower-case id "va_workertraining" with configKey "TrainingTNC".
     */
    VA_WORKERTRAINING("va_workertraining"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "TrainingTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_WORKERTRAINING.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "WORKERTRAINING"; paths WRKTRNTS/WRKTRNNS.
            return TopicContainer(
                dynamicContainerId =  VA_WORKERTRAINING.topicId,
                containerId = "WORKERTRAINING",
                topicId = VA_WORKERTRAINING.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/WRKTRNTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/WRKTRNNS"
            )
        }
    },
    /**
     * Lower-case id "va_coalfield" with configKey "CoalTNC".
     */
    VA_COALFIELD("va_coalfield"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "CoalTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_COALFIELD.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "COALFIELD"; paths COALFDTS/COALFDNS.
            return TopicContainer(
                dynamicContainerId =  VA_COALFIELD.topicId,
                containerId = "COALFIELD",
                topicId = VA_COALFIELD.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/COALFDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/COALFDNS"
            )
        }
    },
    /**
     * Lower-case id "va_greenjobs" with configKey "GreenJobTNC".
     */
    VA_GREENJOBS("va_greenjobs"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "GreenJobTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_GREENJOBS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "GREEN" is shorter than the id; displayLabel true.
            return TopicContainer(
                dynamicContainerId =  VA_GREENJOBS.topicId,
                containerId = "GREEN",
                topicId = VA_GREENJOBS.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/GRNJOBTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/GRNJOBNS"
            )
        }
    },
    /**
     * configKey "MajBusTNC"; the id is MAJORBUS.
     */
    MAJORBUS("MAJORBUS"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "MajBusTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = MAJORBUS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths MAJBIZTS/MAJBIZNS.
            return TopicContainer(
                dynamicContainerId =  MAJORBUS.topicId,
                containerId = MAJORBUS.topicId,
                topicId = MAJORBUS.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/MAJBIZTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/MAJBIZNS"
            )
        }
    },
    /**
     * configKey "ResearchTNC"; the id is RDCREDIT.
     */
    RDCREDIT("RDCREDIT"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "ResearchTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = RDCREDIT.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Paths RANDDTS/RANDDNS still follow the TS/NS ending, despite the shorter stem.
            return TopicContainer(
                dynamicContainerId =  RDCREDIT.topicId,
                containerId = RDCREDIT.topicId,
                topicId = RDCREDIT.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/RANDDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/RANDDNS"
            )
        }
    },
    /**
     * Lower-case id "va_entzone" with configKey "EntZoneTNC".
     */
    VA_ENTZONE("va_entzone"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "EntZoneTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_ENTZONE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "ENTZONE"; paths ENTZONTS/ENTZONNS.
            return TopicContainer(
                dynamicContainerId =  VA_ENTZONE.topicId,
                containerId = "ENTZONE",
                topicId = VA_ENTZONE.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/ENTZONTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/ENTZONNS"
            )
        }
    },
    /**
     * Lower-case id "va_portvolume" with configKey "portvolcr".
     */
    VA_PORTVOLUME("va_portvolume"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "portvolcr",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_PORTVOLUME.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "PORTVOLCREDIT"; paths PRTVOLTS/PRTVOLNS.
            return TopicContainer(
                dynamicContainerId =  VA_PORTVOLUME.topicId,
                containerId = "PORTVOLCREDIT",
                topicId = VA_PORTVOLUME.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PRTVOLTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PRTVOLNS"
            )
        }
    },
    /**
     * Lower-case id "va_intertrade" with configKey "inttradecr".
     */
    VA_INTERTRADE("va_intertrade"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "inttradecr",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_INTERTRADE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "INTERTRADECR"; paths INTTRDTS/INTTRDNS.
            return TopicContainer(
                dynamicContainerId =  VA_INTERTRADE.topicId,
                containerId = "INTERTRADECR",
                topicId = VA_INTERTRADE.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/INTTRDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/INTTRDNS"
            )
        }
    },
    /**
     * Lower-case id "va_bargerail" with configKey "bargecr".
     */
    VA_BARGERAIL("va_bargerail"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "bargecr",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_BARGERAIL.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "BARGERAILCR"; paths BARGETS/BARGENS.
            return TopicContainer(
                dynamicContainerId =  VA_BARGERAIL.topicId,
                containerId = "BARGERAILCR",
                topicId = VA_BARGERAIL.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BARGETS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BARGENS"
            )
        }
    },
    /**
     * Lower-case id "va_motionpicture" with configKey "MoPicTNC".
     */
    VA_MOTIONPICTURE("va_motionpicture"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "MoPicTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_MOTIONPICTURE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "MPICTURE"; displayLabel true.
            return TopicContainer(
                dynamicContainerId =  VA_MOTIONPICTURE.topicId,
                containerId = "MPICTURE",
                topicId = VA_MOTIONPICTURE.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/MTNPICTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/MTNPICNS"
            )
        }
    },
    /**
     * configKey "PTETNC"; the id is PASSTHRU.
     */
    PASSTHRU("PASSTHRU"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "PTETNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = PASSTHRU.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths PTECRDTS/PTECRDNS.
            return TopicContainer(
                dynamicContainerId =  PASSTHRU.topicId,
                containerId = PASSTHRU.topicId,
                topicId = PASSTHRU.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PTECRDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PTECRDNS"
            )
        }
    },
    /**
     * configKey "RecycleTNC"; the id is RECYCLEMATERIALS.
     */
    RECYCLEMATERIALS("RECYCLEMATERIALS"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "RecycleTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = RECYCLEMATERIALS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times; paths RECYCLTS/RECYCLNS.
            return TopicContainer(
                dynamicContainerId =  RECYCLEMATERIALS.topicId,
                containerId = RECYCLEMATERIALS.topicId,
                topicId = RECYCLEMATERIALS.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/RECYCLTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/RECYCLNS"
            )
        }
    },
    /**
     * configKey "QualEqTNCp" ends in a lower-case letter; it is passed through unchanged.
     */
    SUBDEB("SUBDEB"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "QualEqTNCp",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = SUBDEB.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape; paths EQUSUBTS/EQUSUBNS.
            return TopicContainer(
                dynamicContainerId =  SUBDEB.topicId,
                containerId = SUBDEB.topicId,
                topicId = SUBDEB.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EQUSUBTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EQUSUBNS"
            )
        }
    },
    /**
     * Lower-case id "va_foodcrop" with configKey "FoodCropTNC", distinct from VA_FOODDONATE's
     * "FoodCropALT".
     */
    VA_FOODCROP("va_foodcrop"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FoodCropTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_FOODCROP.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "FOODCROPDONATION" is a prefix of VA_FOODDONATE's containerId but not
            // equal to it, so the containers stay separate.
            return TopicContainer(
                dynamicContainerId =  VA_FOODCROP.topicId,
                containerId = "FOODCROPDONATION",
                topicId = VA_FOODCROP.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FOODCRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FOODCRNS"
            )
        }
    },
    /**
     * Lower-case id "va_conservationtillage" with configKey "ConTillTNC".
     */
    VA_CONSERVATIONTILLAGE("va_conservationtillage"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "ConTillTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_CONSERVATIONTILLAGE.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "CONTILL" is one letter away from VA_TILLAGEEQUIP's "CONSTILL", so an
            // edit that drops or adds that letter would merge the two.
            return TopicContainer(
                dynamicContainerId =  VA_CONSERVATIONTILLAGE.topicId,
                containerId = "CONTILL",
                topicId = VA_CONSERVATIONTILLAGE.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PRSCEQTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PRSCEQNS"
            )
        }
    },
    /**
     * Lower-case id "va_tillageequip" with configKey "TillageTNC".
     */
    VA_TILLAGEEQUIP("va_tillageequip"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "TillageTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_TILLAGEEQUIP.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "CONSTILL"; paths CNSTILTS/CNSTILNS.
            return TopicContainer(
                dynamicContainerId =  VA_TILLAGEEQUIP.topicId,
                containerId = "CONSTILL",
                topicId = VA_TILLAGEEQUIP.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/CNSTILTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/CNSTILNS"
            )
        }
    },
    /**
     * Lower-case id "va_fertpest" with configKey "FertPestTNC".
     */
    VA_FERTPEST("va_fertpest"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "FertPestTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_FERTPEST.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "FERTPEST"; paths FERTEQTS/FERTEQNS.
            return TopicContainer(
                dynamicContainerId =  VA_FERTPEST.topicId,
                containerId = "FERTPEST",
                topicId = VA_FERTPEST.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/FERTEQTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/FERTEQNS"
            )
        }
    },
    /**
     * configKey "AgBestTNC"; the id is AGBESTMGMT.
     */
    AGBESTMGMT("AGBESTMGMT"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "AgBestTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = AGBESTMGMT.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths AGBESTTS/AGBESTNS.
            return TopicContainer(
                dynamicContainerId =  AGBESTMGMT.topicId,
                containerId = AGBESTMGMT.topicId,
                topicId = AGBESTMGMT.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/AGBESTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/AGBESTNS"
            )
        }
    },
    /**
     * configKey "grapeCr"; the id is WINOCREDIT.
     */
    WINOCREDIT("WINOCREDIT"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "grapeCr",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = WINOCREDIT.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times; paths VINEYDTS/VINEYDNS.
            return TopicContainer(
                dynamicContainerId =  WINOCREDIT.topicId,
                containerId = WINOCREDIT.topicId,
                topicId = WINOCREDIT.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VINEYDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VINEYDNS"
            )
        }
    },
    /**
     * Lower-case id "va_community" with configKey "CommOpTNC".
     */
    VA_COMMUNITY("va_community"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "CommOpTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_COMMUNITY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "COMMOPPTNITY" sits beside VA_HOUSING's "HSEOPPTNITY"; they are distinct
            // literals.
            return TopicContainer(
                dynamicContainerId =  VA_COMMUNITY.topicId,
                containerId = "COMMOPPTNITY",
                topicId = VA_COMMUNITY.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/CMPPTYTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/CMPPTYNS"
            )
        }
    },
    /**
     * configKey "SafetyTNC"; the id is SAFETY.
     */
    SAFETY("SAFETY"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "SafetyTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = SAFETY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths GUNSFYTS/GUNSFYNS.
            return TopicContainer(
                dynamicContainerId =  SAFETY.topicId,
                containerId = SAFETY.topicId,
                topicId = SAFETY.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/GUNSFYTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/GUNSFYNS"
            )
        }
    },
    /**
     * Lower-case id "va_hardwood" with configKey "HardwoodTNC".
     */
    VA_HARDWOOD("va_hardwood"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "HardwoodTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_HARDWOOD.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "HARDWOOD"; paths HARDWDTS/HARDWDNS.
            return TopicContainer(
                dynamicContainerId =  VA_HARDWOOD.topicId,
                containerId = "HARDWOOD",
                topicId = VA_HARDWOOD.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/HARDWDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/HARDWDNS"
            )
        }
    },
    /**
     * Lower-case id "va_historicrehabcr" with configKey "RehabTNC", unlike the "HistRehab" key of
     * VA_HISTORICREHABSUB.
     */
    VA_HISTORICREHABCR("va_historicrehabcr"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "RehabTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_HISTORICREHABCR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "HISTREHAB"; paths HISTCRTS/HISTCRNS.
            return TopicContainer(
                dynamicContainerId =  VA_HISTORICREHABCR.topicId,
                containerId = "HISTREHAB",
                topicId = VA_HISTORICREHABCR.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/HISTCRTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/HISTCRNS"
            )
        }
    },
    /**
     * Lower-case id "va_housing" with configKey "HouseOpTNC".
     */
    VA_HOUSING("va_housing"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "HouseOpTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_HOUSING.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "HSEOPPTNITY"; paths VAHOUSTS/VAHOUSNS.
            return TopicContainer(
                dynamicContainerId =  VA_HOUSING.topicId,
                containerId = "HSEOPPTNITY",
                topicId = VA_HOUSING.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VAHOUSTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VAHOUSNS"
            )
        }
    },
    /**
     * Lower-case id "va_landpreservation" with configKey "LandPresTNC".
     */
    VA_LANDPRESERVATION("va_landpreservation"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "LandPresTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_LANDPRESERVATION.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "LANDPRES"; paths LANDPVTS/LANDPVNS.
            return TopicContainer(
                dynamicContainerId =  VA_LANDPRESERVATION.topicId,
                containerId = "LANDPRES",
                topicId = VA_LANDPRESERVATION.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/LANDPVTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/LANDPVNS"
            )
        }
    },
    /**
     * Lower-case id "va_riparcred" with configKey "RiparianTNC".
     */
    VA_RIPARCRED("va_riparcred"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "RiparianTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_RIPARCRED.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "RIPARCREDIT"; paths WATERTS/WATERNS.
            return TopicContainer(
                dynamicContainerId =  VA_RIPARCRED.topicId,
                containerId = "RIPARCREDIT",
                topicId = VA_RIPARCRED.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/WATERTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/WATERNS"
            )
        }
    },
    /**
     * Lower-case id "va_trustbeneficiary" with configKey "TrustTNC".
     */
    VA_TRUSTBENEFICIARY("va_trustbeneficiary"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "TrustTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_TRUSTBENEFICIARY.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "TRUSTBENEFICIARYDEPCREDIT" is the longest literal container id;
            // displayLabel true.
            return TopicContainer(
                dynamicContainerId =  VA_TRUSTBENEFICIARY.topicId,
                containerId = "TRUSTBENEFICIARYDEPCREDIT",
                topicId = VA_TRUSTBENEFICIARY.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/BENEACTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/BENEACNS"
            )
        }
    },
    /**
     * configKey "EdImroveTNC" is passed exactly as spelled; a lookup on the pon side has to use
     * the same spelling.
     */
    EISCHOLAR("EISCHOLAR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "EdImroveTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = EISCHOLAR.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths EDSCHLTS/EDSCHLNS.
            return TopicContainer(
                dynamicContainerId =  EISCHOLAR.topicId,
                containerId = EISCHOLAR.topicId,
                topicId = EISCHOLAR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EDSCHLTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EDSCHLNS"
            )
        }
    },
    /**
     * configKey "TaxPayTNC"; the id is TAXPAYMENTS.
     */
    TAXPAYMENTS("TAXPAYMENTS"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "TaxPayTNC",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = TAXPAYMENTS.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times; paths VAWESTS/VAWESNS.
            return TopicContainer(
                dynamicContainerId =  TAXPAYMENTS.topicId,
                containerId = TAXPAYMENTS.topicId,
                topicId = TAXPAYMENTS.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VAWESTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VAWESNS"
            )
        }
    },
    /**
     * configKey "usetax" is the id lower-cased, but both are literals and nothing derives one from
     * the other.
     */
    USETAX("USETAX"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "usetax",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = USETAX.topicId
            )
            // Priority 4 with hasTelInfo true: one of the five prioritised entries, and one of the
            // three among them (with EXT_REGULAR and OTHERAMENDED) that also carry a pon.
            val metadata = Metadata(
                priority = 4,
                hasTelInfo = true,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape; paths USETAXTS/USETAXNS.
            return TopicContainer(
                dynamicContainerId =  USETAX.topicId,
                containerId = USETAX.topicId,
                topicId = USETAX.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/USETAXTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/USETAXNS"
            )
        }
    },
    /**
     * configKey "CollegeOTS"; the id is COLLEGESAVINGSDIRECTDEPOSIT.
     */
    COLLEGESAVINGSDIRECTDEPOSIT("COLLEGESAVINGSDIRECTDEPOSIT"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "CollegeOTS",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = COLLEGESAVINGSDIRECTDEPOSIT.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Paths CNT529TS/CNT529NS are separate from COLLEGE529's VA529 paths.
            return TopicContainer(
                dynamicContainerId =  COLLEGESAVINGSDIRECTDEPOSIT.topicId,
                containerId = COLLEGESAVINGSDIRECTDEPOSIT.topicId,
                topicId = COLLEGESAVINGSDIRECTDEPOSIT.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/CNT529TS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/CNT529NS"
            )
        }
    },
    /**
     * Unlike the other _LTOFF entries, this one builds a pon, with configKey "VolConOTS", so the
     * suffix says nothing about whether pon is set.
     */
    VOLCONTRIBS_LTOFF("VOLCONTRIBS_LTOFF"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "VolConOTS",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VOLCONTRIBS_LTOFF.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths VOLCNTTS/VOLCNTNS.
            return TopicContainer(
                dynamicContainerId =  VOLCONTRIBS_LTOFF.topicId,
                containerId = VOLCONTRIBS_LTOFF.topicId,
                topicId = VOLCONTRIBS_LTOFF.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VOLCNTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VOLCNTNS"
            )
        }
    },
    /**
     * Upper-case _LTOFF entry without pon.
     */
    WITHHOLDINGADJUSTMENT_LTOFF("WITHHOLDINGADJUSTMENT_LTOFF"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = WITHHOLDINGADJUSTMENT_LTOFF.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The only upper-case entry whose containerId is a literal rather than topicId:
            // "WITHOLDINGADJUSTMENT_LTOFF" is not equal to the id "WITHHOLDINGADJUSTMENT_LTOFF".
            // displayLabel stays false, so for this topic the containerId cannot be matched
            // against topicId.
            return TopicContainer(
                dynamicContainerId =  WITHHOLDINGADJUSTMENT_LTOFF.topicId,
                containerId = "WITHOLDINGADJUSTMENT_LTOFF",
                topicId = WITHHOLDINGADJUSTMENT_LTOFF.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/TAXWHTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/TAXWHNS"
            )
        }
    },
    /**
     * Upper-case _LTOFF entry without pon.
     */
    UNDERPAY_LTOFF("UNDERPAY_LTOFF"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = UNDERPAY_LTOFF.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times; paths UNDPAYTS/UNDPAYNS.
            return TopicContainer(
                dynamicContainerId =  UNDERPAY_LTOFF.topicId,
                containerId = UNDERPAY_LTOFF.topicId,
                topicId = UNDERPAY_LTOFF.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/UNDPAYTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/UNDPAYNS"
            )
        }
    },
    /**
     * configKey "ngicom14"; the id ESTIMATEDTAX_NNH keeps its underscore.
     */
    ESTIMATEDTAX_NNH("ESTIMATEDTAX_NNH"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "ngicom14",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = ESTIMATEDTAX_NNH.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths WESNYTS/WESNYNS.
            return TopicContainer(
                dynamicContainerId =  ESTIMATEDTAX_NNH.topicId,
                containerId = ESTIMATEDTAX_NNH.topicId,
                topicId = ESTIMATEDTAX_NNH.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/WESNYTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/WESNYNS"
            )
        }
    },
    /**
     * Upper-case entry without pon.
     */
    HCCCONTACTINFORMATION("HCCCONTACTINFORMATION"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = HCCCONTACTINFORMATION.topicId
            )
            // Priority 5 with hasTelInfo true, the highest number among the five prioritised
            // entries.
            val metadata = Metadata(
                priority = 5,
                hasTelInfo = true,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Pon-less container; paths HEALTHTS/HEALTHNS.
            return TopicContainer(
                dynamicContainerId =  HCCCONTACTINFORMATION.topicId,
                containerId = HCCCONTACTINFORMATION.topicId,
                topicId = HCCCONTACTINFORMATION.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/HEALTHTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/HEALTHNS"
            )
        }
    },
    /**
     * Upper-case _LTOFF entry without pon.
     */
    DECEASED_LTOFF("DECEASED_LTOFF"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = DECEASED_LTOFF.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times; paths DECEASTS/DECEASNS.
            return TopicContainer(
                dynamicContainerId =  DECEASED_LTOFF.topicId,
                containerId = DECEASED_LTOFF.topicId,
                topicId = DECEASED_LTOFF.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/DECEASTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/DECEASNS"
            )
        }
    },
    /**
     * Lower-case id "va_idpin" with no pon, the last of the three va_ entries built that way.
     */
    VA_IDPIN("va_idpin"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = VA_IDPIN.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // containerId "IDPIN" with displayLabel true, with the default pon.
            return TopicContainer(
                dynamicContainerId =  VA_IDPIN.topicId,
                containerId = "IDPIN",
                topicId = VA_IDPIN.topicId,
                displayLabel = true,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/VAPINTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/VAPINNS"
            )
        }
    },
    /**
     * The id "BOX1099G" mixes digits and letters and still equals the constant name. No pon.
     */
    BOX1099G("BOX1099G"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = BOX1099G.topicId
            )
            // m1099req is false here as in every entry, so the digits in this id do not change the
            // flag.
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Pon-less container; paths F1099GTS/F1099GNS.
            return TopicContainer(
                dynamicContainerId =  BOX1099G.topicId,
                containerId = BOX1099G.topicId,
                topicId = BOX1099G.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/F1099GTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/F1099GNS"
            )
        }
    },
    /**
     * configKey "ExtenOTS"; the id EXT_REGULAR keeps its underscore.
     */
    EXT_REGULAR("EXT_REGULAR"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "ExtenOTS",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = EXT_REGULAR.topicId
            )
            // Priority 1, the lowest number in the enum, with hasTelInfo true.
            val metadata = Metadata(
                priority = 1,
                hasTelInfo = true,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths EXTENDTS/EXTENDNS.
            return TopicContainer(
                dynamicContainerId =  EXT_REGULAR.topicId,
                containerId = EXT_REGULAR.topicId,
                topicId = EXT_REGULAR.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/EXTENDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/EXTENDNS"
            )
        }
    },
    /**
     * configKey "AmendOTS"; the id is OTHERAMENDED.
     */
    OTHERAMENDED("OTHERAMENDED"){
        override fun info(topicContext: TopicContext): TopicContainer {

            val pon = PonProperties(
                configKey = "AmendOTS",
                ponType = "tps"
            )
            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = OTHERAMENDED.topicId
            )
            // Priority 2 with hasTelInfo true, between EXT_REGULAR (1) and GENERALINFO (3).
            val metadata = Metadata(
                priority = 2,
                hasTelInfo = true,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Upper-case shape with pon; paths AMENDTS/AMENDNS.
            return TopicContainer(
                dynamicContainerId =  OTHERAMENDED.topicId,
                containerId = OTHERAMENDED.topicId,
                topicId = OTHERAMENDED.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                pon = pon,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/AMENDTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/AMENDNS"
            )
        }
    },
    /**
     * Upper-case _LTOFF entry without pon.
     */
    PDFATTACH_LTOFF("PDFATTACH_LTOFF"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = PDFATTACH_LTOFF.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // Pon-less container; paths PDFATTTS/PDFATTNS.
            return TopicContainer(
                dynamicContainerId =  PDFATTACH_LTOFF.topicId,
                containerId = PDFATTACH_LTOFF.topicId,
                topicId = PDFATTACH_LTOFF.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/PDFATTTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/PDFATTNS"
            )
        }
    },
    /**
     * Last declared constant and so the highest ordinal; it builds no pon. The semicolon that
     * closes this entry ends the constant list, so any member added to the enum body goes after
     * it.
     */
    BOTTOMLINERECAP("BOTTOMLINERECAP"){
        override fun info(topicContext: TopicContext): TopicContainer {


            val myStuffTopicProperties = MyStuffTopicProperties(
                dynamicTopicId = BOTTOMLINERECAP.topicId
            )
            val metadata = Metadata(
                priority = null,
                hasTelInfo = false,
                m1099req = false,
                isUserAction = true,
                displayComponent = true,
                amountKeys = emptyList(),
                previousAmBasedKeys = emptyList()
            )
            // The id is repeated three times with displayLabel false; paths TAXSUMTS/TAXSUMNS.
            return TopicContainer(
                dynamicContainerId =  BOTTOMLINERECAP.topicId,
                containerId = BOTTOMLINERECAP.topicId,
                topicId = BOTTOMLINERECAP.topicId,
                displayLabel = false,
                myStuffTopicProperties = myStuffTopicProperties,
                metadata = metadata,
                topicRoot = "/returns/VAI/Return/VAI/HNGI/TAXSUMTS",
                topicNonRoot = "/returns/VAI/Return/VAI/HNGI/TAXSUMNS"
            )
        }
    };
}
