/*
 * Before a response goes to the app, finds the IRS5329 entry flagged as the legacy spouse copy and
 * writes its UUID into the currentCopyIDs object, keyed by the form's path.
 */
package com.intuit.ctg.fuego.topic.getspirabasis;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
        // Set the spouse copy id if present in response
        JsonNode currentCopyIds = DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.clientState.currentCopyIDs");
        JsonNode form5329MC = DataUtils.getPathValue(responseData, "returns.IRS1040.Return.ReturnData.IRS5329");
        // Only a non-empty array is scanned, so a missing node or a single object entry is
        // skipped.
        if (form5329MC instanceof ArrayNode && form5329MC.size() > 0) {
            for (JsonNode form5329 : form5329MC) {
                // When currentCopyIDs is not an object, no entry is written.
                if (currentCopyIds instanceof ObjectNode) {
                    ObjectNode currentCopyIdsObj  = (ObjectNode)currentCopyIds;
                    if (DataUtils.getPathValue(form5329, "LegacySpouseCopyInd").asBoolean()) {
                        String spUUID = DataUtils.getPathValue(form5329, "UUID").asText();
                        // Each flagged entry overwrites this key, so with several flagged entries
                        // the last one's UUID remains.
                        currentCopyIdsObj.put("returns.IRS1040.Return.ReturnData.IRS5329", spUUID);

                    }
                }
            }
        }

        // The result is always present and holds the same response object.
        return Optional.of(responseData);
    }
}
