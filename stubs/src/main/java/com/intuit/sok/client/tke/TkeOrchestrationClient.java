// Stand-in for the host's TkeOrchestrationClient: the web client the tax-engine call goes through (the stand-in engine runs in process).
package com.intuit.sok.client.tke;

import com.intuit.sok.client.common.interfaces.WebClientServiceConfig;
import org.springframework.web.reactive.function.client.WebClient;

public class TkeOrchestrationClient {

    private final WebClient webClient;
    private final WebClientServiceConfig config;

    public TkeOrchestrationClient(WebClient webClient, WebClientServiceConfig config) {
        this.webClient = webClient;
        this.config = config;
    }
}
