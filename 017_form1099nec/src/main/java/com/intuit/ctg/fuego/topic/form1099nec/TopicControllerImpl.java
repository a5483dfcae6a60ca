/*
 * Adjusts 1099-NEC interview data in both directions between the interview and the app. Before the
 * "1099-nec-entry" field is sent, state choices are added to the return when they are not already
 * there. On data coming back, the context's topic values select a calling topic, and the return's
 * form1099nec ueData records that topic and the current form uuid.
 */
package com.intuit.ctg.fuego.topic.form1099nec;

import com.intuit.servicespatterns.sharedcontent.UeDataUtils;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.List;
import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

private static final String INCOMELANDINGTABLE = "incomeLandingTable";
private static final String SCHCTPSTOPIC       = "TPSSchC";
private static final String FARMTOPIC          = "FarmTopic";
private static final String COMPLETECHECK      = "completecheck";
private static final String COMPLETCHECKFINAL  = "completecheckfinal";

	@Override
	public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData,NavigationField currentField) {

	// Only the entry field changes outgoing data; any other field returns empty.
	if (currentField.getId().equals("1099-nec-entry"))
	{
		addStateList(responseData);
		return Optional.of(responseData);
	}

	return Optional.empty();
	}

	@Override
	public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {

		String selectedTopic = DataUtils.getPathValue(getContext(), "fromTopic").asText();
		String  currentTopic = DataUtils.getPathValue(getContext(), "topic").asText();
		String currentFormUuid = DataUtils.getPathValue(getContext(), "curuuid").asText();
		String fromTopic = DataUtils.getPathValue(data, "returns.IRS1040.ueData.topics.form1099nec.callingTopic").asText();

		// An empty fromTopic falls back to the current topic.
		if(selectedTopic.isEmpty()) {
			selectedTopic = currentTopic;
		}
		if(currentTopic.equals("incomelandingtable")) {
			selectedTopic = currentTopic;
			DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099nec.callingTopic", currentTopic);
		}

		// Case is ignored here, so "completeCheckFinal" becomes "completecheck" and the switch
		// then stores callingTopic "completecheck".
		if(currentTopic.equalsIgnoreCase(COMPLETECHECK) || currentTopic.equalsIgnoreCase(COMPLETCHECKFINAL)) {
			selectedTopic = COMPLETECHECK ;
		}
        // Switch labels match strings exactly, with case, so only values equal to the constants
        // take these cases.
        switch (selectedTopic) {
            case FARMTOPIC:
            case SCHCTPSTOPIC:
                            DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099nec.currentFormId", currentFormUuid);
                            // falls through to also record the calling topic
            case INCOMELANDINGTABLE:
            case COMPLETECHECK:
                            DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099nec.callingTopic", selectedTopic);
                            break;
            default:
                if(!FARMTOPIC .equals(fromTopic) ) {
                    DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099nec.currentFormId", currentFormUuid);
                }
                break;
        }

		return Optional.of(data);

	}
	void addStateList(FuegoData data)
	{
		// Choices are set only when the path is missing, so existing choices stay as they are.
		if(DataUtils.notExistsPath(data, "returns.IRS1040.calculatedUEData.assetStateChoices"))
		UeDataUtils.setStateChoicesUEDataInMeF(data);
	}
}
