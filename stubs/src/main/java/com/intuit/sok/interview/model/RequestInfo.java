// Stand-in for the host's RequestInfo: facts of the request an action handler may read.
package com.intuit.sok.interview.model;

public class RequestInfo {

    private final ClientState clientState;

    public RequestInfo(ClientState clientState) {
        this.clientState = clientState;
    }

    public ClientState getClientState() {
        return clientState;
    }
}
