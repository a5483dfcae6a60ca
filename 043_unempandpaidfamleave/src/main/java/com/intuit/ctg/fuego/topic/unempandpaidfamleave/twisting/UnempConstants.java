/*
 * Constants for twisting in the unemployment and paid family leave topic: the 1040 UUID path, 62
 * accepted postal codes, and the fields ignored when state rows are compared. The collections are
 * fixed-size lists from Arrays.asList, and contains on them is a linear scan.
 */
package com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting;

import java.util.Arrays;
import java.util.Collection;

/**
 * Static constants only. VALID_STATES and IGNORE_LIST match W2Constants' lists of the same names
 * entry for entry, but they are separate objects.
 */
public class UnempConstants {

    /**
     * The 1040's UUID, the first part of every trash path of this topic.
     */
    public static final String RETURNS_IRS_1040_UUID = "returns.IRS1040.UUID";

    /**
     * Postal codes a 1099-G address or state row may hold: the states, DC, the US possessions and
     * the military codes.
     */
    public static final Collection<String> VALID_STATES = Arrays.asList(
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY",
            "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH",
            "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY",
            "AS", "FM", "GU", "MH", "MP", "PW", "PR", "VI", "AA", "AE", "AP");

    /**
     * Fields left out when two state rows are compared for duplicates.
     */
    public static final Collection<String> IGNORE_LIST = Arrays.asList("UUID", "FieldAttributes", "instanceCompletenessStatus");
}
