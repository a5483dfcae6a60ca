// Stand-in for the host's TransactionContext interface: the request's transaction, which tags log events.
package com.intuit.sok.models.interfaces;

public interface TransactionContext {

    /** The environment the request runs in, such as prod. */
    String getEnv();
}
