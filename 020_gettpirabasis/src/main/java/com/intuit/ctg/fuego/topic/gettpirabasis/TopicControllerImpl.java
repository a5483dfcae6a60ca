/*
 * Before the response reaches the app, this looks through the IRS5329 copies for the one flagged
 * as the legacy taxpayer copy and stores its UUID as the current IRS5329 copy ID in the client
 * state.
 */
package com.intuit.ctg.fuego.topic.gettpirabasis;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    // Points the current IRS5329 copy at the taxpayer's legacy copy, if one exists.
    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {

        JsonNode currentCopyIds = DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.clientState.currentCopyIDs");
        JsonNode form5329MC = DataUtils.getPathValue(responseData, "returns.IRS1040.Return.ReturnData.IRS5329");

        // Nothing changes unless the IRS5329 data is a non-empty array.
        if (form5329MC instanceof ArrayNode && form5329MC.size() > 0) {
            for (JsonNode form5329 : form5329MC) {
                if (currentCopyIds instanceof ObjectNode) {
                    ObjectNode currentCopyIdsObj = (ObjectNode)currentCopyIds;
                    if (DataUtils.getPathValue(form5329,"LegacyTaxpayerCopyInd").asBoolean()) {
                        String tpUUID = DataUtils.getPathValue(form5329, "UUID").asText();
                        // The form's full path is the key. If several copies are flagged, each put
                        // replaces the last one, so the final flagged copy wins.
                        currentCopyIdsObj.put("returns.IRS1040.Return.ReturnData.IRS5329", tpUUID);
                    }
                }

            }
        }

        // The result is always present, even when no copy matched.
        return Optional.of(responseData);
    }
}
