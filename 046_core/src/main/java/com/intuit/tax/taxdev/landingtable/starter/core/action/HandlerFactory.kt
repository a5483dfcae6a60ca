/*
 * Maps action ids to topic action handlers, so that a caller can look up the handler that serves
 * an action named in a priority-list entry.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.action

import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs

object HandlerFactory {
    /**
     * Builds a new map on each call, holding a new TkeReadDataHandler bound to the given args;
     * only TKE_READ is registered, so looking up any other id returns null.
     */
    fun topicHandlers(topicSpecificActionHandlerArgs: TopicSpecificActionHandlerArgs): Map<String, TopicSpecificActionHandler>  {
        val registeredActionHandlers = mapOf<String, TopicSpecificActionHandler>(
            HandlerActionId.TKE_READ.actionId to TkeReadDataHandler(topicSpecificActionHandlerArgs)
        )
        return registeredActionHandlers
    }

    /**
     * The key used in the map is actionId, which is declared as a var, so a change to it affects
     * every user of the enum constant.
     */
    enum class HandlerActionId(var actionId: String) {
        TKE_READ("TKE_READ"),
        SCOPED_UEDATA("SCOPED_UEDATA")
    }
}
