/*
 * Decides whether the current user enters the overtime experiment by setting includeForOTTest on
 * the topic node. It bases the choice on whether the W2 topic was already visited, whether a
 * recipe is already assigned, and the session's user role.
 */
package com.intuit.ctg.fuego.topic.irsw2.actionhandlers;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class OTExperimentStatusActionHandler extends TopicSpecificActionHandler {

    public static final String ACTION_ID = "OT_EXPERIMENT_STATUS";

    private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public OTExperimentStatusActionHandler(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
    }

    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();
        UeData ueData = topicSpecificActionHandlerArgs.getUeData();

        String Irsw2TopicVisited = DataUtils.getPathValueAsString(fuegoData,
                "returns.IRS1040.Return.ReturnData.Purgatory.Irsw2TopicVisited");
        String otRecipe = DataUtils.getPathValueAsString(ueData.getTopicNode(), "OvertimeExperiment.recipe");
        String userRole = DataUtils.getPathValueAsString(fuegoData,
                "returns.application.currentSession.context.userRole");

        // BooleanUtils.toBoolean treats a missing or unrecognised value as false, so an unset
        // visited flag counts as not visited.
        boolean visited = BooleanUtils.toBoolean(Irsw2TopicVisited);
        boolean assignedOTRecipe = StringUtils.isNotBlank(otRecipe);
        boolean isFSPro = "FSPro".equals(userRole);


        // FSPro is checked first and takes precedence over the other cases: that user is excluded
        // and pinned to recipe "A". Otherwise a user is included only when they have neither
        // visited the topic nor been given a recipe. The flag is stored as the string "true" or
        // "false".
        if (isFSPro) {
            DataUtils.setPathValue(ueData.getTopicNode(), "includeForOTTest", "false");
            DataUtils.setPathValue(ueData.getTopicNode(), "OvertimeExperiment.recipe", "A");
        } else if (!visited && !assignedOTRecipe) {
            DataUtils.setPathValue(ueData.getTopicNode(), "includeForOTTest", "true");
        } else {
            DataUtils.setPathValue(ueData.getTopicNode(), "includeForOTTest", "false");
        }
    }
}
