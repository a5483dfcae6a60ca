// Stand-in for the host's TopicSpecificActionHandlerArgs: what one request's action handlers work on.
package com.intuit.sok.interview.model.navigation.actionhandler;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.RequestInfo;
import com.intuit.sok.interview.model.UeData;

public class TopicSpecificActionHandlerArgs {

    private final FuegoData fuegoData;
    private final UeData ueData;
    private final RequestInfo requestInfo;

    public TopicSpecificActionHandlerArgs(FuegoData fuegoData, UeData ueData, RequestInfo requestInfo) {
        this.fuegoData = fuegoData;
        this.ueData = ueData;
        this.requestInfo = requestInfo;
    }

    public FuegoData getFuegoData() {
        return fuegoData;
    }

    public UeData getUeData() {
        return ueData;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}
