// Stand-in for the host's CallTkeModel: one tax-engine call, its request.
package com.intuit.sok.interview.tke.model.calltke;

public class CallTkeModel {

    private final String request;

    public CallTkeModel(String request) {
        this.request = request;
    }

    public String getRequest() {
        return request;
    }
}
