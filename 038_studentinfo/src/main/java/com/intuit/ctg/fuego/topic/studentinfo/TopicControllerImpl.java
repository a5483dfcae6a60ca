/*
 * Sends incoming app data through TwistDataFromApp, using this controller's logger, and returns
 * the result in an Optional that is always present.
 */
package com.intuit.ctg.fuego.topic.studentinfo;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.topic.ConfigurableTopicController;

import java.util.List;
import java.util.Optional;

public class TopicControllerImpl extends ConfigurableTopicController {

    @Override
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields,
            ClientContext clientContext) {

        // A fresh instance is built per call; its only state is the logger.
        TwistDataFromApp twistDataFromApp = new TwistDataFromApp(getLogger());
        return Optional.of(twistDataFromApp.twist(data, modifiedFields, clientContext));
    }

}
