/*
 * Maps a topic container's statuses to the category, tag and label that place and mark the topic
 * in a landing table. The public calculateLandingTableStatus chooses one of two private overloads:
 * the nav-flag path when a nav flag is set or the form flag is true, otherwise the tax-status and
 * nav-status path. Each overload is an ordered when, so the first matching branch wins. Anything
 * unmatched falls back to DEFAULT with no tag and a START label. Instances only hold the three
 * immutable values they were built with.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * tag defaults to null and label to START, so the two-argument REMOVED results still carry the
 * START label.
 */
open class LandingTableStatus(
    val category: Companion.Category,
    val tag: Companion.Tag? = null,
    val label: Companion.Label = Companion.Label.START
) {
    companion object {
        /**
         * The JsonProperty names are the lowercase hyphenated forms Jackson writes and reads, e.g.
         * NEEDS_REVIEW as needs-review.
         */
        enum class Tag {
            @JsonProperty("not-ready") NOT_READY,
            @JsonProperty("needs-review") NEEDS_REVIEW,
            @JsonProperty("not-started") NOT_STARTED,
            @JsonProperty("complete") COMPLETE,
            @JsonProperty("removed") REMOVED,
            @JsonProperty("required") REQUIRED,
            @JsonProperty("recommended") RECOMMENDED,
        }

        enum class Category {
            MY_STUFF, DEFAULT, REMOVED
        }

        enum class Label {
            START, REVISIT, EDIT, NOT_READY, REVIEW
        }

        /**
         * Calculates the landing table category, tag, and label of the topic container based on the tax status, nav status,
         * nav flag status, and form status.
         * @param topicContainer The TopicContainer along with its associated tax status, nav status,
         *                       nav flag status, and form status for the client.
         * @return The LandingTableStatus computed based on these parameters
         */
        fun calculateLandingTableStatus(topicContainer: TopicContainer): LandingTableStatus {
            val taxStatus = topicContainer.taxStatus
            val navStatus = topicContainer.navStatus
            val navFlagStatus = topicContainer.navFlagStatus
            val hasFormFlag = topicContainer.hasFormFlag
            // The nav-flag path is used whenever navFlagStatus is non-null or hasFormFlag is
            // exactly true. With no nav flag and a null or false hasFormFlag, only taxStatus and
            // navStatus decide the result.
            return if (navFlagStatus == null && hasFormFlag != true) {
                calculateLandingTableStatus(
                    taxStatus,
                    navStatus
                )
            } else {
                calculateLandingTableStatus(
                    navFlagStatus,
                    hasFormFlag
                )
            }
        }

        // status derived from the tax status and nav status
        private fun calculateLandingTableStatus(taxStatus: TaxStatus?, navStatus: NavStatus): LandingTableStatus {
            // Branch order matters: NOT_APPLICABLE and NEEDS_REVIEW are tested on tax status
            // alone, before any nav status. Example: REQUIRED with HAS_FORM fails the six earlier
            // branches and yields MY_STUFF, REQUIRED, START.
            return when {
                taxStatus == TaxStatus.NOT_APPLICABLE ->             // not applicable
                    LandingTableStatus(Category.REMOVED, Tag.REMOVED)
                // A NOT_READY tax status with any other nav status, or a null tax status, falls
                // through to the final else.
                taxStatus == TaxStatus.NOT_READY && setOf(NavStatus.VISITED, NavStatus.DEFAULT).contains(navStatus) ->             // not ready / opened
                    LandingTableStatus(Category.DEFAULT, Tag.NOT_READY, Label.NOT_READY)
                taxStatus == TaxStatus.NOT_READY && setOf(NavStatus.COMPLETE, NavStatus.HAS_FORM).contains(navStatus) ->             // not ready / completed
                    LandingTableStatus(Category.MY_STUFF, Tag.NOT_READY, Label.NOT_READY)
                taxStatus == TaxStatus.NEEDS_REVIEW ->             // needs review
                    LandingTableStatus(Category.MY_STUFF, Tag.NEEDS_REVIEW, Label.REVIEW)
                // REQUIRED and RECOMMENDED share the opened and completed results; only their
                // not-started tag differs.
                setOf(
                    TaxStatus.REQUIRED,
                    TaxStatus.RECOMMENDED
                ).contains(taxStatus) && navStatus == NavStatus.VISITED ->             // required or recommended / opened
                    LandingTableStatus(Category.DEFAULT, null, Label.REVISIT)
                setOf(TaxStatus.REQUIRED, TaxStatus.RECOMMENDED).contains(taxStatus) && navStatus == NavStatus.COMPLETE ->             // required or recommended / completed
                    LandingTableStatus(
                        Category.MY_STUFF,
                        Tag.COMPLETE,
                        Label.EDIT
                    )
                taxStatus == TaxStatus.REQUIRED && setOf(NavStatus.HAS_FORM, NavStatus.DEFAULT).contains(navStatus) ->             // required / not started
                    LandingTableStatus(Category.MY_STUFF, Tag.REQUIRED, Label.START)
                taxStatus == TaxStatus.RECOMMENDED && setOf(NavStatus.HAS_FORM, NavStatus.DEFAULT).contains(navStatus) ->             // recommended / not started
                    LandingTableStatus(Category.MY_STUFF, Tag.RECOMMENDED, Label.START)
                taxStatus == TaxStatus.DEFAULT && navStatus == NavStatus.VISITED ->             // default / opened
                    LandingTableStatus(Category.DEFAULT, null, Label.REVISIT)
                taxStatus == TaxStatus.DEFAULT && navStatus == NavStatus.COMPLETE ->             // default / completed
                    LandingTableStatus(Category.MY_STUFF, Tag.COMPLETE, Label.EDIT)
                taxStatus == TaxStatus.DEFAULT && navStatus == NavStatus.HAS_FORM ->             // default / hasForm
                    LandingTableStatus(Category.MY_STUFF, Tag.NOT_STARTED, Label.START)
                else -> LandingTableStatus(Category.DEFAULT, null, Label.START)                                 // default
            }
        }

        // status derived from the nav flag and form flag
        private fun calculateLandingTableStatus(navFlag: NavFlag?, hasFormFlag: Boolean?): LandingTableStatus =
            when {
                // NOT_APPLICABLE, NEEDS_REVIEW and COMPLETE outrank the form flag because they are
                // tested first.
                navFlag == NavFlag.NOT_APPLICABLE -> LandingTableStatus(Category.REMOVED, Tag.REMOVED)
                navFlag == NavFlag.NEEDS_REVIEW -> LandingTableStatus(Category.MY_STUFF, Tag.NEEDS_REVIEW, Label.REVIEW)
                navFlag == NavFlag.COMPLETE -> LandingTableStatus(Category.MY_STUFF, Tag.COMPLETE, Label.EDIT)
                // The form flag is checked before VISITED, so navFlag VISITED with hasFormFlag
                // true yields MY_STUFF, NOT_STARTED, START rather than REVISIT. A null nav flag
                // with a true form flag also lands here.
                navFlag == NavFlag.HAS_FORM || hasFormFlag == true -> LandingTableStatus(
                    Category.MY_STUFF,
                    Tag.NOT_STARTED,
                    Label.START
                )
                navFlag == NavFlag.VISITED -> LandingTableStatus(Category.DEFAULT, null, Label.REVISIT)
                else -> LandingTableStatus(Category.DEFAULT, null, Label.START)
            }
    }
}
