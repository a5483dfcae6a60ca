/*
 * Before the response data goes to the app, finds the spouse's copy of form 5329 in the return and
 * records its UUID as the current copy for that form in the client state. The data is edited in
 * place and always returned.
 */
package com.intuit.ctg.fuego.topic.getsprothbasis;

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
        JsonNode currentCopyIds = DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.clientState.currentCopyIDs");

        JsonNode form5329MC = DataUtils.getPathValue(responseData, "returns.IRS1040.Return.ReturnData.IRS5329");

        // Make the spouse's 5329 copy the current copy shown in the app
        if (form5329MC instanceof ArrayNode && ((ArrayNode) form5329MC).size() > 0) {
            for (JsonNode form5329 : ((ArrayNode) form5329MC)) {
                // If the client state's current-copy entry is not a JSON object, nothing is
                // written and the data goes back unchanged.
                if (currentCopyIds instanceof ObjectNode) {
                    ObjectNode currentCopyIdsObj = (ObjectNode) currentCopyIds;
                    if (DataUtils.getPathValue(form5329, "LegacySpouseCopyInd").asBoolean()) {
                        String spUUID = DataUtils.getPathValue(form5329, "UUID").asText();
                        // Each flagged entry overwrites this key, so with several spouse copies
                        // the last one in the array wins.
                        currentCopyIdsObj.put("returns.IRS1040.Return.ReturnData.IRS5329", spUUID);
                    }
                }
            }
        }
        // Always present, so the caller always receives the data.
        return Optional.of(responseData);
    }
}
