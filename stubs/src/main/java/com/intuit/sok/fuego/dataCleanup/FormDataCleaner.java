// Stand-in for the host's FormDataCleaner: removes invalid values and trash rows from one form, recording rows in _Trash.
package com.intuit.sok.fuego.dataCleanup;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;
import lombok.Builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

@Builder
public final class FormDataCleaner {

    private final TransactionContext transactionContext;
    private final FuegoData mefData;
    private final String formName;
    private final String topic;
    private final String mainFormUUIDPath;
    private final String formPathForTrash;

    /** Removes the field when it holds a value that is not in the whitelist. */
    public void removeInvalidValuesWithWhitelist(JsonNode form, String fieldPath, Collection<String> whitelist) {
        String value = DataUtils.getPathValueAsString(form, fieldPath);
        if (!value.isEmpty() && !whitelist.contains(value)) {
            DataUtils.deletePath(form, fieldPath);
        }
    }

    public void removeInvalidMultiCopyInstanceValuesWithWhitelist(JsonNode form, String field, String groupName,
                                                                 Collection<String> whitelist) {
        JsonNodeUtil.asList(form, groupName).forEach(row -> removeInvalidValuesWithWhitelist(row, field, whitelist));
    }

    /**
     * Rows that are trash, or repeat an earlier row outside the ignored fields, leave the group and
     * go to _Trash as <form trash path>/<group>/<row UUID>; FieldAttributes.<group>.HaveAny tells
     * whether rows are left.
     */
    public void cleanMultiCopyInstance(JsonNode form, String groupName, Collection<String> ignoreList, Predicate<JsonNode> isTrash) {
        List<JsonNode> rows = JsonNodeUtil.asList(form, groupName);
        List<JsonNode> kept = new ArrayList<>();
        for (JsonNode row : JsonNodeUtil.removeDuplicate(rows, ignoreList)) {
            if (!isTrash.test(row)) {
                kept.add(row);
            }
        }
        String formTrashPath = String.format(formPathForTrash, DataUtils.getPathValueAsString(mefData, mainFormUUIDPath),
                DataUtils.getPathValueAsString(form, "UUID"));
        JsonNodeUtil.getTrash(mefData).ifPresent(trash -> JsonNodeUtil.difference(rows, kept)
                .forEach(row -> trash.add(formTrashPath + "/" + groupName + "/" + DataUtils.getPathValueAsString(row, "UUID"))));
        ArrayNode group = DataUtils.newArrayNode();
        group.addAll(kept);
        DataUtils.setPathValue(form, groupName, group);
        DataUtils.setPathValue(form, "FieldAttributes." + groupName + ".HaveAny", !kept.isEmpty());
        DataUtils.setPathValue(form, "FieldAttributes." + groupName + ".HaveAnyMore", false);
    }
}
