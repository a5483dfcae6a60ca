/*
 * Builds the navigation list for the 1099-NEC interview topic and supplies the yes/no helpers that
 * its entries are given access to. getNavList reads the current copy ID once, logs it, and passes
 * it to the gateway view. It then registers the entries in the order they appear, with a jump from
 * the flow-end entry back to the gateway. Every internal helper reads one key from a DataStore
 * chosen by a provider key and tests the string it gets back. A missing store or missing value
 * makes each helper return false. Entries built with this@InterviewTopicNavList receive this
 * instance.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.ctg.fuego.topic.form1099nec.screens.ScreenIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.extras.action.move
import com.intuit.navigator.extras.jump.jump
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.asyncAction
import com.intuit.navigator.interview.dsl.callTopic
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds no state of its own, so getNavList can be called repeatedly and each call builds a new
 * list from the data at that moment.
 */
class InterviewTopicNavList {
    /**
     * Compose an interview NavList using [interviewNavList] DSL.
     *
     * @param config - [InterviewNavConfig] provided to your flow, with history and DataStore providers
     *
     * @return an InterviewNavList
     */
    fun getNavList(
        config: InterviewNavConfig
    ): NavList<TopicContext> {
        // A logger is created on every call; it is used only for the two copy-ID messages below.
        val log: Logger = LoggerFactory.getLogger(InterviewTopicNavList::class.java)

        // The safe cast turns a null from the provider into a null store, so currentCopy becomes
        // null instead of throwing. A non-null object of another type would still throw
        // ClassCastException.
        val dataSource = config.dataStoreProvider.get("DATA_STORE_REQUEST_DATA") as DataStore?
        val currentCopy = dataSource?.getValue("_ClientState.currentCopyIDs['returns.IRS1040.Return.ReturnData.F1099NEC']")
        // isNullOrEmpty covers a missing store, a missing key and an empty string alike. This
        // branch only chooses the log message; currentCopy goes to the gateway view unchanged
        // either way.
        if (currentCopy.isNullOrEmpty()){
            log.info("currentCopyIDs: Current F1099NEC copy Id is null or empty")
        } else {
            log.info("currentCopyIDs: Current F1099NEC copy Id is $currentCopy")
        }

        // The builder block only declares entries; nothing becomes a NavList until build() runs on
        // the returned builder.
        return interviewNavList(config) {
            left {
                entry(ScreenIds.LEFT.id)
            }

            right(RightNavEntries)

            // Call the IXP AB test action
            syncAction(ScreenIds.CALL_IXP.id, "IXP_ABTEST", SyncActionView)

            // Store the ixp answer
            move(ScreenIds.SAVE_IXP.id, ShowViolationsMove)
            move(ScreenIds.SET_UEDATA_SHOWVIOLATIONS.id, ShowViolationsAction)

            // Call the TRV review status action
            syncAction(ScreenIds.TRV_REVIEW_STATUS.id, "TRV_REVIEW_STATUS", WebPlatformSyncEntry)

            // Call the "agnosticSku" action
            asyncAction(ScreenIds.AGNOSTICSKU.id, "CSM", EntitlementsAsyncAction)

            // Set the entitlements before the 1099-NEC choice
            move(ScreenIds.SET_ENTITLEMENTS_BEFORE_1099NEC_CHOICE.id, MoveActionConfig)

            // Render Hard Stop
            view(ScreenIds.HARDSTOP.id, ViewEntryConfig)

            // Unlike the neighbouring entries, this one receives a newly constructed instance on
            // each getNavList call.
            move(ScreenIds.SETDEDUPFEATUREFLAG.id, DedupeFlagMove())

            // Render Gateway
            view(ScreenIds.GATEWAY.id, CurrentCopyView(this@InterviewTopicNavList, currentCopy))

            // Handing this instance to the entries lets them call the internal predicates below
            // against the NavData they receive.
            move(ScreenIds.SETDEDUPEDATA.id, IncomeLandingMove(this@InterviewTopicNavList))

            //jump to topic
            callTopic(ScreenIds.JUMPTODEDUPETOPIC.id, CallTopicEntry(this@InterviewTopicNavList))

            view(ScreenIds.ENDTOPIC.id, DedupeViewEntry(this@InterviewTopicNavList))

            //------------------------------------------ Work Type ----------------
            view(ScreenIds.WORKTYPE.id, RelevantViewEntry(this@InterviewTopicNavList))

            //------------------------------------------ 1099 INTAKE ----------------
            view(ScreenIds.ENTRYCHOICE.id, Misc1099OcrEntry(this@InterviewTopicNavList))

            view(ScreenIds.MFJOCR.id, Misc1099OcrMfjEntry(this@InterviewTopicNavList))

            view(ScreenIds.ENTRY.id, FormEntryView)

            // ========================================= lawsuit screens ==============
            view(ScreenIds.LAWSUITBACKWAGES.id, LawsuitBackWagesView)

            view(ScreenIds.W2.id, HaveW2View)

            view(ScreenIds.IRSWORKERSTATUS.id, IrsWorkerStatusView)

            view(ScreenIds.DATEOFDETERMINATION.id, DateOfDeterminationView)

            // ========================================= ss8 screens =====================
            view(ScreenIds.MAILSS8.id, MailSs8View)

            view(ScreenIds.INCOMEWAGES.id, IncomeWagesView)
            view(ScreenIds.WORKTYPE_AFTER_W2.id, WorkTypeAfterW2View)

            view(ScreenIds.BUSINESSSELECTOR.id, BusinessSelectorView(this@InterviewTopicNavList))

            // ====================================== tips screens =================================
            view(ScreenIds.TIPSELIGIBILITYQUESTION.id, NonemployeeCompView(this@InterviewTopicNavList))

            view(ScreenIds.TIPSWORKDETAILS.id, HasTipsView(this@InterviewTopicNavList))

            view(ScreenIds.TIPSUNCOMMONSITUATIONS.id, JobCodeAndTipsView(this@InterviewTopicNavList))

            view(ScreenIds.TIPSOUTCOMECONFIRMATION.id, TipsView(this@InterviewTopicNavList))

            view(ScreenIds.TIPSDISQUALIFIED.id, SchCTipsEntry(this@InterviewTopicNavList))

            syncAction(ScreenIds.TRV_REVIEW_STATUS_END_OF_TOPIC.id, "TRV_REVIEW_STATUS", WebPlatformEntry)

            // The second id is the target screen, so this entry points back to the gateway rather
            // than ending the list.
            jump(ScreenIds.FLOWEND.id, ScreenIds.GATEWAY.id, ScheduleCCompleteCheckEntry(this@InterviewTopicNavList))
        }.build()
    }

    /**
     * Values compared against the "callingTopic" entry of the UE data store. The comparison is
     * case-sensitive, so "incomeLandingTable" and "incomelandingtable" are separate topics, each
     * with its own predicate.
     */
    object CallingTopics {
        const val INCOME_LANDING_TABLE = "incomeLandingTable"
        const val SE_LOWS = "lowsScheduleC"
        const val SCH_C = "scheduleC"
        const val FARM = "FarmTopic"
        const val TPS_SCH_C = "TPSSchC"
        const val COMPLETE_CHECK = "completecheck"
        const val INCOME_LANDING_TABLE_LC = "incomelandingtable"

    }

    /**
     * Only the exact string "true" passes. "True", "1" or a missing CLIENT_CONTEXT store all give
     * false.
     */
    internal fun has1099MiscOCR(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("capabilities.has1099MiscOCR") == "true"
    }

    internal fun isFilingStatusCdMFJ(navData: NavData<TopicContext>): Boolean {
        // The code is compared as text, so only "2" matches; a stored "02" or " 2" returns false.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd") == "2"
    }

    internal fun isOCRchosen(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("ocr-chosen") == "true"
    }

    /**
     * Reads "useDedupe" from the UE data store rather than from return data; only "true" enables
     * it.
     */
    internal fun showDedupe(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("useDedupe") == "true"
    }

    /**
     * Feature flag read from the FEATURE_FLAG_READ provider; an absent flag reads as off.
     */
    internal fun is1099MiscOcrFeature(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["FEATURE_FLAG_READ"] as DataStore?)?.getValue("se-1099-misc-ocr-feature") == "true"
    }


    /**
     * The isCallingFrom* predicates below all read the same "callingTopic" value, so at most one
     * of them is true for a given NavData.
     */
    internal fun isCallingFromScheduleF(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.FARM
    }

    internal fun isCallingFromScheduleC(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.SCH_C
    }
    internal fun isCallingFromIncomeLanding(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.INCOME_LANDING_TABLE
    }

    internal fun isCallingFromIncomeLandingV2(navData: NavData<TopicContext>):Boolean{
        // Matches only the all-lowercase spelling; the mixed-case value is matched by
        // isCallingFromIncomeLanding.
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.INCOME_LANDING_TABLE_LC
    }

    internal fun isCallingFromCompleteCheck(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.COMPLETE_CHECK
    }



    internal fun isCallingFromTPSScheduleC(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.TPS_SCH_C
    }

    internal fun isCallingFromLowsScheduleC(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.SE_LOWS
    }

    internal fun hasTips(navData: NavData<TopicContext>):Boolean{
        // HasTips must be stored as exactly "true"; an unanswered question reads as false.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.HasTips") == "true"
    }

    internal fun isCurrentTipsDisqualified(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("currentTipsDisqualified") == "true"
    }

    internal fun linkToSchCExists(navData: NavData<TopicContext>):Boolean{
        // Any non-empty string counts as a link, including whitespace such as " ". Null or ""
        // gives false.
        return !((navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.LinkToScheduleC_C7N1").isNullOrEmpty())
    }

    internal fun validSSNandFilingStatusFalse(navData: NavData<TopicContext>):Boolean{
        // Only an explicit "false" returns true; a missing value returns false, so "not answered"
        // and "true" look the same here.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.ValidSSNandFilingStatus") == "false"
    }


    /**
     * Null-safe comparison: if either side is null the result is false, not an exception.
     */
    private fun Float?.isGreaterThan(other : Float?): Boolean{
        return this != null && other != null && this > other
    }

    internal fun isNonemployeeCompGreaterThanZero(navData: NavData<TopicContext>):Boolean{

        // The value is parsed with toFloatOrNull. For example, "1500.00" gives 1500f, which is
        // greater than 0, so the result is true. "0", "-5" and "abc" (null after parsing) all give
        // false.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.NonemployeeComp")?.toFloatOrNull().isGreaterThan(0F)
    }

    internal fun isJobCodeNotEmpty(navData: NavData<TopicContext>):Boolean{
        // "NONE" counts as non-empty, so this is true whenever isJobCodeNone is true.
        return !((navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.JobCode").isNullOrEmpty())
    }

    internal fun isJobCodeNone(navData: NavData<TopicContext>):Boolean{
        // Exact, case-sensitive match; "none" returns false.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.JobCode") == "NONE"
    }
}
