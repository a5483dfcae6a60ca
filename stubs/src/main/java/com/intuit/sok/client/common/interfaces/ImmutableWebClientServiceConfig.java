// Stand-in for the host's ImmutableWebClientServiceConfig: a built WebClientServiceConfig.
package com.intuit.sok.client.common.interfaces;

public final class ImmutableWebClientServiceConfig implements WebClientServiceConfig {

    private final String baseUrl;
    private final Long timeoutMs;

    private ImmutableWebClientServiceConfig(String baseUrl, Long timeoutMs) {
        this.baseUrl = baseUrl;
        this.timeoutMs = timeoutMs;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String baseUrl() {
        return baseUrl;
    }

    @Override
    public Long timeoutMs() {
        return timeoutMs;
    }

    public static final class Builder {

        private String baseUrl;
        private Long timeoutMs;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** The stand-in makes each call once. */
        public Builder retryAttempts(int retryAttempts) {
            return this;
        }

        public Builder timeoutMs(Long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public ImmutableWebClientServiceConfig build() {
            return new ImmutableWebClientServiceConfig(baseUrl, timeoutMs);
        }
    }
}
