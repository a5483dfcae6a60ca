package com.intuit.ctg.fuego.topic.personalinfo.actionhandlers;

import com.intuit.ctg.fuego.topic.personalinfo.helper.CheckMateDependentFlowHelper;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import lombok.extern.slf4j.Slf4j;

/**
 * Handler that either starts the next incomplete dependent in the checkmate-yoy flow or ends the
 * dependent loop and moves on to the PI summary.
 */
@Slf4j
public class CheckForMoreDependentsAction extends TopicSpecificActionHandler {
    private TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

    public CheckForMoreDependentsAction(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs){
        this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;

    }

    @Override
    public void handleAction(PriorityListEntry entry) {
        checkForMoreDependentsForCheckmate(topicSpecificActionHandlerArgs.getFuegoData(), topicSpecificActionHandlerArgs.getUeData());
    }

    /**
     * Static so other code can run it without a handler instance. In both branches the PI
     * clear-complete-check skip flag ends as "false", so a skip never lasts past one pass.
     */
    public static void checkForMoreDependentsForCheckmate(FuegoData fuegoData, UeData ueData) {
        CheckMateDependentFlowHelper helper = new CheckMateDependentFlowHelper(ueData, fuegoData);
        // If more incomplete dependents exist, transition to the next incomplete dependent's flow.
        // Otherwise, clear the modes and instance navigation and proceed to the PI summary.
        if (helper.isEligibleForNextIncompleteDepFlow()) {
            // Update the current flow ID and set the incomplete dependent flow values
            ueData.setCurrentFlowId("checkmate-yoy");
            helper.setIsEligibleForCmIncompleteDepFlow();
            helper.clearCompleteCheckWithoutErrOrWarnMode();
        } else {
            helper.clearModesAndInstanceNavigation();
            // Transition to PI Summary since there are no more incomplete dependents
            DataUtils.setPathValue(
                    fuegoData,
                    "returns.IRS1040.Return.ReturnData.HasSeenPISummaryPP",
                    Boolean.TRUE.toString()
            );
        }

        // Reset the skip flag for PI clear-complete-check mode
        DataUtils.setPathValue(
                fuegoData,
                "returns.IRS1040.ueData.topics.personalinfo.checkmateforall.skipPIClearCompleteCheckMode",
                Boolean.FALSE.toString()
        );
    }
}
