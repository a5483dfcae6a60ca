// Stand-in for the host's WebClientServiceConfig: where a web service lives and how long a call to it may take.
package com.intuit.sok.client.common.interfaces;

public interface WebClientServiceConfig {

    String baseUrl();

    Long timeoutMs();
}
