/*
 * Before response data goes to the app, marks which copy of the 5329 and 8606 form arrays is
 * current when the navigation field is a VIEW whose id mentions taxpayer or spouse. For each form
 * path it scans that array for an entry whose chosen indicator is true and writes the entry's UUID
 * into the client state's currentCopyIDs object. The response data is changed in place and
 * returned wrapped in every case.
 */
package com.intuit.ctg.fuego.topic.allaboutiras;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    private static final String FORM_5329_PATH = "returns.IRS1040.Return.ReturnData.IRS5329";
    private static final String FORM_8606_PATH = "returns.IRS1040.Return.ReturnData.IRS8606";

    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(final FuegoData responseData, final NavigationField currentField) {
        if (currentField == null) {
            return Optional.of(responseData);
        }
        String currentElementType = currentField.getType();
        // Only VIEW fields yield a page id, so any other type returns the data unchanged.
        String currentPageId = currentElementType.equals("VIEW") ? currentField.getId() : null;

        if (currentPageId == null) {
            return Optional.of(responseData);
        }

        // Taxpayer is tested first, so an id containing both words uses the taxpayer indicator; an
        // id with neither gives an empty string, which skips the update.
        String propToSearch5329 = currentPageId.contains("taxpayer") ? "LegacyTaxpayerCopyInd" : currentPageId.contains("spouse") ? "LegacySpouseCopyInd" : "";
        String propToSearch8606 = currentPageId.contains("taxpayer") ? "TaxpayerFormInd" : currentPageId.contains("spouse") ? "SpouseFormInd" : "";

        if (!propToSearch5329.isEmpty()) {
            setCurrentCopyId(responseData, propToSearch5329, FORM_5329_PATH);
        }

        if (!propToSearch8606.isEmpty()) {
            setCurrentCopyId(responseData, propToSearch8606, FORM_8606_PATH);
        }

        return Optional.of(responseData);
    }

    private void setCurrentCopyId(final FuegoData responseData, final String propToSearch, final String formPath) {
        JsonNode currentCopyIds = DataUtils.getPathValue(responseData, "returns.IRS1040.ueData.clientState.currentCopyIDs");
        JsonNode formMC = DataUtils.getPathValue(responseData, formPath);
        // If either node is absent or not the expected array/object shape, nothing is written.
        if (!(formMC instanceof ArrayNode) || !(currentCopyIds instanceof ObjectNode)) {
            return;
        }
        ObjectNode currentCopyIdsObj = (ObjectNode)currentCopyIds;

        for (JsonNode form : formMC) {
            JsonNode legacyNode = DataUtils.getPathValue(form, propToSearch);
            if (legacyNode != null && legacyNode.asBoolean()) {
                JsonNode uuidNode = DataUtils.getPathValue(form, "UUID");
                if (uuidNode != null) {
                    String uuid = uuidNode.asText();
                    // The key is the full form path, e.g.
                    // "returns.IRS1040.Return.ReturnData.IRS8606", so both forms share one
                    // currentCopyIDs object without clashing.
                    currentCopyIdsObj.put(formPath, uuid);
                    // The first flagged entry with a UUID wins; flagged entries lacking a UUID are
                    // passed over.
                    break;
                }
            }
        }
    }
}
