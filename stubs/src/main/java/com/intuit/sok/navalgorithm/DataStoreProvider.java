// Stand-in for the host's DataStoreProvider: one request's data stores by key.
package com.intuit.sok.navalgorithm;

import com.intuit.navigator.interview.datastore.ValueReference;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataStoreProvider {

    private static final Pattern EXPRESSION = Pattern.compile("@dataStore\\[(\\w+)]\\.getValue\\('(.*)'\\)");

    private final Map<String, DataStore> stores = new HashMap<>();

    public void put(String key, DataStore store) {
        stores.put(key, store);
    }

    /** Null for an unknown key. */
    public DataStore get(String key) {
        return stores.get(key);
    }

    /** The store; an unknown key throws. */
    public DataStore getOrThrow(String key) {
        DataStore store = stores.get(key);
        if (store == null) {
            throw new IllegalArgumentException("no data store " + key);
        }
        return store;
    }

    @SuppressWarnings("unchecked")
    public <T extends DataStore> T get(CharSequence key) {
        return (T) stores.get(key.toString());
    }

    /** A reference to "@dataStore[KEY].getValue('path')", read each time it is compared. */
    public ValueReference getValueReference(String expression) {
        Matcher matcher = EXPRESSION.matcher(expression);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("not a data store expression: " + expression);
        }
        return () -> {
            DataStore store = get(matcher.group(1));
            return store == null ? null : store.getValue(matcher.group(2));
        };
    }

    /**
     * Records the value the expression names now, in the store under "snapshots.<expression's
     * letters and digits>", for isModified to compare against.
     */
    public void snapshot(String expression, String storeKey) {
        getOrThrow(storeKey).setValue(snapshotPath(expression), resolveValue(expression).orElse(null));
    }

    /** True when the value the expression names differs from its snapshot in the store (or none was taken). */
    public boolean isModified(String expression, String storeKey) {
        return !Objects.equals(resolveValue(expression).orElse(null), getOrThrow(storeKey).getValue(snapshotPath(expression)));
    }

    private static String snapshotPath(String expression) {
        return "snapshots." + expression.replaceAll("[^A-Za-z0-9]", "");
    }

    /** The value an "@dataStore[KEY].getValue('path')" expression names; any other text is its own value. */
    public Optional<String> resolveValue(String expression) {
        return EXPRESSION.matcher(expression).matches()
                ? Optional.ofNullable(getValueReference(expression).getValue()) : Optional.of(expression);
    }
}
