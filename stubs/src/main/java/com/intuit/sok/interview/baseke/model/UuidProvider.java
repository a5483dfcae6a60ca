// Stand-in for the host's UuidProvider: the ids a tax-engine request gives new copies.
package com.intuit.sok.interview.baseke.model;

import java.util.UUID;

public class UuidProvider {

    public String get() {
        return UUID.randomUUID().toString();
    }
}
