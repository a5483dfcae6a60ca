/*
 * Rewrites the client state inside an outgoing response before it reaches the app, replacing it
 * with the result of ClientStateUtil's orphan-pruning call on it.
 */
package com.intuit.ctg.fuego.topic.ca_partnershipk1;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.ClientStateUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {
    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(final FuegoData responseData, final NavigationField currentField) {
        // The read and the write below both use this one node and the same path, so the change
        // lands in it.
        final JsonNode fuegoData = responseData.get();

        final JsonNode clientState = DataUtils.getPathValue(fuegoData,
                "returns.CAI.ueData.clientState");

        final JsonNode processed = ClientStateUtil.pruneOrphansFromCurrentCopyIds(clientState);

        DataUtils.setPathValue(fuegoData,
                "returns.CAI.ueData.clientState", processed);

        // The same responseData object is returned, so the Optional is never empty.
        return Optional.of(responseData);
    }
}
