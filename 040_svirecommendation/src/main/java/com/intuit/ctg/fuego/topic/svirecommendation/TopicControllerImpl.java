package com.intuit.ctg.fuego.topic.svirecommendation;

import com.intuit.ctg.fuego.topic.svirecommendation.actionhandlers.BuildTbmUeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.HashMap;
import java.util.Map;

public class TopicControllerImpl extends ConfigurableTopicController {
    
    /**
     * Define your topic's custom action handlers here.
     * 
     * @param topicSpecificActionHandlerArgs
     *            Helper object containing variables that are used across all
     *            action handlers in this topic
     * @return A mapping containing the topic's custom action handlers.
     */
    @Override
    public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(
            final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        // A new map and a new handler are built on every call, so nothing from one call's map is
        // reused in the next.
        final Map<String, TopicSpecificActionHandler> actionHandlers = new HashMap<>();
        // The key is the action name this handler is found under; renaming it orphans any
        // reference using the old string.
        actionHandlers.put("BUILD_TBM_UE_DATA", new BuildTbmUeData(topicSpecificActionHandlerArgs, getLogger()));

        return actionHandlers;
    }
}
