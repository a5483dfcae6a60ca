// Stand-in for the host's LogNameValuePair: the pairs topics add to their log events.
package com.intuit.sok.models;

public final class LogNameValuePair implements com.intuit.sok.models.interfaces.LogNameValuePair {

    private final String name;
    private final Object value;

    private LogNameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static LogNameValuePair of(String name, Object value) {
        return new LogNameValuePair(name, value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
