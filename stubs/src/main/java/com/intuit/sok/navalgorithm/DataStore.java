// Stand-in for the host's DataStore: a string view over one data document.
package com.intuit.sok.navalgorithm;

public interface DataStore {

    /** The text at the path, or null when there is no value. */
    String getValue(String path);

    void setValue(String path, String value);
}
