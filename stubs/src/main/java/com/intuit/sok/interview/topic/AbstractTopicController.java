// Stand-in for the host's AbstractTopicController: the hooks a topic overrides, each a no-change default.
package com.intuit.sok.interview.topic;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.MefPath;
import com.intuit.sok.interview.model.NavigationField;

import java.util.List;
import java.util.Optional;

public abstract class AbstractTopicController {

    /** The inbound twist; empty leaves the data as the app sent it. */
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {
        return Optional.empty();
    }

    /** After the tax engine; empty keeps its answer. */
    public Optional<MefData> twistDataFromTKE(MefData mef, CompletenessInfo completenessInfo) {
        return Optional.empty();
    }

    /** The outbound twist; empty leaves the response data unchanged. */
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
        return Optional.empty();
    }

    public JsonNode twistFrfBeforeSendingToApp(JsonNode frf) {
        return frf;
    }
}
