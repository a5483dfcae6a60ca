// Stand-in for the host's ClientStateUtil: clean-up of the client state the app keeps.
package com.intuit.servicespatterns.sharedcontent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClientStateUtil {

    /** A copy filter inside a currentCopyIDs key: "<formPath>[UUID='<id>'].<childPath>". */
    private static final Pattern COPY_FILTER = Pattern.compile("\\[UUID='([^']*)']");

    private ClientStateUtil() {
    }

    /**
     * Removes the currentCopyIDs entries of a child copy whose parent form is no longer at that copy:
     * the key "F[UUID='a'].Child" stays only while the entry "F" is "a" (each filter of a nested key
     * is checked). Anything that is not a client state object comes back as it was.
     */
    public static JsonNode pruneOrphansFromCurrentCopyIds(JsonNode clientState) {
        JsonNode currentCopyIds = clientState == null ? null : clientState.get("currentCopyIDs");
        if (!(currentCopyIds instanceof ObjectNode)) {
            return clientState;
        }
        List<String> orphans = new ArrayList<>();
        currentCopyIds.fieldNames().forEachRemaining(key -> {
            Matcher filter = COPY_FILTER.matcher(key);
            while (filter.find()) {
                if (!filter.group(1).equals(currentCopyIds.path(key.substring(0, filter.start())).asText(null))) {
                    orphans.add(key);
                    break;
                }
            }
        });
        ((ObjectNode) currentCopyIds).remove(orphans);
        return clientState;
    }
}
