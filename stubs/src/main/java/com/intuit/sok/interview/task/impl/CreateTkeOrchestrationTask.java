// Stand-in for the host's CreateTkeOrchestrationTask: turns a request model into the tax-engine request.
package com.intuit.sok.interview.task.impl;

import com.intuit.sok.client.tke.TkeOrchestration;
import com.intuit.sok.interview.tke.model.TkeModel;
import com.intuit.sok.interview.util.JsonUtils;
import javaslang.Tuple;
import javaslang.Tuple2;
import reactor.core.publisher.Flux;

import java.io.UncheckedIOException;
import java.util.Optional;

public class CreateTkeOrchestrationTask {

    /** The stand-in engine's request is the MEF data as JSON text. */
    public Flux<Tuple2<TkeOrchestration, Optional<String>>> runTask(TkeModel model) {
        try {
            String request = JsonUtils.MAPPER.writeValueAsString(model.getMefData().get());
            return Flux.just(Tuple.of(new TkeOrchestration(), Optional.of(request)));
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
