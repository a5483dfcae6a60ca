/*
 * Adjusts interview response data just before it goes to the app, reading the client state at one
 * fixed path, passing it through the shared pruning utility and writing the result back at that
 * same path.
 */
package com.intuit.ctg.fuego.topic.donationstocharities;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.ClientStateUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {

        // Edits below go into this JSON tree, so returning responseData afterwards carries them to
        // the app.
        JsonNode data = responseData.get();

        // Prune orphaned entries from the client state's current copy ids before it goes back to the app.
        JsonNode clientState = DataUtils.getPathValue(data, "returns.IRS1040.ueData.clientState");
        JsonNode processedClientState = ClientStateUtil.pruneOrphansFromCurrentCopyIds(clientState);
        // The pruned node replaces the original at the identical path it was read from.
        DataUtils.setPathValue(data, "returns.IRS1040.ueData.clientState", processedClientState);

        // Always yields a present Optional wrapping the same responseData instance, never an empty
        // one.
        return Optional.of(responseData);
    }
}
