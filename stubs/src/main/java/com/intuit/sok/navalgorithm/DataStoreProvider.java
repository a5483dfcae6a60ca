// Stand-in for the host's DataStoreProvider: one request's data stores by key.
package com.intuit.sok.navalgorithm;

import com.intuit.navigator.interview.datastore.ValueReference;

import java.util.HashMap;
import java.util.Map;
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

    /** The value an "@dataStore[KEY].getValue('path')" expression names; any other text is its own value. */
    public Optional<String> resolveValue(String expression) {
        return EXPRESSION.matcher(expression).matches()
                ? Optional.ofNullable(getValueReference(expression).getValue()) : Optional.of(expression);
    }
}
