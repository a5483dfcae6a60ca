// Stand-in for the host's PriorityListEntry: the nav-list action entry an action handler runs for, with its args.
package com.intuit.sok.navalgorithm.prioritylist;

import java.util.Map;

public class PriorityListEntry {

    private final Map<String, Object> args;

    public PriorityListEntry(Map<String, Object> args) {
        this.args = args;
    }

    public Map<String, Object> args() {
        return args;
    }
}
