// Stand-in for the host's PriorityListUtils: reads a nav-list action entry's args.
package com.intuit.sok.interview.util;

import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;

public final class PriorityListUtils {

    private PriorityListUtils() {
    }

    /** The arg as text; a missing arg throws. */
    public static String getPriorityListEntryArgsStringOrThrow(PriorityListEntry entry, String key) {
        Object value = entry.args().get(key);
        if (value == null) {
            throw new IllegalArgumentException("the entry has no arg " + key);
        }
        return value.toString();
    }
}
