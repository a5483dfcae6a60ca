/*
 * Builds the navigation list for the Form 1099-K interview topic. It is a left boundary, a chain
 * of views and one move keyed by the Entries ids, and a closing jump that loops back to the
 * gateway. Most entry and view objects receive this instance, which exposes internal predicates
 * that each read one value from a DataStore taken from the dataStoreProvider and turn it into a
 * Boolean. Return fields come from the "DATA_STORE_READ" store, while callingTopic and
 * currentTipsDisqualified come from "UEDATA_STORE_READ". The predicates take NavData, so they run
 * against navigation state rather than at build time.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.ctg.fuego.topic.form1099k.InterviewTopicNavList.Companion.Entries.*
import com.intuit.ctg.fuego.topic.form1099k.completeness.Bindings
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.extras.action.move
import com.intuit.navigator.extras.jump.jump
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class InterviewTopicNavList {

    @Suppress("SameParameterValue")
    private val mainFormPath = "/Return/ReturnData/Form1099K"

    /**
     * Reads the current copy ID from the request-data store, logs it, and then assembles the list
     * through the interviewNavList DSL before calling build.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> {
        val logger: Logger = LoggerFactory.getLogger(InterviewTopicNavList::class.java)
        // The cast is to a nullable DataStore, so an absent provider entry leaves dataStore null,
        // and currentCopyId then also becomes null through the safe call.
        val dataStore: DataStore? = config.dataStoreProvider.get("DATA_STORE_REQUEST_DATA") as DataStore?

        val currentCopyId: String? = dataStore?.getValue("_ClientState.currentCopyIDs['returns.IRS1040.Return.ReturnData.Form1099K']")
        // isNullOrEmpty treats an empty string the same as a missing ID, so both cases take the
        // first log branch.
        if (currentCopyId.isNullOrEmpty()) {
            logger.info("currentCopyIDs: Current Form1099K copy Id is null or empty")
        } else {
            logger.info("currentCopyIDs: Current Form1099K copy Id is $currentCopyId")
        }
        return interviewNavList(config) {
            left {
                entry(
                    LEFT.id
                )
            }
            right(RightEntry)
            view(HARDSTOP.id, HardStopEntry(this@InterviewTopicNavList))
            move(CLEAR_HARDSTOP_VISITED_FLAG.id, HardStopMove(this@InterviewTopicNavList))
            // currentCopyId is read once when the list is built, so a copy ID set later in the
            // same navigation does not change the gateway until the list is rebuilt.
            view(GATEWAY.id, CopyIdEntry(this@InterviewTopicNavList, currentCopyId))
            view(WORKTYPE.id, RelevantBindingsEntry(this@InterviewTopicNavList))
            view(ENTRY.id, FormEntryView)
            view(ENTITY.id, BusinessEntityView(this@InterviewTopicNavList))
            view(TIPSELIGIBILITYQUESTION.id, TipsEligibilityQuestionView)
            // Shown only when the job code binding is relevant for the current data
            view(TIPSWORKDETAILS.id) {
                // The includeIf lambda reads bindings when it is invoked, so the assignment of
                // bindings below the conditions block still takes effect.
                conditions {
                    includeIf {
                        relevant(
                            bindings,
                            it.userData.relevantFields
                        )
                    }
                }
                bindings = listOf(Bindings.JOB_CODE.id)
            }
            view(TIPSUNCOMMON.id, UncommonSituationsEntry)

            view(TIPSOUTCOME.id, TipsEntry(this@InterviewTopicNavList))

            view(TIPSDISQUALFIED.id, TipsEligibleEntry(this@InterviewTopicNavList))

            // Sends the flow back to the gateway for another copy, unless the caller is Schedule C
            // or E or the completeness check.
            jump(
                FLOWEND.id,
                goto = GATEWAY.id
            ) { ScheduleOrCompleteJump(this@InterviewTopicNavList)(this) }

        }.build()
    }

    /**
     * Compares the two fields as raw strings, not numbers, so "100" and "100.00" count as unequal.
     * If the store is absent or both fields are missing, null == null makes the result true.
     */
    internal fun isGrossPaymentsEqualToAdjustments(navData: NavData<TopicContext>): Boolean {
        return ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.GrossPayments")) == ((navData.userData.dataStoreProvider.get(
            "DATA_STORE_READ"
        ) as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.Adjustments"))
    }

    /**
     * Kotlin's equals on a nullable receiver returns false for null, so a missing store or
     * callingTopic yields false instead of throwing. The matches are exact and case-sensitive.
     */
    internal fun isCallingFromScheduleCorE(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
            .equals("scheduleE") || (navData.userData.dataStoreProvider.get(
            "UEDATA_STORE_READ"
        ) as DataStore?)?.getValue("callingTopic")
            .equals("scheduleC")
    }

    /**
     * True only when callingTopic is exactly "completecheck". A missing store or value gives
     * false.
     */
    internal fun isCallingFromCompleteCheck(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
            .equals("completecheck")
    }

    /**
     * True when callingTopic is one of FarmTopic, TPSSchC, TPSSchE, scheduleE, scheduleC or
     * F4835TPS. The provider is queried again for each comparison, and evaluation stops at the
     * first match.
     */
    internal fun isCallingFromTopics(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
            .equals("FarmTopic") ||
                (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
                    .equals("TPSSchC") ||
                (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
                    .equals("TPSSchE") ||
                (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
                    .equals("scheduleE") ||
                (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
                    .equals("scheduleC") ||
                (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
                    .equals("TPSSchE") ||
                (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("callingTopic")
                    .equals("F4835TPS")

    }

    /**
     * A missing store or field falls back to "false". Only the exact string "true" returns true,
     * so "TRUE" or "1" count as not hard-stopped.
     */
    internal fun isHardStopped(navData: NavData<TopicContext>): Boolean {
        return ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Configuration.HardStopF1099K")
            ?: "false") == "true"
    }

    /**
     * Uses the same default-to-"false" rule as isHardStopped, but reads the
     * visited-while-hard-stopped flag.
     */
    internal fun visitedWhileHardStopped(navData: NavData<TopicContext>): Boolean {
        return ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Configuration.VisitedWhileHardStoppedF1099K")
            ?: "false") == "true"
    }

    /**
     * Uses the same exact-"true" rule, so an absent HasTips field means no tips.
     */
    internal fun hasTips(navData: NavData<TopicContext>): Boolean {
        return ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.HasTips")
            ?: "false") == "true"
    }

    @Suppress("unused")
    private fun isJobCodeNone(navData: NavData<TopicContext>): Boolean {
        return ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.JobCode")
            ?: "") == "NONE"
    }

    @Suppress("unused")
    private fun isJobCodeNotEmpty(navData: NavData<TopicContext>): Boolean {
        return (((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.JobCode"))?.isNotEmpty())
            ?: false
    }

    /**
     * Any non-empty value counts as a link, whatever its content. A missing store, a missing field
     * or "" each give false through the elvis fallback.
     */
    internal fun linkToSchCExists(navData: NavData<TopicContext>): Boolean {
        return (((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.LinkToScheduleC"))?.isNotEmpty())
            ?: false
    }

    /**
     * The default here is inverted: a missing value falls back to "true". The method therefore
     * returns true only when the field is explicitly "false".
     */
    internal fun validSSNandFilingStatusFalse(navData: NavData<TopicContext>): Boolean {
        return ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.ValidSSNandFilingStatus")
            ?: "true") == "false"
    }

    /**
     * A null on either side makes the result false instead of throwing, which lets callers pass
     * unparsed values straight in.
     */
    private fun isGreaterThan(left: Float?, right: Float?): Boolean {
        return left != null && right != null && left > right
    }

    /**
     * The string is parsed with toFloatOrNull. For example, "12.5" becomes 12.5f > 0, which gives
     * true, while "0", "-3", "abc" or a missing field each give false.
     */
    internal fun isGrossPaymentsGreaterThanZero(navData: NavData<TopicContext>): Boolean {
        return isGreaterThan(
            ((navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.Form1099K.GrossPayments"))?.toFloatOrNull(),
            0.0f
        )
    }

    /**
     * The value is compared directly with "true". A missing store gives null, which is not equal
     * to "true", so the result is false.
     */
    internal fun isCurrentTipsDisqualified(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider.get("UEDATA_STORE_READ") as DataStore?)?.getValue("currentTipsDisqualified") == "true"
    }

    companion object {
        /**
         * Each id is the key that getNavList passes to view, move or jump. GATEWAY's id also
         * serves as the jump target from FLOWEND, so renaming it changes both places.
         */
        enum class Entries(val id: String) {
            HARDSTOP("form1099k-hardstop"),
            GATEWAY("form1099-k-gateway"),
            CLEAR_HARDSTOP_VISITED_FLAG("form1099-k-clear-hardstop-visited-flag"),
            WORKTYPE("form1099-k-work-type"),
            ENTRY("form1099-k-entry"),
            ENTITY("form1099k-select-business-entity"),
            TIPSELIGIBILITYQUESTION("form1099k-tips-eligibility-question"),
            TIPSDISQUALFIED("form1099k-tips-disqualified"),
            TIPSWORKDETAILS("form1099k-tips-work-details"),
            TIPSUNCOMMON("form1099k-tips-uncommon-situations"),
            TIPSOUTCOME("form1099k-tips-outcome-confirmation"),
            FLOWEND("form1099-k-gateway-end"),
            RIGHT("right-boundary"),
            LEFT("left-boundary")
        }


    }


}
