/*
 * Topic controller hook that rewrites the IRS1040 client state before data goes to the app: the
 * state is read, passed through the shared orphan-pruning utility, and written back at the same
 * path.
 */
package com.intuit.ctg.fuego.topic.casualties;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.ClientStateUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

  /**
   * Prunes orphans from the current copyIds in the client state before the data is sent to the app.
   */
  @Override
  public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData fuegoData, NavigationField field) {
    JsonNode json = fuegoData.get();
    JsonNode clientState = DataUtils.getPathValue(json, "returns.IRS1040.ueData.clientState");
    JsonNode cleanClientState = ClientStateUtil.pruneOrphansFromCurrentCopyIds(clientState);
    // The pruned result replaces the old node at the same path.
    DataUtils.setPathValue(json, "returns.IRS1040.ueData.clientState", cleanClientState);
    // The result is never empty and always wraps the same FuegoData instance that was passed in.
    return Optional.of(fuegoData);
  }

}
