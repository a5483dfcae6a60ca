/*
 * Sits between the app and the personal-info topic data, adjusting it in both directions. On the
 * way out, data goes through TwistDataBeforeSendingToApp first, and the superclass is used only
 * when that returns empty. The errors-and-warnings JSON has warnings stripped in one mode. On the
 * way in, dependents whose UUIDs are listed are deleted first, and then the page named at
 * NAVIGATION_CURSORS picks any page-specific handling. The class also registers named action
 * handlers, updates a copy of calculated data, and offers two DataStore routines that check and
 * fill address fields from ZIP lookup data.
 */
package com.intuit.ctg.fuego.topic.personalinfo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.ctg.fuego.topic.personalinfo.actionhandlers.CheckForMoreDependentsAction;
import com.intuit.ctg.fuego.topic.personalinfo.actionhandlers.PersistUeDataForCheckmateAndReviewModeAction;
import com.intuit.ctg.fuego.topic.personalinfo.actionhandlers.ReportCurrentMissing;
import com.intuit.ctg.fuego.topic.personalinfo.actionhandlers.SetNextIncompleteExceptionScreens;
import com.intuit.ctg.fuego.topic.personalinfo.dependents.DependentTwisterFromApp;
import com.intuit.ctg.fuego.topic.personalinfo.dependents.DependentWorksheet;
import com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowFuegoHelper;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.navalgorithm.DataStore;
import com.intuit.sok.navalgorithm.DataStoreProvider;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class TopicControllerImpl extends ConfigurableTopicController {
	
    /**
     * Dotted data path holding the current page name, read by getPageFromFuegoData to pick
     * page-specific handling in twistDataFromApp.
     */
    static String NAVIGATION_CURSORS = "returns.IRS1040.ueData.navigation.cursors.personalinfo";
	
    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField pageId) {
        TwistDataBeforeSendingToApp twister = new TwistDataBeforeSendingToApp(getLogger(), getTransactionContext());
        Optional<FuegoData> twistedData = twister.twist(responseData, pageId);

        if (twistedData.isPresent()) {
            return twistedData;
        }

        return super.twistDataBeforeSendingToApp(responseData, pageId);
    }

	/**
	 * Modifies {@code frfJson} before it is sent to the app. Does not affect data,
	 * only errors and warnings.
	 * <p>
	 * In topic complete check mode (without warnings and outside error check),
	 * warnings are removed and entries left empty are dropped.
	 */
	public JsonNode twistFrfBeforeSendingToApp(JsonNode frfJson) {
		JsonNode piUeData = frfJson
				.path("data").path("returns")
				.path("IRS1040").path("ueData")
				.path("topics").path("personalinfo");
		// The flags are compared as text, so both a JSON boolean true and the string "true" match,
		// while a missing node gives an empty string and counts as false.
		boolean isInTopicCompleteCheckMode = "true".equals(piUeData.path("inTopicCompleteCheckMode").asText());
		boolean isWithWarnings = "true".equals(piUeData.path("inTopicCompleteCheckModeWithWarnings").asText());
		boolean isInErrorCheck = "true".equals(piUeData.path("errorCheck").asText());
		if (isInTopicCompleteCheckMode && !isWithWarnings && !isInErrorCheck) {
			JsonNode errorsAndWarningsNode = frfJson.path("errorsAndWarnings");
			// If there is no errors-and-warnings object, for example when the node is missing, the
			// JSON is returned unchanged.
			if(!(errorsAndWarningsNode.isObject())) {
				return frfJson;
			}
			ObjectNode errorsAndWarnings = (ObjectNode) errorsAndWarningsNode;
			// Empty keys are collected and removed after iteration, because removing fields while
			// walking fieldNames would change the map being iterated, whereas set on an existing
			// key only replaces its value.
			List<String> keysToRemove =  new ArrayList<>();
			errorsAndWarnings.fieldNames().forEachRemaining(key -> {
				JsonNode entries = errorsAndWarnings.get(key);
				// Values that are not arrays are left exactly as they are.
				if (!(entries.isArray())) {
					return;
				}
				ArrayNode filtered = errorsAndWarnings.arrayNode();
				for (JsonNode e : entries) {
					// Entries with no severity are kept, since only the exact text "warning" is
					// dropped. For example, [warning, error] becomes [error], while [warning]
					// alone makes the whole key go.
					if(!"warning".equals(e.path("severity").asText())) {
						filtered.add(e);
					}
				}

				if(filtered.isEmpty()) {
					keysToRemove.add(key);
				} else {
					errorsAndWarnings.set(key, filtered);
				}
			});
			keysToRemove.forEach(errorsAndWarnings::remove);
		}
		return frfJson;
	}

    @Override
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {
        // With no Return data, both dependent deletion and page handling are skipped, and the call
        // goes straight to the superclass.
        if (DataUtils.isEmpty(data, "returns.IRS1040.Return")) {
            return super.twistDataFromApp(data, modifiedFields, clientContext);
        } else {
            // Delete every dependent whose UUID is listed in deletedDependentsList
            String deletedDependentsList = DataUtils.getPathValueAsString(data,
                    "returns.IRS1040.ueData.topics.checkmateirv.deletedDependentsList");
            if (!deletedDependentsList.isEmpty()) {
                DependentWorksheet worksheet = new DependentWorksheet(data);
                JsonNode dependentWorksheetObjects = DataUtils.getPathValue(data, "returns.IRS1040.Return.ReturnData.IRS1040.DependentWorksheetPP");
                // The list is split on commas without trimming, so "a,b" yields "a" and "b", and
                // each piece must match a stored UUID exactly.
                List<String> list = Arrays.asList(deletedDependentsList.split(","));
                list.forEach((it) -> {
                    ObjectNode depInstance = DataUtils.newObjectNode();
                    int currentIndex = DependentWorksheet.findIndexFromUuid(it, dependentWorksheetObjects);
					// A UUID that is not found in the worksheet array, and so gives a negative
					// index, is ignored.
					if (currentIndex >= 0){
                        depInstance = (ObjectNode) dependentWorksheetObjects.get(currentIndex);
                        worksheet.deleteDependent(depInstance);
                    }
                });
            }
        }

        // The page is read after the deletions, so the page handlers below see the worksheet with
        // those dependents already removed.
        String pageNameFromData = getPageFromFuegoData(data);
        if (Objects.equals(pageNameFromData, "dep-common-who-support")) {
            Optional<FuegoData> updateData =
                    Optional.ofNullable(DependentTwisterFromApp.twistDataFromApp(data, pageNameFromData));

            // If the dependent twister returns null, control falls through, and since the page
            // cannot also be the summary, it reaches the superclass.
            if (updateData.isPresent()) {
                return updateData;
            }
        }
        // On the summary page the data is changed in place and returned without calling the
        // superclass.
        if (Objects.equals(pageNameFromData, "personalinfo-summary")) {
            CheckMateDependentFlowFuegoHelper fuegoHelper = new CheckMateDependentFlowFuegoHelper(data);
            fuegoHelper.handleCheckMateNextIncompleteDepData();
            return Optional.of(data);
        }

        return super.twistDataFromApp(data, modifiedFields, clientContext);
    }

    /**
     * Builds a new map with fresh handler instances on each call, keyed by the action names the
     * interview uses to look them up.
     */
    public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {
        Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();
        actionHandlerMap.put("PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", new PersistUeDataForCheckmateAndReviewModeAction(args));
        actionHandlerMap.put("SET_NEXT_INCOMPLETE_EXCEPTION_SCREENS", new SetNextIncompleteExceptionScreens(args));
        actionHandlerMap.put("CHECK_FOR_MORE_DEPENDENTS", new CheckForMoreDependentsAction(args));
        actionHandlerMap.put("REPORT_CURRENT_MISSING", new ReportCurrentMissing(this.getLogger(), this.getTransactionContext()));
        return actionHandlerMap;
    }

    public static String getPageFromFuegoData(FuegoData data) {
        return DataUtils.getPathValue(data, NAVIGATION_CURSORS).asText();
    }


    public Optional<MefData> twistDataFromTKE(MefData mefData, CompletenessInfo completenessInfo) {
        // Works on a copy so the caller's mefData stays unchanged; the result is always present.
        MefData mefDataToUpdate = (MefData) mefData.copy();

        TwistDataFromTkeProcessor.updateMefDataWithCalculatedUEData(mefDataToUpdate, completenessInfo);

        return Optional.of((MefData)mefDataToUpdate);
    }

	/**
	 * Returns the text "true" only when the state, city or state of residence is blank and the ZIP
	 * is not blank. For example, a blank state with city "X" and ZIP "12345" gives "true", but all
	 * three filled gives "false" whatever the ZIP.
	 */
	public String hasZipCodeButNotCityOrState(DataStoreProvider dataStoreProvider) {

		DataStore fullModeDataStore = (DataStore) dataStoreProvider.getOrThrow("DATA_STORE_READ");

		String state = fullModeDataStore
				.getValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.StateAbbreviationCd");
		String city = fullModeDataStore
				.getValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.CityNm");
		String stateofRes = fullModeDataStore
				.getValue("returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.StateOfResidencePP");

		if (StringUtils.isBlank(state) || StringUtils.isBlank(city) || StringUtils.isBlank(stateofRes)) {
			String zip = fullModeDataStore
					.getValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.ZIPCd");
			if (StringUtils.isNotBlank(zip)) {
				return Boolean.TRUE.toString();
			}
		}
		return Boolean.FALSE.toString();

	}

	/**
	 * City and state are written together, and only when the lookup supplies both. That happens if
	 * either stored value is blank, so a stored state of "CA" with a blank city and lookup values
	 * "Y"/"NV" ends up as city "Y" and state "NV".
	 */
	public void setCityAndState(DataStoreProvider dataStoreProvider, ObjectNode zipInfoJso) {
		
		DataStore fullModeDataStore = (DataStore) dataStoreProvider.getOrThrow("DATA_STORE_READ");

		String state = fullModeDataStore
				.getValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.StateAbbreviationCd");
		String city = fullModeDataStore
				.getValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.CityNm");
		String cityForZip = DataUtils.getPathValueAsString(zipInfoJso,"city");
		String StateForZip = DataUtils.getPathValueAsString(zipInfoJso, "state");

		if (StringUtils.isBlank(state) || StringUtils.isBlank(city)) {
			if (StringUtils.isNotBlank(cityForZip) && StringUtils.isNotBlank(StateForZip)) {
				fullModeDataStore.setValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.CityNm", cityForZip);
				fullModeDataStore.setValue("returns.IRS1040.Return.ReturnData.PPReturnInformation.USAddressPP.StateAbbreviationCd",StateForZip);
			}
		}
		
		// State of residence is checked on its own, so it is filled from the lookup state even
		// when the lookup city is blank.
		String stateofRes = fullModeDataStore
				.getValue("returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.StateOfResidencePP");
		if (StringUtils.isBlank(stateofRes)) {
			if (StringUtils.isNotBlank(StateForZip)) {
				fullModeDataStore.setValue("returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.StateOfResidencePP", StateForZip);
			}				
		}
	}

}
