// Stand-in for the host's Direction: the direction of a request's navigation.
package com.intuit.sok.interview.model;

public enum Direction {
    NONE
}
