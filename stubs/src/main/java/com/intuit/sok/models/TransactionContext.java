// Stand-in for the host's TransactionContext: a request's transaction, built; a test one runs in the environment "test".
package com.intuit.sok.models;

public final class TransactionContext implements com.intuit.sok.models.interfaces.TransactionContext {

    private final boolean test;

    private TransactionContext(boolean test) {
        this.test = test;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getEnv() {
        return test ? "test" : "local";
    }

    public static final class Builder {

        private boolean test;

        public Builder test(boolean test) {
            this.test = test;
            return this;
        }

        /** The stand-in runs no security scan. */
        public Builder securityScan(boolean securityScan) {
            return this;
        }

        public TransactionContext build() {
            return new TransactionContext(test);
        }
    }
}
