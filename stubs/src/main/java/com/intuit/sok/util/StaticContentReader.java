// Stand-in for the host's StaticContentReader: reads a topic's static content from the classpath.
package com.intuit.sok.util;

import com.intuit.sok.models.interfaces.TransactionContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public final class StaticContentReader {

    private StaticContentReader() {
    }

    /** The resource packagePath/resource as text; a missing resource throws. */
    public static String getResourceAsString(TransactionContext tx, ClassLoader classLoader, String packagePath, String resource) {
        String name = packagePath + "/" + resource;
        try (InputStream in = classLoader.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalArgumentException("no static content " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
