/*
 * Registers the student loan interest topic's action handlers with the interview framework, keyed
 * by the action names it looks up. Each call builds a new map and new handler instances bound to
 * that call's args.
 */
package com.intuit.ctg.fuego.topic.studentloaninterest;

import com.intuit.ctg.fuego.topic.studentloaninterest.actionhandlers.PersistCurrent1098EInstanceStatusAction;
import com.intuit.ctg.fuego.topic.studentloaninterest.actionhandlers.PersistUeDataForCheckmateAndReviewModeAction;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.HashMap;
import java.util.Map;

public class TopicControllerImpl extends ConfigurableTopicController {

	@Override
	public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {

		final Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();
		// Both handlers receive the same args, so they read and write the same UeData.
		actionHandlerMap.put("PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", new PersistUeDataForCheckmateAndReviewModeAction(args));
		actionHandlerMap.put("PERSIST_CURRENT_1098E_INSTANCE_STATUS", new PersistCurrent1098EInstanceStatusAction(args));

		return actionHandlerMap;
	}
}
