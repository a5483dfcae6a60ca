/*
 * Builds a fixed catalogue of topics, each of which creates its own TopicContainer on demand
 * through info, with nothing cached and no state shared between constants or between calls. Every
 * constant follows the same recipe: a MyStuffTopicProperties whose type repeats the topic id, a
 * Metadata carrying formId, notes and warning flags, an optional PonProperties, and a
 * TopicContainer that joins them with a title string and a pair of JSON paths under one common
 * prefix. No constant reads the TopicContext argument, so the values in the result depend only on
 * which constant is called. Declaration order fixes each constant's ordinal and its position in
 * values(), so moving a constant changes both.
 */
package com.intuit.ctg.fuego.topic.ri_landingtables.model

import com.intuit.sok.interview.topic.TopicContext
import com.intuit.tax.taxdev.landingtable.starter.core.model.Metadata
import com.intuit.tax.taxdev.landingtable.starter.core.model.MyStuffTopicProperties
import com.intuit.tax.taxdev.landingtable.starter.core.model.PonProperties
import com.intuit.tax.taxdev.landingtable.starter.core.model.Topic
import com.intuit.tax.taxdev.landingtable.starter.core.model.TopicContainer

/**
 * topicId holds the string each constant passes to the constructor, and each info reads it back
 * through its own constant to fill the container id. The type and widgetId values inside each body
 * are separate literals that hold the same string, so changing a topic id means editing the
 * constructor argument, the type literal and the widgetId literal together, or the three will
 * disagree.
 */
enum class Rhode_IslandTopic(val topicId: String) : Topic {

    /**
     * Ordinal 0. It is one of nine constants with a non-null formId. Its formId, 3, is also used
     * by RI_UNDERPAY; the two differ in notes (true here, false there) and warning (false here,
     * true there), so formId alone does not single out one constant.
     */
    RI_GENERALINFO("ri_generalinfo") {
        // The topicContext parameter is not read here or in any other constant. Every call builds
        // new properties, metadata and container objects from the literals below, so two calls
        // return separate instances that hold the same values.
        override fun info(topicContext: TopicContext): TopicContainer {
            // label and description are null, and hidden is false; every constant in the enum
            // passes these same three values. Only type changes from one constant to the next, and
            // it always equals the topic id string.
            var properties = MyStuffTopicProperties(
                type = "ri_generalinfo",
                label = null,
                description = null,
                hidden = false
            )
            // The two trailing emptyList() arguments are positional and bind to Metadata's sixth
            // and seventh parameters. Kotlin accepts positional arguments after named ones only
            // while every named argument sits in its own position. Reordering the five named
            // arguments above would therefore stop this call from compiling. The same holds for
            // every Metadata call in the enum.
            val metadata = Metadata(
                formId = 3,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // All arguments are named, so their order does not matter. This constant lists title
            // before widgetId, while every other constant lists widgetId first. jsonPathSlice and
            // jsonPathResponse share the prefix /returns/RII/Return/RII/HNGI/ and differ only in
            // the TS or NS ending of the last segment, here GENINFTS and GENINFNS. Every constant
            // keeps that pairing.
            return TopicContainer(
                id = RI_GENERALINFO.topicId,
                title = "GENINFO",
                widgetId = "ri_generalinfo",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/GENINFTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/GENINFNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 1. formId 4 with notes on and warning off. RI_OVERPAY reuses formId 4 with both
     * flags flipped, which is the same overlap seen between RI_GENERALINFO and RI_UNDERPAY.
     */
    RI_HEALTHINSURANCE("ri_healthinsurance") {
        // Example: RI_HEALTHINSURANCE.info(anyContext) returns a container whose id, widgetId and
        // properties.type are all "ri_healthinsurance" and whose title is "CHECKIFYOUHAVE",
        // whatever context is passed.
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_healthinsurance",
                label = null,
                description = null,
                hidden = false
            )
            // notes = true appears only together with a non-null formId across the enum, and no
            // constant sets both notes and warning to true.
            val metadata = Metadata(
                formId = 4,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // ponProperties stays null because this constant builds no PonProperties. The HEALTH
            // stem gains TS for the slice path and NS for the response path.
            return TopicContainer(
                id = RI_HEALTHINSURANCE.topicId,
                widgetId = "ri_healthinsurance",
                title = "CHECKIFYOUHAVE",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/HEALTHTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/HEALTHNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 2. This is the first constant in the default shape: formId null, notes and warning
     * false, and no PonProperties. Thirty-seven constants share this exact shape and differ only
     * in id, title and path segment.
     */
    RI_TUITIONSAVINGS("ri_tuitionsavings") {
        // As in every constant, the result is assembled without any lookup or branching, so info
        // never fails and never returns null for a declared constant.
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_tuitionsavings",
                label = null,
                description = null,
                hidden = false
            )
            // A null formId combined with notes = false and warning = false is the Metadata every
            // default-shape constant passes. Only the nine constants with a form number set either
            // flag.
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The TUISVG stem is followed by TS in the slice path and NS in the response path.
            // Keeping that single-stem pairing lets the two paths of a topic be found from each
            // other by swapping the last two letters.
            return TopicContainer(
                id = RI_TUITIONSAVINGS.topicId,
                widgetId = "ri_tuitionsavings",
                title = "TUITIONSAVINGS",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/TUISVGTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/TUISVGNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 3. Same default shape as RI_TUITIONSAVINGS. The only differences are the id string,
     * the title RECAPTUITION and the TUIREC path stem.
     */
    RI_TUITIONRECAPTURE("ri_tuitionrecapture") {
        // The returned container carries required = true, a value every constant passes. No topic
        // in this enum marks itself optional.
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_tuitionrecapture",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // subTopics and actions are null here as in every constant, so each container is flat,
            // with no nested topics or attached actions.
            return TopicContainer(
                id = RI_TUITIONRECAPTURE.topicId,
                widgetId = "ri_tuitionrecapture",
                title = "RECAPTUITION",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/TUIRECTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/TUIRECNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 4. This is the first of the nine constants that attach a PonProperties. It and
     * RI_FAMILYEDUCATIONRECAPTURE both pass the path "Education", so that path value does not
     * identify a single topic.
     */
    RI_FAMILYEDUCATIONINCOME("ri_familyeducationincome") {
        // Builds the PonProperties first, then the same properties and metadata every constant
        // builds. Only the extra object and its hand-off to the container set this constant apart
        // from the default shape.
        override fun info(topicContext: TopicContext): TopicContainer {
            // tag "tps" is the value all nine PonProperties instances pass; only path varies
            // between them.
            val ponProperties = PonProperties(
                path = "Education",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_familyeducationincome",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // ponProperties is passed through here instead of the null used by constants without
            // one. The title FAMEDADJ2 is one character longer than the FAMEDADJ used by the next
            // constant, so the two titles are easy to swap by mistake.
            return TopicContainer(
                id = RI_FAMILYEDUCATIONINCOME.topicId,
                widgetId = "ri_familyeducationincome",
                title = "FAMEDADJ2",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/FMEDINTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/FMEDINNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 5. Mirrors RI_FAMILYEDUCATIONINCOME: same PonProperties path and tag, same metadata,
     * different id, title and path stem.
     */
    RI_FAMILYEDUCATIONRECAPTURE("ri_familyeducationrecapture") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // This is a new instance with the same values as the one built in
            // RI_FAMILYEDUCATIONINCOME; the two constants never share an object.
            val ponProperties = PonProperties(
                path = "Education",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_familyeducationrecapture",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // FMEDRETS and FMEDRENS differ from the income topic's FMEDINTS and FMEDINNS in two
            // letters of the stem. Copying either block to create a new topic requires both path
            // strings to be edited.
            return TopicContainer(
                id = RI_FAMILYEDUCATIONRECAPTURE.topicId,
                widgetId = "ri_familyeducationrecapture",
                title = "FAMEDADJ",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/FMEDRETS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/FMEDRENS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 6, in the default shape. Its stem EXMMED begins with the same three letters as
     * EXMINC in RI_HISTORICPRODUCTIONINC, so the two should not be confused when editing paths.
     */
    RI_SCITUATEMSAEXEMPT("ri_scituatemsaexempt") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_scituatemsaexempt",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title EXEMPTMEDICAL, with the EXMMED stem taking the TS and NS endings.
            return TopicContainer(
                id = RI_SCITUATEMSAEXEMPT.topicId,
                widgetId = "ri_scituatemsaexempt",
                title = "EXEMPTMEDICAL",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/EXMMEDTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/EXMMEDNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 7, in the default shape. The title MEDSAVINGS and the SCIMSA stem are its only
     * distinguishing values apart from the id.
     */
    RI_SCITUATEMSARECAPTURE("ri_scituatemsarecapture") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_scituatemsarecapture",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Example: the slice path resolves to /returns/RII/Return/RII/HNGI/SCIMSATS and the
            // response path to the same string ending in SCIMSANS.
            return TopicContainer(
                id = RI_SCITUATEMSARECAPTURE.topicId,
                widgetId = "ri_scituatemsarecapture",
                title = "MEDSAVINGS",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/SCIMSATS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/SCIMSANS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 8, in the default shape. Its title MILITARYSPOUSE is the id without the ri_ prefix,
     * written in capitals; many but not all constants follow that pattern.
     */
    RI_MILITARYSPOUSE("ri_militaryspouse") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_militaryspouse",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // MILSPS stem; the next constant uses MILPAY, so the two military topics differ by
            // three letters in their paths.
            return TopicContainer(
                id = RI_MILITARYSPOUSE.topicId,
                widgetId = "ri_militaryspouse",
                title = "MILITARYSPOUSE",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/MILSPSTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/MILSPSNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 9, in the default shape. Its title MILITARYPAYNONRESIDENT, at 22 characters, is the
     * longest title in the enum, and it spells out what the id abbreviates as nonres.
     */
    RI_MILITARYPAYNONRES("ri_militarypaynonres") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_militarypaynonres",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths follow the shared prefix with the MILPAY stem.
            return TopicContainer(
                id = RI_MILITARYPAYNONRES.topicId,
                widgetId = "ri_militarypaynonres",
                title = "MILITARYPAYNONRESIDENT",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/MILPAYTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/MILPAYNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 10. formId 6 with notes on, the third constant to carry a form number.
     */
    RI_RAILROADRETIREMENT("ri_railroadretirement") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_railroadretirement",
                label = null,
                description = null,
                hidden = false
            )
            // formId 6 is used by this constant only. Among the nine non-null values, only 3 and 4
            // appear twice.
            val metadata = Metadata(
                formId = 6,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The title HASRRBDEDUCTION is unlike the id. The RAILRT stem gives RAILRTTS and
            // RAILRTNS.
            return TopicContainer(
                id = RI_RAILROADRETIREMENT.topicId,
                widgetId = "ri_railroadretirement",
                title = "HASRRBDEDUCTION",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/RAILRTTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/RAILRTNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 11, in the default shape, with title DOMPARTNER and the DOMPAR stem.
     */
    RI_DOMESTICPARTNERHINS("ri_domesticpartnerhins") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_domesticpartnerhins",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Example: the container's widgetId "ri_domesticpartnerhins" comes from a literal, not
            // from topicId, even though both hold the same text.
            return TopicContainer(
                id = RI_DOMESTICPARTNERHINS.topicId,
                widgetId = "ri_domesticpartnerhins",
                title = "DOMPARTNER",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/DOMPARTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/DOMPARNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 12, in the default shape. The title ARTS matches the id suffix in capitals.
     */
    RI_ARTS("ri_arts") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_arts",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The stem here is ARTS itself, so the paths end ARTSTS and ARTSNS; the TS or NS
            // ending rule still holds.
            return TopicContainer(
                id = RI_ARTS.topicId,
                widgetId = "ri_arts",
                title = "ARTS",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/ARTSTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/ARTSNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 13, in the default shape, with title ORGAN and the ORGAN stem.
     */
    RI_ORGANTRANSPLANT("ri_organtransplant") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_organtransplant",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // ORGANTS and ORGANNS are the two path endings; nothing else in this container differs
            // from the default shape apart from the id and title.
            return TopicContainer(
                id = RI_ORGANTRANSPLANT.topicId,
                widgetId = "ri_organtransplant",
                title = "ORGAN",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/ORGANTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/ORGANNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 14, in the default shape. Its JOBGRO stem differs from the JOBINC stem of
     * RI_JOBSINCENTIVE, which, unlike this constant, also attaches a PonProperties.
     */
    RI_JOBGROWTH("ri_jobgrowth") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_jobgrowth",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title JOBGRO, identical to the path stem.
            return TopicContainer(
                id = RI_JOBGROWTH.topicId,
                widgetId = "ri_jobgrowth",
                title = "JOBGRO",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/JOBGROTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/JOBGRONS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 15, in the default shape. The title TAXMODIFICATION and the TAXINC stem share no
     * text with the id beyond "tax".
     */
    RI_EMPLOYERTAXINCENTIVES("ri_employertaxincentives") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_employertaxincentives",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths end TAXINCTS and TAXINCNS.
            return TopicContainer(
                id = RI_EMPLOYERTAXINCENTIVES.topicId,
                widgetId = "ri_employertaxincentives",
                title = "TAXMODIFICATION",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/TAXINCTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/TAXINCNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 16. This is the second distinct PonProperties path in the enum, after "Education".
     */
    RI_PAYCHECKPROTECTION("ri_paycheckprotection") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // path "TaxablePPPLoan" with the usual tag "tps"; no other constant uses this path.
            val ponProperties = PonProperties(
                path = "TaxablePPPLoan",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_paycheckprotection",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The container receives the ponProperties object built above. The PAYPRO stem gives
            // PAYPROTS and PAYPRONS.
            return TopicContainer(
                id = RI_PAYCHECKPROTECTION.topicId,
                widgetId = "ri_paycheckprotection",
                title = "PPPLOANFORGIVE",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PAYPROTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PAYPRONS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 17, in the default shape. The id string ri_provissionsaddback is repeated exactly in
     * the type and widgetId literals, so all three must be kept identical.
     */
    RI_PROVISSIONSADDBACK("ri_provissionsaddback") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_provissionsaddback",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // HR1AddBack is the only title in the enum that mixes upper and lower case; every
            // other title is in capitals.
            return TopicContainer(
                id = RI_PROVISSIONSADDBACK.topicId,
                widgetId = "ri_provissionsaddback",
                title = "HR1AddBack",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PROADDTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PROADDNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 18, in the default shape. Its title "RD" is the shortest in the enum.
     */
    RI_RESEARCH("ri_research") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_research",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // RESEAR stem, giving RESEARTS and RESEARNS.
            return TopicContainer(
                id = RI_RESEARCH.topicId,
                widgetId = "ri_research",
                title = "RD",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/RESEARTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/RESEARNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 19, in the default shape. The title EXPELIG is also the path stem, so the paths end
     * EXPELIGTS and EXPELIGNS.
     */
    RI_DISALLOWEDEXPENDITURES("ri_disallowedexpenditures") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_disallowedexpenditures",
                label = null,
                description = null,
                hidden = false
            )
            // Same null formId and false flags as every default-shape constant.
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            return TopicContainer(
                id = RI_DISALLOWEDEXPENDITURES.topicId,
                widgetId = "ri_disallowedexpenditures",
                title = "EXPELIG",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/EXPELIGTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/EXPELIGNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 20, in the default shape. The title AMORADJ is reused unchanged as the path stem.
     */
    RI_AMORTIZATIONADJ("ri_amortizationadj") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_amortizationadj",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths end AMORADJTS and AMORADJNS.
            return TopicContainer(
                id = RI_AMORTIZATIONADJ.topicId,
                widgetId = "ri_amortizationadj",
                title = "AMORADJ",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/AMORADJTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/AMORADJNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 21, in the default shape, with title CAPINVSMBIZ and the shorter CAPINV stem.
     */
    RI_CAPITALINVESTEXCL("ri_capitalinvestexcl") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_capitalinvestexcl",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The stem is cut from the title here rather than taken from it whole.
            return TopicContainer(
                id = RI_CAPITALINVESTEXCL.topicId,
                widgetId = "ri_capitalinvestexcl",
                title = "CAPINVSMBIZ",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/CAPINVTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/CAPINVNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 22, in the default shape. The title VENTURECAPITAL matches the id suffix; the stem
     * is VENCAP.
     */
    RI_VENTURECAPITAL("ri_venturecapital") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_venturecapital",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Example: RI_VENTURECAPITAL.info(ctx).jsonPathResponse is
            // /returns/RII/Return/RII/HNGI/VENCAPNS.
            return TopicContainer(
                id = RI_VENTURECAPITAL.topicId,
                widgetId = "ri_venturecapital",
                title = "VENTURECAPITAL",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/VENCAPTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/VENCAPNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 23, in the default shape. The title EXEMPTINC and the EXMINC stem, which shares its
     * first three letters with RI_SCITUATEMSAEXEMPT's EXMMED.
     */
    RI_HISTORICPRODUCTIONINC("ri_historicproductioninc") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_historicproductioninc",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths end EXMINCTS and EXMINCNS.
            return TopicContainer(
                id = RI_HISTORICPRODUCTIONINC.topicId,
                widgetId = "ri_historicproductioninc",
                title = "EXEMPTINC",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/EXMINCTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/EXMINCNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 24, in the default shape. Its HISPRO stem differs by one letter from the HISPRE stem
     * of RI_HISTORICPRESERVATION; a typo in either would point one topic at the other's paths.
     */
    RI_HISTORICPRODUCTIONRECAPTURE("ri_historicproductionrecapture") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_historicproductionrecapture",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title HISTTXCR, with paths HISPROTS and HISPRONS.
            return TopicContainer(
                id = RI_HISTORICPRODUCTIONRECAPTURE.topicId,
                widgetId = "ri_historicproductionrecapture",
                title = "HISTTXCR",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/HISPROTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/HISPRONS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 25, in the default shape, with title DEPRADJ and the DEPADJ stem, which drops one
     * letter from the title.
     */
    RI_DEPRECIATIONADJ("ri_depreciationadj") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_depreciationadj",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // DEPADJTS and DEPADJNS.
            return TopicContainer(
                id = RI_DEPRECIATIONADJ.topicId,
                widgetId = "ri_depreciationadj",
                title = "DEPRADJ",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/DEPADJTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/DEPADJNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 26, in the default shape. It and the next constant form a pair whose titles differ
     * only by the SUB suffix.
     */
    RI_FIDUCIARYINCOME("ri_fiduciaryincome") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_fiduciaryincome",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title FIDUCIARYADJ, with the FIDINC stem.
            return TopicContainer(
                id = RI_FIDUCIARYINCOME.topicId,
                widgetId = "ri_fiduciaryincome",
                title = "FIDUCIARYADJ",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/FIDINCTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/FIDINCNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 27, in the default shape. The title FIDUCIARYADJSUB extends the previous constant's
     * title.
     */
    RI_FIDUCIARYINCOMELOSS("ri_fiduciaryincomeloss") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_fiduciaryincomeloss",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // FIDLOS stem, giving FIDLOSTS and FIDLOSNS.
            return TopicContainer(
                id = RI_FIDUCIARYINCOMELOSS.topicId,
                widgetId = "ri_fiduciaryincomeloss",
                title = "FIDUCIARYADJSUB",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/FIDLOSTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/FIDLOSNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 28. It attaches a PonProperties with path "PassThruTax". It is one of three
     * constants whose stems start with PTE; only this one and RI_PASSTHRUCASHBASIS attach a
     * PonProperties, while RI_PASSTHRUWH does not.
     */
    RI_PASSTHRUTAX("ri_passthrutax") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // tag "tps", as in every PonProperties here.
            val ponProperties = PonProperties(
                path = "PassThruTax",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_passthrutax",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // PTETAX stem; the container carries the ponProperties built above.
            return TopicContainer(
                id = RI_PASSTHRUTAX.topicId,
                widgetId = "ri_passthrutax",
                title = "PASSTHRU",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PTETAXTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PTETAXNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 29. PonProperties path "PassThruCashBasis", used only here.
     */
    RI_PASSTHRUCASHBASIS("ri_passthrucashbasis") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // This PonProperties is built before the other two objects, in the same order as in
            // every constant that has one; the order has no effect because none of these
            // constructions depends on another.
            val ponProperties = PonProperties(
                path = "PassThruCashBasis",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_passthrucashbasis",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title PTECASHBASIS, with the shorter stem PTECB.
            return TopicContainer(
                id = RI_PASSTHRUCASHBASIS.topicId,
                widgetId = "ri_passthrucashbasis",
                title = "PTECASHBASIS",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PTECBTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PTECBNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 30, in the default shape. It shares the title BUSALLOC_LTOFF with RI_NRINCOMEADJ, so
     * the title does not identify a single topic; the id and paths do.
     */
    RI_PYINCOMEADJ("ri_pyincomeadj") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_pyincomeadj",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths PYINCATS and PYINCANS distinguish this container from the one with the same
            // title.
            return TopicContainer(
                id = RI_PYINCOMEADJ.topicId,
                widgetId = "ri_pyincomeadj",
                title = "BUSALLOC_LTOFF",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PYINCATS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PYINCANS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 31, in the default shape. Same title as RI_PYINCOMEADJ, with a different id and the
     * NRINCA stem.
     */
    RI_NRINCOMEADJ("ri_nrincomeadj") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_nrincomeadj",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Example: both BUSALLOC_LTOFF containers have required = true and the same metadata,
            // so jsonPathSlice ending NRINCATS versus PYINCATS, together with the id, is what
            // separates them.
            return TopicContainer(
                id = RI_NRINCOMEADJ.topicId,
                widgetId = "ri_nrincomeadj",
                title = "BUSALLOC_LTOFF",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/NRINCATS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/NRINCANS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 32, in the default shape. Title USETAX and stem USETAX are the same text.
     */
    RI_USETAX("ri_usetax") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_usetax",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths end USETAXTS and USETAXNS.
            return TopicContainer(
                id = RI_USETAX.topicId,
                widgetId = "ri_usetax",
                title = "USETAX",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/USETAXTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/USETAXNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 33, in the default shape, with title RESOTHPAY and the OTHPAY stem.
     */
    RI_OTHERPAYMENTS("ri_otherpayments") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_otherpayments",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The OTHPAY stem takes the TS and NS endings.
            return TopicContainer(
                id = RI_OTHERPAYMENTS.topicId,
                widgetId = "ri_otherpayments",
                title = "RESOTHPAY",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/OTHPAYTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/OTHPAYNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 34. formId 8 with notes on. It is one of seven constants that set notes = true.
     */
    RI_PROPERTYTAXRELIEF("ri_propertytaxrelief") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_propertytaxrelief",
                label = null,
                description = null,
                hidden = false
            )
            // formId 8 appears only here.
            val metadata = Metadata(
                formId = 8,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The four-letter title SCHH, with the PROPRL stem.
            return TopicContainer(
                id = RI_PROPERTYTAXRELIEF.topicId,
                widgetId = "ri_propertytaxrelief",
                title = "SCHH",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PROPRLTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PROPRLNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 35. formId 9, the highest form number in the enum, with notes on and warning off.
     */
    RI_OTHERSTATE("ri_otherstate") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_otherstate",
                label = null,
                description = null,
                hidden = false
            )
            // Same flag pattern as every other notes-on constant: notes true, warning false.
            val metadata = Metadata(
                formId = 9,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title OTHERTAXESPAID, with the OTHST stem giving OTHSTTS and OTHSTNS.
            return TopicContainer(
                id = RI_OTHERSTATE.topicId,
                widgetId = "ri_otherstate",
                title = "OTHERTAXESPAID",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/OTHSTTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/OTHSTNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 36, in the default shape. It shares the PTE stem start with the two earlier
     * pass-through constants but passes null ponProperties.
     */
    RI_PASSTHRUWH("ri_passthruwh") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_passthruwh",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title RPASSTHRU, with the PTEWH stem.
            return TopicContainer(
                id = RI_PASSTHRUWH.topicId,
                widgetId = "ri_passthruwh",
                title = "RPASSTHRU",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/PTEWHTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/PTEWHNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 37, in the default shape, with title NRREALEST and the NRREAL stem.
     */
    RI_NRREALESTATEWH("ri_nrrealestatewh") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_nrrealestatewh",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths end NRREALTS and NRREALNS.
            return TopicContainer(
                id = RI_NRREALESTATEWH.topicId,
                widgetId = "ri_nrrealestatewh",
                title = "NRREALEST",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/NRREALTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/NRREALNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 38. PonProperties path "Wavemaker", used only here.
     */
    RI_WAVEMAKER("ri_wavemaker") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // tag "tps" again; only path changes between PonProperties instances.
            val ponProperties = PonProperties(
                path = "Wavemaker",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_wavemaker",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The title WAVEMAKER and the WAVEMK stem; the container carries the ponProperties
            // built above.
            return TopicContainer(
                id = RI_WAVEMAKER.topicId,
                widgetId = "ri_wavemaker",
                title = "WAVEMAKER",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/WAVEMKTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/WAVEMKNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 39, in the default shape. The HOME stem is shorter than the title HOMEOWNER.
     */
    RI_HOMEOWNER("ri_homeowner") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_homeowner",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Paths end HOMETS and HOMENS.
            return TopicContainer(
                id = RI_HOMEOWNER.topicId,
                widgetId = "ri_homeowner",
                title = "HOMEOWNER",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/HOMETS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/HOMENS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 40, in the default shape, with title SCHOLARSHIPS and the SCHOLR stem.
     */
    RI_SCHOLARSHIPS("ri_scholarships") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_scholarships",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // SCHOLRTS and SCHOLRNS.
            return TopicContainer(
                id = RI_SCHOLARSHIPS.topicId,
                widgetId = "ri_scholarships",
                title = "SCHOLARSHIPS",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/SCHOLRTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/SCHOLRNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 41, in the default shape. The title LOWINCOMEHOUSING matches the id suffix.
     */
    RI_LOWINCOMEHOUSING("ri_lowincomehousing") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_lowincomehousing",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // LOWINC stem for both paths.
            return TopicContainer(
                id = RI_LOWINCOMEHOUSING.topicId,
                widgetId = "ri_lowincomehousing",
                title = "LOWINCOMEHOUSING",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/LOWINCTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/LOWINCNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 42, in the default shape. Its HISPRE stem is one letter away from
     * RI_HISTORICPRODUCTIONRECAPTURE's HISPRO.
     */
    RI_HISTORICPRESERVATION("ri_historicpreservation") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_historicpreservation",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title HISTBUILD, with paths HISPRETS and HISPRENS.
            return TopicContainer(
                id = RI_HISTORICPRESERVATION.topicId,
                widgetId = "ri_historicpreservation",
                title = "HISTBUILD",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/HISPRETS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/HISPRENS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 43. PonProperties path "JobCredit", used only here.
     */
    RI_JOBSINCENTIVE("ri_jobsincentive") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // The usual "tps" tag.
            val ponProperties = PonProperties(
                path = "JobCredit",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_jobsincentive",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The title JOBSCR and the JOBINC stem; ponProperties is passed through instead of
            // null.
            return TopicContainer(
                id = RI_JOBSINCENTIVE.topicId,
                widgetId = "ri_jobsincentive",
                title = "JOBSCR",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/JOBINCTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/JOBINCNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 44. PonProperties path "Rebuild", used only here.
     */
    RI_REBUILDCREDIT("ri_rebuildcredit") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // Built on every call, like the other objects in this body.
            val ponProperties = PonProperties(
                path = "Rebuild",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_rebuildcredit",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title REBUILD, with the REBCRD stem.
            return TopicContainer(
                id = RI_REBUILDCREDIT.topicId,
                widgetId = "ri_rebuildcredit",
                title = "REBUILD",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/REBCRDTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/REBCRDNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 45, in the default shape, with title MOTIONPIC and the MOTPIC stem.
     */
    RI_MOTIONPICTURE("ri_motionpicture") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_motionpicture",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // MOTPICTS and MOTPICNS.
            return TopicContainer(
                id = RI_MOTIONPICTURE.topicId,
                widgetId = "ri_motionpicture",
                title = "MOTIONPIC",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/MOTPICTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/MOTPICNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 46. This is the last constant with a PonProperties, whose path is "LeadRed".
     */
    RI_LEADPAINT("ri_leadpaint") {
        override fun info(topicContext: TopicContext): TopicContainer {
            // The same "tps" tag as the other eight PonProperties instances.
            val ponProperties = PonProperties(
                path = "LeadRed",
                tag = "tps"
            )
            val properties = MyStuffTopicProperties(
                type = "ri_leadpaint",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title LEADPAINT, with the LEADPT stem.
            return TopicContainer(
                id = RI_LEADPAINT.topicId,
                widgetId = "ri_leadpaint",
                title = "LEADPAINT",
                required = true,
                properties = properties,
                ponProperties = ponProperties,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/LEADPTTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/LEADPTNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 47, in the default shape. The title RECAPTURE is short, although several earlier ids
     * also contain "recapture".
     */
    RI_CREDITRECAPTURE("ri_creditrecapture") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_creditrecapture",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // The RECAP stem gives RECAPTS and RECAPNS.
            return TopicContainer(
                id = RI_CREDITRECAPTURE.topicId,
                widgetId = "ri_creditrecapture",
                title = "RECAPTURE",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/RECAPTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/RECAPNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 48, in the default shape, with title ELECTORAL and the ELECT stem.
     */
    RI_ELECTORAL("ri_electoral") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_electoral",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // ELECTTS and ELECTNS.
            return TopicContainer(
                id = RI_ELECTORAL.topicId,
                widgetId = "ri_electoral",
                title = "ELECTORAL",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/ELECTTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/ELECTNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 49, in the default shape. The title DONATIONSSCH_LTOFF is one of three titles ending
     * in _LTOFF.
     */
    RI_DONATIONS("ri_donations") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_donations",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // DONATE stem for both paths.
            return TopicContainer(
                id = RI_DONATIONS.topicId,
                widgetId = "ri_donations",
                title = "DONATIONSSCH_LTOFF",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/DONATETS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/DONATENS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 50. One of only two constants with warning = true. It reuses formId 3 from
     * RI_GENERALINFO but with notes off.
     */
    RI_UNDERPAY("ri_underpay") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_underpay",
                label = null,
                description = null,
                hidden = false
            )
            // warning true with notes false is the combination used only here and in RI_OVERPAY.
            val metadata = Metadata(
                formId = 3,
                notes = false,
                warning = true,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title UNDERPAY, with the UNDER stem.
            return TopicContainer(
                id = RI_UNDERPAY.topicId,
                widgetId = "ri_underpay",
                title = "UNDERPAY",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/UNDERTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/UNDERNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 51. The second warning-on constant, reusing formId 4 from RI_HEALTHINSURANCE.
     */
    RI_OVERPAY("ri_overpay") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_overpay",
                label = null,
                description = null,
                hidden = false
            )
            // Example: this Metadata holds formId 4, notes false and warning true, while
            // RI_HEALTHINSURANCE holds formId 4, notes true and warning false.
            val metadata = Metadata(
                formId = 4,
                notes = false,
                warning = true,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title OVERPYMT, with the OVERPY stem.
            return TopicContainer(
                id = RI_OVERPAY.topicId,
                widgetId = "ri_overpay",
                title = "OVERPYMT",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/OVERPYTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/OVERPYNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 52, in the default shape. Its title ESTIMATEDTAX_NNH is the only one ending in _NNH.
     */
    RI_ESTIMATED("ri_estimated") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_estimated",
                label = null,
                description = null,
                hidden = false
            )
            val metadata = Metadata(
                formId = null,
                notes = false,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // ESTIMAT stem, giving ESTIMATTS and ESTIMATNS.
            return TopicContainer(
                id = RI_ESTIMATED.topicId,
                widgetId = "ri_estimated",
                title = "ESTIMATEDTAX_NNH",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/ESTIMATTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/ESTIMATNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 53. formId 2 with notes on.
     */
    RI_EXTENSION("ri_extension") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_extension",
                label = null,
                description = null,
                hidden = false
            )
            // The same notes-on, warning-off pattern as the other form-numbered constants outside
            // the two warning ones.
            val metadata = Metadata(
                formId = 2,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title EXT_END, with the EXTENS stem.
            return TopicContainer(
                id = RI_EXTENSION.topicId,
                widgetId = "ri_extension",
                title = "EXT_END",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/EXTENSTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/EXTENSNS",
                subTopics = null,
                actions = null
            )
        }
    },
    /**
     * Ordinal 54, the last of the 55 constants. It carries formId 1, the lowest form number, with
     * notes on.
     */
    RI_AMEND("ri_amend") {
        override fun info(topicContext: TopicContext): TopicContainer {
            val properties = MyStuffTopicProperties(
                type = "ri_amend",
                label = null,
                description = null,
                hidden = false
            )
            // formId 1 appears only here.
            val metadata = Metadata(
                formId = 1,
                notes = true,
                warning = false,
                expand = true,
                collapse = true,
                emptyList(),
                emptyList()
            )
            // Title OTHERFORMS, with the AMEND stem giving AMENDTS and AMENDNS. The semicolon
            // after this constant closes the list of entries.
            return TopicContainer(
                id = RI_AMEND.topicId,
                widgetId = "ri_amend",
                title = "OTHERFORMS",
                required = true,
                properties = properties,
                ponProperties = null,
                metadata = metadata,
                jsonPathSlice = "/returns/RII/Return/RII/HNGI/AMENDTS",
                jsonPathResponse = "/returns/RII/Return/RII/HNGI/AMENDNS",
                subTopics = null,
                actions = null
            )
        }
    };

}
