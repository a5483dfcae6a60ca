/*
 * Before the form data is sent to the app, this controller deletes the prior client state entry
 * under data and returns the same node.
 */
package com.intuit.ctg.fuego.topic.f1099sa;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public JsonNode twistFrfBeforeSendingToApp(JsonNode frf) {
        // remove _PriorClientState from the frf
        DataUtils.deletePath(frf, "data._PriorClientState");
        // The very node passed in is returned rather than a new one, so callers get back the same
        // object.
        return frf;
    }
}
