// Stand-in for the host's LogNameValuePair interface: one name=value pair of a log event.
package com.intuit.sok.models.interfaces;

public interface LogNameValuePair {

    String getName();

    Object getValue();
}
