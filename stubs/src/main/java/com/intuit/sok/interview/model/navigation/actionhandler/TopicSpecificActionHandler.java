// Stand-in for the host's TopicSpecificActionHandler: an action a topic registers under an action id.
package com.intuit.sok.interview.model.navigation.actionhandler;

import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;

public abstract class TopicSpecificActionHandler {

    public abstract void handleAction(PriorityListEntry entry);
}
