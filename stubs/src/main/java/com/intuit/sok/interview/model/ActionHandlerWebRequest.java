// Stand-in for the host's ActionHandlerWebRequest: one outbound web call an action handler makes.
package com.intuit.sok.interview.model;

import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import com.intuit.sok.models.interfaces.TransactionContext;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.reactive.function.client.WebClient;

public interface ActionHandlerWebRequest {

    WebClient webClient();

    WebClientServiceConfig webClientServiceConfig();

    TransactionContext transactionContext();

    HttpMethod method();

    /** A String, or JSON as a JsonNode. */
    Object requestBody();

    String host();

    MediaType contentType();

    String path();

    MediaType[] acceptTypes();

    /** Extra headers; null for none. */
    MultiValueMap<String, String> headers();
}
