// Stand-in for the host's ImmutableActionHandlerWebRequest: a built ActionHandlerWebRequest.
package com.intuit.sok.interview.model;

import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import com.intuit.sok.models.interfaces.TransactionContext;
import lombok.Builder;
import lombok.Getter;
import lombok.experimental.Accessors;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.reactive.function.client.WebClient;

@Builder
@Getter
@Accessors(fluent = true)
public final class ImmutableActionHandlerWebRequest implements ActionHandlerWebRequest {

    private final WebClient webClient;
    private final WebClientServiceConfig webClientServiceConfig;
    private final TransactionContext transactionContext;
    private final HttpMethod method;
    private final Object requestBody;
    private final String host;
    private final MediaType contentType;
    private final String path;
    private final MediaType[] acceptTypes;
    private final MultiValueMap<String, String> headers;
}
