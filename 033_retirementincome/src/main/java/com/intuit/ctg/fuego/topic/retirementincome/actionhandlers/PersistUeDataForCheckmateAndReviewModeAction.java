/*
 * Fills ueData with what the checkmateirv topic and multicopy navigation need before control moves
 * there. Under `topics.checkmateirv` it writes the calling topic, an upper-cased endpoint name,
 * the current 1099-R instance id, both filer names and the filing status. It also writes the
 * instance id and form path under `navigation.instanceNavigation`, plus a comma-joined list of
 * page ids under `topics.retirementincome.completeCheckModeExceptionPageIds`. The instance id is
 * read from the same ueData path that `PersistCurrent1099RInstanceStatusAction` writes, so
 * whatever that path holds when this runs is what both targets receive.
 */
package com.intuit.ctg.fuego.topic.retirementincome.actionhandlers;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class PersistUeDataForCheckmateAndReviewModeAction extends TopicSpecificActionHandler {

    //object reference to handler args
    private TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    /**
     * `SPOUSE_NAME`, `TAXPAYER_NAME` and `FILING_STATUS` are read from the return data in
     * FuegoData. When a value is absent, the matching `DEFAULT_` constant below replaces it.
     */
    public static final String SPOUSE_NAME =
            "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.AddressableSingularPersonNamePPR2";

    public static final String TAXPAYER_NAME =
            "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.AddressableSingularPersonNamePPR2";

    public static final String FILING_STATUS =
            "returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd";

    private static final String DEFAULT_SPOUSE_NAME = "Spouse";

    private static final String DEFAULT_TAXPAYER_NAME = "You";

    /**
     * This is the fallback filing status code, written to checkmate ueData when the return holds
     * no usable value.
     */
    private static final String DEFAULT_FILING_STATUS = "1";

    public static final String NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH =
            "navigation.instanceNavigation";

    /**
     * Both multicopy keys are nested under the same `instanceNavigation` node, so they are written
     * side by side.
     */
    public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH =
            NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH
                    + ".multicopyInstancePath";

    public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH =
            NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH
                    + ".multicopyInstanceUuid";

    public static final String CALLING_TOPIC_ID = "retirementincome";

    public PersistUeDataForCheckmateAndReviewModeAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    /**
     * This evaluates to `"RETIREMENTINCOME"`. `Locale.ROOT` makes the upper-casing the same
     * whatever the JVM's default locale is.
     */
    public static final String TRV_ENDPOINT = CALLING_TOPIC_ID.toUpperCase(Locale.ROOT);

    /**
     * This is the slash-separated form of the same IRS1099R location that other code names with
     * dots. It is stored as the multicopy instance path.
     */
    public static final String FORM_PATH_VALUE = "/Return/ReturnData/IRS1099R";

    public static final List<String> WHITELISTED_SCREENS_LIST =
            Arrays.asList(
                    "retirementincome-99-r-regular-verifybox-2",
                    "retirementincome-ira-sep-simple-check",
                    "retirementincome-99-r-regular-good-news",
                    "retirementincome-99-r-regular-about-money",
                    "retirementincome-state-non-resident",
                    "retirementincome-ira-need-to-amend",
                    "retirementincome-99-r-regular-check1099R-WhataWeGot-first",
                    "retirementincome-99-r-regular-check1099R-WhataWeGot-second",
                    "retirementincome-99-r-regular-check1099R-WhataWeGot-third",
                    "retirementincome-99-r-regular-check1099R-IRACodeWrong",
                    "retirementincome-for-roth-account",
                    "retirementincome-charity-payoff",
                    "retirementincome-agreement",
                    "retirementincome-form-4852-print",
                    "retirementincome-99-r-regular-check1099R-FORM99REGULAR",
                    "retirementincome-rollovers-and-conversions-combo-letdown",
                    "retirementincome-no-taxes-rollover",
                    "retirementincome-annuity",
                    "retirementincome-clear-complete-check-mode-without-errors-or-warnings"
            );

    /**
     * The ids are joined with a bare comma and no spaces, e.g. `"a,b"`. A reader must split on
     * `","`, and no id may itself contain a comma.
     */
    public static final String WHITELISTED_SCREENS = String.join(",", WHITELISTED_SCREENS_LIST);

    public static final String TOPICS_1099R_UEDATA_PATH =
            "topics.retirementincome";

    /**
     * This must stay equal to the path `PersistCurrent1099RInstanceStatusAction` writes the
     * current copy id to, or the uuid read below goes stale.
     */
    public static final String FORM_1099R_UEDATA_CURRENT_1099R_UUID_PATH =
            TOPICS_1099R_UEDATA_PATH + ".current1099RInstanceId";

    public static final String FORM_1099R_UEDATA_CC_MODE_EXCEPTION_PAGE_IDS_PATH =
            TOPICS_1099R_UEDATA_PATH + ".completeCheckModeExceptionPageIds";

    public static final String TOPICS_CHECKMATE_UEDATA_PATH =
            "topics.checkmateirv";

    public static final String CHECKMATE_UEDATA_CALLING_TOPIC_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".callingtopic";

    public static final String CHECKMATE_UEDATA_TRV_ENDPOINT_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".trvendpoint";

    public static final String CHECKMATE_UEDATA_INSTANCE_UUID_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".instanceuuid";

    public static final String CHECKMATE_UEDATA_SPOUSE_NAME_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".spouseName";

    public static final String CHECKMATE_UEDATA_TAXPAYER_NAME_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".taxpayerName";

    public static final String CHECKMATE_UEDATA_FILING_STATUS_PATH =
            TOPICS_CHECKMATE_UEDATA_PATH + ".filingStatus";

    @Override
    public void handleAction(final PriorityListEntry entry) {
        // The entry is passed along but `persistUeDataNavigationValues` never reads it.
        persistUeDataNavigationValues(entry);
    }

    /**
     * Sets the essential ueData values needed for multicopy instance navigation from CheckmateIRV.
     *
     * @param entry PriorityListEntry
     */
    private void persistUeDataNavigationValues(PriorityListEntry entry) {
        FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();
        // This value is read once and written unchanged to both `instanceuuid` and
        // `multicopyInstanceUuid`, so the two always match after this action.
        String current1099RUuid =
                DataUtils.getPathValueAsString(ueData, FORM_1099R_UEDATA_CURRENT_1099R_UUID_PATH);

        //Set the UEData values that need to be set.
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_CALLING_TOPIC_PATH, CALLING_TOPIC_ID);
        // This is the upper-cased topic id, while `callingtopic` above keeps the lower-case form.
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_TRV_ENDPOINT_PATH, TRV_ENDPOINT);
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_INSTANCE_UUID_PATH,
                current1099RUuid);

        //set checkmateUeData spouse name, taxpayer name, filing status values
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_SPOUSE_NAME_PATH,
                fetchValueOrUseDefault(fuegoData, SPOUSE_NAME, DEFAULT_SPOUSE_NAME));

        // Each name goes through `fetchValueOrUseDefault`. For example, a return with no spouse
        // name stores `"Spouse"`, and one with no taxpayer name stores `"You"`.
        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_TAXPAYER_NAME_PATH,
                fetchValueOrUseDefault(fuegoData, TAXPAYER_NAME, DEFAULT_TAXPAYER_NAME));

        DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_FILING_STATUS_PATH,
                fetchValueOrUseDefault(fuegoData, FILING_STATUS, DEFAULT_FILING_STATUS));

        //set UEData values for the current 1099R multicopy instance
        DataUtils.setPathValue(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH,
                current1099RUuid);
        // Together with the uuid just written, this tells multicopy navigation which form copy to
        // open.
        DataUtils.setPathValue(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH,
                PersistUeDataForCheckmateAndReviewModeAction.FORM_PATH_VALUE);
        // The page-id list is stored as one string under the retirementincome topic, not under
        // checkmateirv.
        DataUtils.setPathValue(ueData,
                PersistUeDataForCheckmateAndReviewModeAction.FORM_1099R_UEDATA_CC_MODE_EXCEPTION_PAGE_IDS_PATH,
                PersistUeDataForCheckmateAndReviewModeAction.WHITELISTED_SCREENS);
    }

    /**
     * The default replaces the value in three cases: null, an empty string, and the literal text
     * `"null"`. For example, a filing status read as `"null"` becomes `"1"`.
     */
    private String fetchValueOrUseDefault(FuegoData fuegoData, String path, String defaultValue) {
        String value = DataUtils.getPathValueAsString(fuegoData, path);
        return (value == null || value.isEmpty() || "null".equals(value)) ? defaultValue : value;
    }
}
