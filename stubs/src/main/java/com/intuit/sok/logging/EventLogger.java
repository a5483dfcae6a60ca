// Stand-in for the host's EventLogger: writes one log event, its message and name=value pairs, through the given logger.
package com.intuit.sok.logging;

import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import org.slf4j.Logger;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class EventLogger {

    private EventLogger() {
    }

    public static void info(Logger log, TransactionContext tx, String message, LogNameValuePair... pairs) {
        log.info("{}{}", message, text(pairs));
    }

    public static void warn(Logger log, TransactionContext tx, String message, LogNameValuePair... pairs) {
        log.warn("{}{}", message, text(pairs));
    }

    public static void error(Logger log, TransactionContext tx, String message, LogNameValuePair... pairs) {
        log.error("{}{}", message, text(pairs));
    }

    public static void error(Logger log, TransactionContext tx, String message, Throwable error, LogNameValuePair... pairs) {
        log.error("{}{}", message, text(pairs), error);
    }

    private static String text(LogNameValuePair... pairs) {
        return Arrays.stream(pairs).map(pair -> " " + pair.getName() + "=" + pair.getValue()).collect(Collectors.joining());
    }
}
