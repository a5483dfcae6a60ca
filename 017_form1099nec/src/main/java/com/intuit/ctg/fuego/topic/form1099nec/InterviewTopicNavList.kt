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
        val log: Logger = LoggerFactory.getLogger(InterviewTopicNavList::class.java)

        // The cast is to a nullable type, so a missing request store yields null and only changes
        // which message is logged below. Building the nav list does not depend on this lookup.
        val dataSource = config.dataStoreProvider.get("DATA_STORE_REQUEST_DATA") as DataStore?
        val currentCopy = dataSource?.getValue("_ClientState.currentCopyIDs['returns.IRS1040.Return.ReturnData.F1099NEC']")
        // isNullOrEmpty treats a missing store, a missing key and an empty string alike.
        if (currentCopy.isNullOrEmpty()){
            log.info("currentCopyIDs: Current F1099NEC copy Id is null or empty")
        } else {
            log.info("currentCopyIDs: Current F1099NEC copy Id is $currentCopy")
        }

        return interviewNavList(config) {
            left {
                entry(ScreenIds.LEFT.id)
            }

            right { }

            // Call the IXP AB test action
            syncAction(ScreenIds.CALL_IXP.id, "IXP_ABTEST") { }

            // Store the ixp answer
            move(ScreenIds.SAVE_IXP.id) { }
            move(ScreenIds.SET_UEDATA_SHOWVIOLATIONS.id) { }

            // Call the TRV review status action
            syncAction(ScreenIds.TRV_REVIEW_STATUS.id, "TRV_REVIEW_STATUS") { }

            // Call the "agnosticSku" action
            asyncAction(ScreenIds.AGNOSTICSKU.id, "CSM") { }

            // Set the entitlements before the 1099-NEC choice
            move(ScreenIds.SET_ENTITLEMENTS_BEFORE_1099NEC_CHOICE.id) { }

            // Render Hard Stop
            view(ScreenIds.HARDSTOP.id) { }

            move(ScreenIds.SETDEDUPFEATUREFLAG.id) { }

            // Render Gateway
            view(ScreenIds.GATEWAY.id) { }

            move(ScreenIds.SETDEDUPEDATA.id) { }

            //jump to topic
            callTopic(ScreenIds.JUMPTODEDUPETOPIC.id) { }

            view(ScreenIds.ENDTOPIC.id) { }

            //------------------------------------------ Work Type ----------------
            view(ScreenIds.WORKTYPE.id) { }

            //------------------------------------------ 1099 INTAKE ----------------
            view(ScreenIds.ENTRYCHOICE.id) { }

            view(ScreenIds.MFJOCR.id) { }

            view(ScreenIds.ENTRY.id) { }

            // ========================================= lawsuit screens ==============
            view(ScreenIds.LAWSUITBACKWAGES.id) { }

            view(ScreenIds.W2.id) { }

            view(ScreenIds.IRSWORKERSTATUS.id) { }

            view(ScreenIds.DATEOFDETERMINATION.id) { }

            // ========================================= ss8 screens =====================
            view(ScreenIds.MAILSS8.id) { }

            view(ScreenIds.INCOMEWAGES.id) { }
            view(ScreenIds.WORKTYPE_AFTER_W2.id) { }

            view(ScreenIds.BUSINESSSELECTOR.id) { }

            // ====================================== tips screens =================================
            view(ScreenIds.TIPSELIGIBILITYQUESTION.id) { }

            view(ScreenIds.TIPSWORKDETAILS.id) { }

            view(ScreenIds.TIPSUNCOMMONSITUATIONS.id) { }

            view(ScreenIds.TIPSOUTCOMECONFIRMATION.id) { }

            view(ScreenIds.TIPSDISQUALIFIED.id) { }

            // This reuses the TRV_REVIEW_STATUS action under its own screen id, so review status
            // is fetched again after the tips screens.
            syncAction(ScreenIds.TRV_REVIEW_STATUS_END_OF_TOPIC.id, "TRV_REVIEW_STATUS") { }

            // The flow end jumps back to the gateway screen instead of leaving the topic.
            jump(ScreenIds.FLOWEND.id, ScreenIds.GATEWAY.id) { }
        }.build()
    }

    /**
     * These values are compared with "callingTopic" by exact, case-sensitive string equality. Both
     * landing-table spellings therefore need their own constant.
     */
    object CallingTopics {
        const val INCOME_LANDING_TABLE = "incomeLandingTable"
        const val SE_LOWS = "lowsScheduleC"
        const val SCH_C = "scheduleC"
        const val FARM = "FarmTopic"
        const val TPS_SCH_C = "TPSSchC"
        const val COMPLETE_CHECK = "completecheck"
        /**
         * This differs from INCOME_LANDING_TABLE only in case, and each matches only its own exact
         * spelling.
         */
        const val INCOME_LANDING_TABLE_LC = "incomelandingtable"

    }

    /**
     * Every helper below reads one store from the provider. A missing store, a missing key or any
     * text other than the expected literal returns false.
     */
    private fun has1099MiscOCR(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider["CLIENT_CONTEXT"] as DataStore?)?.getValue("capabilities.has1099MiscOCR") == "true"
    }

    private fun isFilingStatusCdMFJ(navData: NavData<TopicContext>): Boolean {
        // This is true only for the exact string "2". A missing store or key gives false.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd") == "2"
    }

    private fun isOCRchosen(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("ocr-chosen") == "true"
    }

    private fun showDedupe(navData: NavData<TopicContext>): Boolean {
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("useDedupe") == "true"
    }

    private fun is1099MiscOcrFeature(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["FEATURE_FLAG_READ"] as DataStore?)?.getValue("se-1099-misc-ocr-feature") == "true"
    }


    private fun isCallingFromScheduleF(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.FARM
    }

    private fun isCallingFromScheduleC(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.SCH_C
    }
    private fun isCallingFromIncomeLanding(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.INCOME_LANDING_TABLE
    }

    private fun isCallingFromIncomeLandingV2(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.INCOME_LANDING_TABLE_LC
    }

    private fun isCallingFromCompleteCheck(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.COMPLETE_CHECK
    }



    private fun isCallingFromTPSScheduleC(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.TPS_SCH_C
    }

    private fun isCallingFromLowsScheduleC(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("callingTopic") == CallingTopics.SE_LOWS
    }

    private fun hasTips(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.HasTips") == "true"
    }

    private fun isCurrentTipsDisqualified(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["UEDATA_STORE_READ"] as DataStore?)?.getValue("currentTipsDisqualified") == "true"
    }

    /**
     * This is false when the store or value is missing, or when the value is an empty string.
     */
    private fun linkToSchCExists(navData: NavData<TopicContext>):Boolean{
        return !((navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.LinkToScheduleC_C7N1").isNullOrEmpty())
    }

    private fun validSSNandFilingStatusFalse(navData: NavData<TopicContext>):Boolean{
        // This is true only for the literal "false". A missing value also gives false, so this is
        // not the negation of a "true" check.
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.ValidSSNandFilingStatus") == "false"
    }


    /**
     * A null on either side returns false instead of throwing.
     */
    private fun Float?.isGreaterThan(other : Float?): Boolean{
        return this != null && other != null && this > other
    }

    /**
     * The text is parsed as a Float first. "12.5" gives true, while "0", "-3", "abc" and a missing
     * value give false.
     */
    private fun isNonemployeeCompGreaterThanZero(navData: NavData<TopicContext>):Boolean{

        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.NonemployeeComp")?.toFloatOrNull().isGreaterThan(0F)
    }

    private fun isJobCodeNotEmpty(navData: NavData<TopicContext>):Boolean{
        return !((navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.JobCode").isNullOrEmpty())
    }

    /**
     * "NONE" is non-empty, so isJobCodeNotEmpty is also true whenever this one is.
     */
    private fun isJobCodeNone(navData: NavData<TopicContext>):Boolean{
        return (navData.userData.dataStoreProvider["DATA_STORE_READ"] as DataStore?)?.getValue("returns.IRS1040.Return.ReturnData.F1099NEC.JobCode") == "NONE"
    }
}
