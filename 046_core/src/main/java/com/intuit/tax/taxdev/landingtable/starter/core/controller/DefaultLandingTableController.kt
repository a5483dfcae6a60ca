/*
 * Supplies the topic-specific action handlers for landing-table topic controllers by handing them
 * off to HandlerFactory, while subclasses get everything else from ConfigurableTopicController.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.controller

import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs
import com.intuit.sok.interview.topic.ConfigurableTopicController
import com.intuit.tax.taxdev.landingtable.starter.core.action.HandlerFactory

abstract class DefaultLandingTableController : ConfigurableTopicController() {

    /**
     * The args pass straight through, so the returned map is whatever HandlerFactory builds for
     * them.
     */
    override fun getTopicSpecificActionHandlers(topicSpecificActionHandlerArgs: TopicSpecificActionHandlerArgs):Map<String, TopicSpecificActionHandler> =
        HandlerFactory.topicHandlers(topicSpecificActionHandlerArgs)

}
