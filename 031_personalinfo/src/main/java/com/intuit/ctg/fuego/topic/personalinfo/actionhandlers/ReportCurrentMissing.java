/*
 * Writes one informational event, tagged with the transaction context given at construction, each
 * time the navigation engine fires this action; it reads and writes no interview data.
 */
package com.intuit.ctg.fuego.topic.personalinfo.actionhandlers;

import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;

import org.slf4j.Logger;

/**
 * This Handler is intended to be invoked when navigating through Instance Pages of an Instance Flow
 * and Current is null.
 */
public class ReportCurrentMissing extends TopicSpecificActionHandler {
    /**
     * Action identifier string; the handler itself never reads it.
     */
    public static final String ACTION_ID = "REPORT_CURRENT_MISSING";
    private final Logger LOGGER;
    private final TransactionContext TRANSACTION_CONTEXT;

    public ReportCurrentMissing(Logger logger, TransactionContext transactionContext) {
        this.TRANSACTION_CONTEXT = transactionContext;
        this.LOGGER = logger;
    }

    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        // The priority list entry is ignored, so every invocation logs the same fixed message.
        EventLogger.info(LOGGER, TRANSACTION_CONTEXT, "ReportCurrentMissing - Current was missing while navigating instance pages");
    }
}
