// Stand-in for the host's TopicSpecificActionHandler: an action a topic registers under an action id.
package com.intuit.sok.interview.model.navigation.actionhandler;

import com.intuit.sok.interview.model.ActionHandlerWebRequest;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import org.springframework.web.reactive.function.client.ClientResponse;
import reactor.core.publisher.Mono;

import java.time.Duration;

public abstract class TopicSpecificActionHandler {

    public abstract void handleAction(PriorityListEntry entry);

    /**
     * Makes the call through the request's WebClient: host + path, its content and accept types and
     * headers, the body as JSON text (or the text given), within the service's timeout.
     */
    protected Mono<ClientResponse> executeWebRequest(ActionHandlerWebRequest request) {
        return request.webClient().method(request.method())
                .uri(request.host() + request.path())
                .contentType(request.contentType())
                .accept(request.acceptTypes())
                .headers(headers -> {
                    if (request.headers() != null) {
                        request.headers().forEach(headers::addAll);
                    }
                })
                .bodyValue(request.requestBody().toString())
                .exchangeToMono(response -> response.releaseBody().thenReturn(response))
                .timeout(Duration.ofMillis(request.webClientServiceConfig().timeoutMs()));
    }
}
