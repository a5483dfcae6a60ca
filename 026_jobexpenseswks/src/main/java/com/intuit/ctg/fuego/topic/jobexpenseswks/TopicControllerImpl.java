/*
 * Rewrites the client state at returns.IRS1040.ueData.clientState just before a response goes to
 * the app, replacing it with the result of a ClientStateUtil pruning call on that same node.
 */
package com.intuit.ctg.fuego.topic.jobexpenseswks;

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
        JsonNode data = responseData.get();
        JsonNode clientState = DataUtils.getPathValue(data, "returns.IRS1040.ueData.clientState");
        JsonNode result = ClientStateUtil.pruneOrphansFromCurrentCopyIds(clientState);
        DataUtils.setPathValue(data, "returns.IRS1040.ueData.clientState", result);
        // The Optional is never empty, and the caller gets back the same responseData instance
        // that was read and written above.
        return Optional.of(responseData);
    }
}
