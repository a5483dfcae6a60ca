// Stand-in for the host's JsonUtils: the shared Jackson mapper.
package com.intuit.sok.interview.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonUtils {

    public static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonUtils() {
    }
}
