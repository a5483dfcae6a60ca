// Stand-in for the host's TkeOrchestrationClient: the web client the tax-engine call goes through (the stand-in engine runs in process).
package com.intuit.sok.client.tke;

import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import org.springframework.web.reactive.function.client.WebClient;

public class TkeOrchestrationClient {

    /** The stand-in engine answers in process, so the client makes no web call. */
    public TkeOrchestrationClient(WebClient webClient, WebClientServiceConfig config) {
    }
}
