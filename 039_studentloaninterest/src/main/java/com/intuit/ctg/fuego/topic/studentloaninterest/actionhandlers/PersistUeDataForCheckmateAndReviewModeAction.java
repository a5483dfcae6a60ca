/*
 * Fills checkmate and instance-navigation entries in UeData for the student loan interest topic
 * whenever this handler is invoked. It reads the current 1098-E instance id once, then writes that
 * id, fixed topic values and the filing status from the return data into separate paths. The id is
 * read as it stands at call time. Whatever stores current1098EInstanceId must therefore run before
 * this handler, or the written UUIDs will not match the current instance.
 */
package com.intuit.ctg.fuego.topic.studentloaninterest.actionhandlers;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
*. Action handler that persists the UeData values needed for Checkmate and Review Mode of the SLI topic.
*. It copies the current 1098E instance UUID from topics.studentloaninterest.current1098EInstanceId to
* topics.checkmateirv.instanceuuid and navigation.instanceNavigation.multicopyInstanceUuid, and sets the calling topic,
* TRV endpoint, filing status, multicopy instance path and complete check mode exception page IDs.
*/


public class PersistUeDataForCheckmateAndReviewModeAction extends TopicSpecificActionHandler {

	private static final Logger log = LoggerFactory.getLogger(PersistUeDataForCheckmateAndReviewModeAction.class);
	/**
	 * Supplies the UeData and FuegoData this handler reads and writes, and is assigned only by the
	 * constructor.
	 */
	private TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

	public static final String FILING_STATUS = "returns.IRS1040.Return.ReturnData.IRS1040.IndividualReturnFilingStatusCd";
	public static final String NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH = "navigation.instanceNavigation";

	public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH = NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH + ".multicopyInstancePath";
	/**
	 * Receives the same UUID that is written to the checkmate instanceuuid path.
	 */
	public static final String NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH = NAVIGATION_UEDATA_INSTANCE_NAVIGATION_PATH + ".multicopyInstanceUuid";
	public static final String CALLING_TOPIC_ID = "studentloaninterest";
	/**
	 * Upper-casing with Locale.ROOT gives STUDENTLOANINTEREST whatever the default locale is, so
	 * under a Turkish default the i does not become a dotted capital I.
	 */
	public static final String TRV_ENDPOINT = CALLING_TOPIC_ID.toUpperCase(Locale.ROOT);
	/**
	 * Uses slash-separated form, unlike the dot-separated data paths elsewhere in this class.
	 */
	public static final String FORM_PATH_VALUE = "/Return/ReturnData/IRS1098E";
	public static final List<String> WHITELISTED_SCREENS_LIST = Arrays.asList("stl-clear-complete-check-mode-without-errors-or-warnings");	//screen IDs exempt from complete check mode
	/**
	 * Joins the list with commas; with the single entry the result is just that screen ID, with no
	 * comma.
	 */
	public static final String WHITELISTED_SCREENS = String.join(",", WHITELISTED_SCREENS_LIST);

	public static final String TOPICS_1098E_UEDATA_PATH = "topics." + CALLING_TOPIC_ID;
	/**
	 * Resolves to topics.studentloaninterest.current1098EInstanceId, the same path
	 * PersistCurrent1098EInstanceStatusAction writes the current copy ID to.
	 */
	public static final String FORM_1098E_UEDATA_CURRENT_1098E_UUID_PATH = TOPICS_1098E_UEDATA_PATH+ ".current1098EInstanceId";
	public static final String FORM_1098E_UEDATA_CC_MODE_EXCEPTION_PAGE_IDS_PATH = TOPICS_1098E_UEDATA_PATH+ ".completeCheckModeExceptionPageIds";

	public static final String TOPICS_CHECKMATE_UEDATA_PATH = "topics.checkmateirv";
	public static final String CHECKMATE_UEDATA_CALLING_TOPIC_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".callingtopic";
	public static final String CHECKMATE_UEDATA_TRV_ENDPOINT_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".trvendpoint";
	public static final String CHECKMATE_UEDATA_INSTANCE_UUID_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".instanceuuid";
	public static final String CHECKMATE_UEDATA_FILING_STATUS_PATH = TOPICS_CHECKMATE_UEDATA_PATH + ".filingStatus";

	public PersistUeDataForCheckmateAndReviewModeAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
		this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
	}

	@Override
	public void handleAction(PriorityListEntry priorityListEntry) {
		persistUeDataNavigationValues(priorityListEntry);
	}

	private void persistUeDataNavigationValues(PriorityListEntry priorityListEntry){
		final FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();
		final UeData ueData = topicSpecificActionHandlerArgs.getUeData();
		// Read once, so the checkmate instanceuuid and the navigation multicopyInstanceUuid get
		// the identical value.
		final String current1098EUuid = DataUtils.getPathValueAsString(ueData, FORM_1098E_UEDATA_CURRENT_1098E_UUID_PATH);

			// Each write below targets a distinct path and none reads back from UeData, so
			// reordering these calls does not change the result.
			DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_CALLING_TOPIC_PATH, CALLING_TOPIC_ID);
			DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_TRV_ENDPOINT_PATH, TRV_ENDPOINT);
			DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_INSTANCE_UUID_PATH, current1098EUuid);
			// The filing status comes from the return data in FuegoData, not from UeData, and is
			// copied as a string.
			DataUtils.setPathValue(ueData, CHECKMATE_UEDATA_FILING_STATUS_PATH, DataUtils.getPathValueAsString(fuegoData, FILING_STATUS));
			DataUtils.setPathValue(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_UUID_PATH, current1098EUuid);
			DataUtils.setPathValue(ueData, NAVIGATION_UEDATA_MULTICOPY_INSTANCE_PATH, FORM_PATH_VALUE);
			// Stores the comma-joined screen IDs as a single string rather than as an array.
			DataUtils.setPathValue(ueData, FORM_1098E_UEDATA_CC_MODE_EXCEPTION_PAGE_IDS_PATH, WHITELISTED_SCREENS);
	}
}
