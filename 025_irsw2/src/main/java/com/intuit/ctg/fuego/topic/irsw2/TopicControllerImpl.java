/*
 * Plugs topic-specific behavior into ConfigurableTopicController. Each twist hook hands non-empty
 * data to TwistDataBeforeSendingToApp or TwistDataFromApp, built per call from the inherited
 * logger and transaction context. It then returns that same object wrapped in an Optional.
 * getTopicSpecificActionHandlers maps four action names to handler objects.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import com.intuit.ctg.fuego.topic.irsw2.actionhandlers.OTExperimentStatusActionHandler;
import com.intuit.ctg.fuego.topic.irsw2.actionhandlers.PersistCurrentW2InstanceStatusAction;
import com.intuit.ctg.fuego.topic.irsw2.actionhandlers.PersistUeDataForCheckmateAndReviewModeAction;
import com.intuit.ctg.fuego.topic.irsw2.actionhandlers.ReportCurrentMissing;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData responseData, NavigationField currentField) {
        // Null or empty data skips the twist: null comes back as Optional.empty(), and empty data
        // is returned unchanged. The result of twist is not used, so the object returned is the
        // one that was passed in.
        if (responseData != null && !responseData.isEmpty()) {
            TwistDataBeforeSendingToApp twistDataBeforeSendingToApp = new TwistDataBeforeSendingToApp(getLogger(), getTransactionContext());
            twistDataBeforeSendingToApp.twist(responseData, currentField);
        }
        return Optional.ofNullable(responseData);
    }

    @Override
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {
        // Same null and empty guard as the outgoing hook; only the data itself goes to twist.
        if (data != null && !data.isEmpty()) {
            TwistDataFromApp twistDataFromApp = new TwistDataFromApp(getLogger(), getTransactionContext());
            twistDataFromApp.twist(data);
        }
        return Optional.ofNullable(data);
    }

    @Override
    public Map<String, TopicSpecificActionHandler> getTopicSpecificActionHandlers(TopicSpecificActionHandlerArgs args) {
        // A fresh map is built on each call, keyed by action name. Three handlers take the args,
        // while ReportCurrentMissing is built from the logger and transaction context instead.
        Map<String, TopicSpecificActionHandler> actionHandlerMap = new HashMap<>();
        actionHandlerMap.put("PERSIST_UEDATA_FOR_CHECKMATE_AND_REVIEW_MODE", new PersistUeDataForCheckmateAndReviewModeAction(args));
        actionHandlerMap.put("PERSIST_CURRENT_W2_INSTANCE_STATUS", new PersistCurrentW2InstanceStatusAction(args));
        actionHandlerMap.put("REPORT_CURRENT_MISSING", new ReportCurrentMissing(getLogger(), getTransactionContext()));
        actionHandlerMap.put("OT_EXPERIMENT_STATUS", new OTExperimentStatusActionHandler(args));
        return actionHandlerMap;
    }
}
