/*
 * Before response data goes back to the app, the client state at returns.CAI.ueData.clientState is
 * read, run through ClientStateUtil.pruneOrphansFromCurrentCopyIds, and set back at that same
 * path.
 */
package com.intuit.ctg.fuego.topic.ca_farm_adjustment;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.ClientStateUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController	 {

	@Override
	public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
		JsonNode fuegoData = responseData.get();
		JsonNode clientState = DataUtils.getPathValue(fuegoData, "returns.CAI.ueData.clientState");
		JsonNode processed = ClientStateUtil.pruneOrphansFromCurrentCopyIds(clientState);
		DataUtils.setPathValue(fuegoData, "returns.CAI.ueData.clientState", processed);

		// The Optional is never empty, so the response is always passed on.
		return Optional.of(responseData);
	}
}
