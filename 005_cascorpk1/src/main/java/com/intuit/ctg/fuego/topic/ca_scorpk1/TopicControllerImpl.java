/*
 * Before each response goes to the app, the client state at returns.CAI.ueData.clientState is
 * read, pruned of orphans from its current copy ids by ClientStateUtil, and written back to the
 * same path.
 */
package com.intuit.ctg.fuego.topic.ca_scorpk1;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.ClientStateUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

/**
 * This Topic controller implements User Edits - garbage collection
 */
public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData,
                                                           NavigationField currentField) {
        JsonNode fuegoData = responseData.get();
        JsonNode clientState = DataUtils.getPathValue(fuegoData, "returns.CAI.ueData.clientState");
        JsonNode processed = ClientStateUtil.pruneOrphansFromCurrentCopyIds(clientState);
        // The pruned result replaces the value at the same path it was read from, so later readers
        // of that path see only the pruned client state.
        DataUtils.setPathValue(fuegoData, "returns.CAI.ueData.clientState", processed);
        // The result is never empty and always wraps the same responseData object that was passed
        // in.
        return Optional.of(responseData);
    }
}
