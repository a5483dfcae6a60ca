// Stand-in for the host's TopicConfigManager: the host's settings by key (the request's "config").
package com.intuit.sok.interview.mapper;

import java.util.Map;

public class TopicConfigManager {

    private final Map<String, String> config;

    public TopicConfigManager(Map<String, String> config) {
        this.config = config;
    }

    /** The setting's value; "" when it is not set. */
    public String getConfig(String key) {
        return config.getOrDefault(key, "");
    }
}
