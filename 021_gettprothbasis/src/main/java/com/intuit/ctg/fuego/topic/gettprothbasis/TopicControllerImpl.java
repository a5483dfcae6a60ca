/*
 * Before the response goes to the app, this marks the legacy taxpayer copy of Form 5329 as the
 * current copy by writing its UUID into the client state's current-copy-ID map, keyed by the
 * form's return path.
 */
package com.intuit.ctg.fuego.topic.gettprothbasis;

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
        // The map is changed in place only when this value is an object node; otherwise no copy is
        // selected.
        JsonNode currentCopyIds = DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.clientState.currentCopyIDs");
        JsonNode form5329MC = DataUtils.getPathValue(responseData, "returns.IRS1040.Return.ReturnData.IRS5329");

        // Nothing happens when IRS5329 is not an array or is empty.
        if (form5329MC instanceof ArrayNode && form5329MC.size() > 0) {
            for (JsonNode form5329 : form5329MC) {
                if(currentCopyIds instanceof ObjectNode){
                    ObjectNode currentCopyIdsObj = (ObjectNode) currentCopyIds;
                    // Make the legacy taxpayer copy of Form 5329 the current copy
                    if (DataUtils.getPathValue(form5329, "LegacyTaxpayerCopyInd").asBoolean()) {
                        // Every flagged copy writes the same key, so with several flagged copies
                        // the last one in array order wins.
                        String tpUUID = DataUtils.getPathValue(form5329, "UUID").asText();
                        currentCopyIdsObj.put("returns.IRS1040.Return.ReturnData.IRS5329", tpUUID);
                    }
                }

            }
        }

        // The same response object goes back, possibly changed, and the result is never empty.
        return Optional.of(responseData);
    }
}
