/*
 * Before response data is sent to the app, any non-null, non-empty response is passed to
 * TwistDataBeforeSendingToApp, built with this controller's logger and transaction context, which
 * changes it in place.
 */
package com.intuit.ctg.fuego.topic.mortgageinterest;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
        if (responseData != null && !responseData.isEmpty()) {
            TwistDataBeforeSendingToApp twistDataBeforeSendingToApp = new TwistDataBeforeSendingToApp(getLogger(), getTransactionContext());
            twistDataBeforeSendingToApp.twist(responseData, currentField);
        }

        // The same object is returned whether or not it was changed, so the Optional is empty only
        // when responseData was null.
        return Optional.ofNullable(responseData);
    }
}
