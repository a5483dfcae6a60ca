/*
 * Extends the configurable topic controller so this hook removes the data._PriorClientState path
 * from each frf node it receives.
 */
package com.intuit.ctg.fuego.topic.kiddie_tax;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.util.DataUtils;

@SuppressWarnings("unused")
public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public JsonNode twistFrfBeforeSendingToApp(JsonNode frf){
        DataUtils.deletePath(frf, "data._PriorClientState");
        // The same node object that was passed in is returned, not a new one.
        return frf;
    }

}
