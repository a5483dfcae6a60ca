// Stand-in for the host's RequestInfo: facts of the request an action handler may read.
package com.intuit.sok.interview.model;

import com.intuit.sok.fuego.model.FuegoData;

public class RequestInfo {

    private final ClientState clientState;
    private final FuegoData data;
    private final Direction direction;
    private final TopicId topicId;
    private ClientContext context;

    public RequestInfo() {
        this(null, null, null, Direction.NONE, null);
    }

    public RequestInfo(ClientState clientState) {
        this(clientState, null, null, Direction.NONE, null);
    }

    public RequestInfo(ClientState clientState, ClientContext context, FuegoData data, Direction direction, TopicId topicId) {
        this.clientState = clientState;
        this.context = context;
        this.data = data;
        this.direction = direction;
        this.topicId = topicId;
    }

    public ClientState getClientState() {
        return clientState;
    }

    public ClientContext getContext() {
        return context;
    }

    public void setContext(ClientContext context) {
        this.context = context;
    }

    public FuegoData getData() {
        return data;
    }

    public Direction getDirection() {
        return direction;
    }

    public TopicId getTopicId() {
        return topicId;
    }
}
