/*
 * Holds fixed lists for the W-2 topic: the fields skipped when table rows are compared for
 * duplicates, and two sets of valid state codes. VALID_STATES has 62 codes: 50 states, DC, 8
 * possessions and 3 military codes. The second list drops TN and the military codes, leaving 58.
 * Arrays.asList gives fixed-size lists, so add or remove throws UnsupportedOperationException.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import java.util.Arrays;
import java.util.Collection;

/**
 * Static constants only. IGNORE_LIST and VALID_STATES hold the same entries as the lists of those
 * names in UnempConstants, but they are separate objects, so editing one does not change the
 * other.
 */
public class W2Constants {

    /**
     * Fields left out when two rows of a W-2 table are compared for duplicates.
     */
    public static final Collection<String> IGNORE_LIST = Arrays.asList("UUID", "FieldAttributes", "instanceCompletenessStatus");

    /**
     * Address state codes: the states, DC, the US possessions and the military codes.
     */
    public static final Collection<String> VALID_STATES = Arrays.asList(
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY",
            "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH",
            "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY",
            "AS", "FM", "GU", "MH", "MP", "PW", "PR", "VI", "AA", "AE", "AP");

    /**
     * State and locality table codes: the states, DC and the US possessions, without TN.
     */
    public static final Collection<String> VALID_US_STATES_US_POSSESSIONS_NO_TN = Arrays.asList(
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL", "IN", "IA", "KS", "KY",
            "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH",
            "OK", "OR", "PA", "RI", "SC", "SD", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY",
            "AS", "FM", "GU", "MH", "MP", "PW", "PR", "VI");
}
