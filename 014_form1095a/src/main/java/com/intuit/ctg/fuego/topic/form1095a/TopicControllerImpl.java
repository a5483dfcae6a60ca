/*
 * Registers the 1095-A topic's one custom action. Each call builds a new map from the key
 * PERSIST_CURRENT_1095A_INSTANCE_STATUS to a new PersistCurrent1095AInstanceStatusAction that
 * holds the caller's handler args.
 */
package com.intuit.ctg.fuego.topic.form1095a;

import com.intuit.ctg.fuego.topic.form1095a.actionhandlers.PersistCurrent1095AInstanceStatusAction;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.HashMap;
import java.util.Map;

public class TopicControllerImpl extends ConfigurableTopicController {

	@Override
	public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
		Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();
		// A new handler is built on each call and holds these args, so it works on the UeData and
		// client state of this request.
		actionHandlerMap.put("PERSIST_CURRENT_1095A_INSTANCE_STATUS", new PersistCurrent1095AInstanceStatusAction(topicSpecificActionHandlerArgs));
		return actionHandlerMap;
	}
}
