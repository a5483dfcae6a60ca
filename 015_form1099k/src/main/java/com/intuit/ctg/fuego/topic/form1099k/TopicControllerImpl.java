/*
 * Prepares Form 1099-K interview data in both directions. Before data goes to the app, the entry
 * field gets state and country choice lists when they are missing. When data comes back, a calling
 * topic is chosen from context values. If that topic is in a fixed set, it is written into the
 * return's form1099k ue data together with the current form uuid.
 */
package com.intuit.ctg.fuego.topic.form1099k;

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

    private static final String FARMTOPIC = "FarmTopic";
    private static final String INCOMELANDINGTABLETPS = "incomeLandingTable";
    private static final String INCOMELANDINGTABLE = "incomelandingtable";
    private static final String SCHCTPSTOPIC = "TPSSchC";
    private static final String SCHETPSTOPIC = "TPSSchE";
    private static final String FORM4835TOPIC = "F4835TPS";
    private static final String COMPLETECHECK = "completecheck";
    private static final String COMPLETCHECKFINAL = "completecheckfinal";
    private static final String DYNAMIC_REVIEW = "dynamic_review";

    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {

        // Only the entry field gets choice lists; every other field yields an empty Optional
        // instead of the data.
        if (currentField.getId().equals("form1099-k-entry")) {
            addStateList(responseData);
            addCountryList(responseData);
            return Optional.of(responseData);
        }
        return Optional.empty();
    }


    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields,
                                                ClientContext clientContext) {

        String tpsCallingTopic = DataUtils.getPathValue(this.getContext(), "fromTopic").asText();
        String fuegoCallingTopic = DataUtils.getPathValue(this.getContext(), "topic").asText();
        String currentFormUuid = DataUtils.getPathValue(this.getContext(), "curuuid").asText();
        DataUtils.getPathValue(data, "returns.IRS1040.ueData.topics.form1099k.callingTopic").asText();

        // Prefer the TPS calling topic when present, otherwise fall back to the Fuego topic
        String topicName = tpsCallingTopic.isEmpty() ? fuegoCallingTopic : tpsCallingTopic;
        // The lowercase landing-table topic from the Fuego context overrides a TPS topic. For
        // example, fromTopic "TPSSchC" with topic "incomelandingtable" gives "incomelandingtable".
        if (fuegoCallingTopic.equals(INCOMELANDINGTABLE)) {
            topicName = fuegoCallingTopic;
        }
        // Review topics are matched ignoring case and folded into one value. For example,
        // "CompleteCheckFinal" becomes "completecheck", which then hits its case below.
        if (fuegoCallingTopic.equalsIgnoreCase(COMPLETECHECK) ||
                fuegoCallingTopic.equalsIgnoreCase(COMPLETCHECKFINAL) ||
                fuegoCallingTopic.equalsIgnoreCase(DYNAMIC_REVIEW)) {
            topicName = COMPLETECHECK;
        }
        // String switch matching is case-sensitive, so a topic like "tpsschc" falls to default and
        // nothing is written.
        switch (topicName) {
            case FARMTOPIC:
            case SCHCTPSTOPIC:
            case SCHETPSTOPIC:
            case FORM4835TOPIC:
            case INCOMELANDINGTABLE:
            case INCOMELANDINGTABLETPS:
            case COMPLETECHECK:
                // Both paths are set together so the stored calling topic and form id describe the
                // same visit.
                DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099k.callingTopic", topicName);
                DataUtils.setPathValue(data, "returns.IRS1040.ueData.topics.form1099k.currentFormId", currentFormUuid);
                break;
            default:
                break;
        }
        // The data is returned even when no case matched.
        return Optional.of(data);
    }

    void addStateList(FuegoData data) {
        // The list is built only when its path is absent, so existing choices are kept.
        if (DataUtils.notExistsPath(data, "returns.IRS1040.calculatedUEData.assetStateChoices"))
            UeDataUtils.setStateChoicesUEDataInMeF(data);
    }
    void addCountryList(FuegoData data) {
        if (DataUtils.notExistsPath(data, "returns.IRS1040.calculatedUEData.assetCountryChoices"))
            UeDataUtils.setCountryChoicesUEDataInMeF(data);
    }
}
