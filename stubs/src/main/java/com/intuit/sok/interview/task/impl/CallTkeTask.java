// Stand-in for the host's tax engine call (TKE): it answers with the MEF data it was sent and calculates nothing.
package com.intuit.sok.interview.task.impl;

import com.intuit.sok.client.tke.TkeOrchestrationClient;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.tke.model.calltke.CallTkeModel;
import com.intuit.sok.interview.tke.model.calltke.CallTkeTaskResult;
import com.intuit.sok.interview.util.JsonUtils;
import reactor.core.publisher.Flux;

import java.io.UncheckedIOException;

public class CallTkeTask {

    /** The engine runs in process: neither client is called. */
    public CallTkeTask(TkeOrchestrationClient client, Object serviceBusClient) {
    }

    public Flux<CallTkeTaskResult> runTask(CallTkeModel model) {
        try {
            return Flux.just(new CallTkeTaskResult(new MefData(JsonUtils.MAPPER.readTree(model.getRequest()))));
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
