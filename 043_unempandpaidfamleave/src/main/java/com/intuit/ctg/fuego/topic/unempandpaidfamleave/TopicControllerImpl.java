/*
 * Connects the unemployment and paid family leave topic to the interview's data flow. Data
 * arriving from the app goes to TwistDataFromApp, and response data going out goes to
 * TwistDataBeforeSendingToApp. Each twister is built per call with the current transaction
 * context. Both overrides change the given object in place and return it wrapped, so a null input
 * comes back as an empty Optional.
 */
package com.intuit.ctg.fuego.topic.unempandpaidfamleave;

import com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting.TwistDataBeforeSendingToApp;
import com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting.TwistDataFromApp;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.List;
import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {

        // Null or empty data skips twisting. When data is present, currentField must be non-null
        // because the twister reads its id.
        if (responseData != null && !responseData.isEmpty()) {
            TwistDataBeforeSendingToApp twistDataBeforeSendingToApp = new TwistDataBeforeSendingToApp(getTransactionContext());
            twistDataBeforeSendingToApp.twist(responseData, currentField);
        }

        return Optional.ofNullable(responseData);
    }

    @Override
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {

        // modifiedFields and clientContext are not consulted, so every non-empty payload is
        // cleaned as a whole.
        if (data != null && !data.isEmpty()) {
            TwistDataFromApp twistDataFromApp = new TwistDataFromApp(getTransactionContext());
            twistDataFromApp.twist(data);
        }

        return Optional.ofNullable(data);
    }
}
