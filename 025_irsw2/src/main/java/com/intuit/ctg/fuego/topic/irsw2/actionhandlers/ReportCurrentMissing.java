/*
 * Handles the REPORT_CURRENT_MISSING action by writing one info event saying the current instance
 * was missing during instance page navigation, and it changes no data. The logger and transaction
 * context are given at construction and reused on every call.
 */
package com.intuit.ctg.fuego.topic.irsw2.actionhandlers;

import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;

import org.slf4j.Logger;

public class ReportCurrentMissing extends TopicSpecificActionHandler {
    public static final String ACTION_ID = "REPORT_CURRENT_MISSING";
    private final Logger LOGGER ;
    private final TransactionContext TRANSACTION_CONTEXT;

    public ReportCurrentMissing(Logger logger, TransactionContext transactionContext) {
        this.TRANSACTION_CONTEXT = transactionContext;
        this.LOGGER = logger;
    }

    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        // An empty name-value array is passed because the event carries only its message.
        EventLogger.info(
                LOGGER, TRANSACTION_CONTEXT,
                "ReportCurrentMissing - Current was missing while navigating instance pages",
                new LogNameValuePair[0]);
    }
}
