/*
 * Static helpers for the W2 topic that sort a W2's repeated groups into kept and trashed lists,
 * write the kept list back, record trashed items as formatted strings in the return's trash array,
 * set HaveAny and HaveAnyMore flags, and blank field values that are not in an allowed set.
 * getLists is the entry point: index 0 of its result feeds updateMefData and
 * updateHaveAnyFieldAttributes, and index 1 feeds updateTrash. Data is changed in place on the
 * passed JsonNode or FuegoData, and nothing is held between calls.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class W2Util {
    /**
     * Formatted with a group name and a field; for example "FieldAttributes" and "Box12" give
     * "FieldAttributes.Box12.HaveAny".
     */
    public static final String DLT_HAVE_ANY = "%s.%s.HaveAny";
    public static final String DLT_HAVE_ANY_MORE = "%s.%s.HaveAnyMore";
    public static final String FORM_HAVE_ANY = "%s.HaveAny";
    public static final String FORM_HAVE_ANY_MORE = "%s.HaveAnyMore";
    private static final String IRSW_2_UPDATE_TRASH = "irsw2 updateTrash";
    private static final String IRSW_2_REMOVE_INVALID_DATA = "irsw2 removeInvalidData";
    private static final String GET_DATA_RESULT_NODE = "GetDataResult";
    private static final String PROVIDER_ID_NODE = "ProviderID";
    static final String DATA_IN_SOURCE = "dataInSource";
    static final String PROVIDER_ID = "providerId";

    /**
     * Replaces the group at MefGroup with a new array that holds only the kept list at index 0 of
     * a getLists result; the trash list at index 1 is ignored here.
     */
    public static void updateMefData(JsonNode w2, List<List<JsonNode>> lists, String MefGroup){
        ArrayNode arrayNode = DataUtils.newArrayNode();
        arrayNode.addAll(lists.get(0));
        DataUtils.setPathValue(w2, MefGroup, arrayNode);
    }

    public static void updateMefData(FuegoData responseData, List<JsonNode> list, String MefGroup){
        ArrayNode arrayNode = DataUtils.newArrayNode();
        arrayNode.addAll(list);
        DataUtils.setPathValue(responseData, MefGroup, arrayNode);
    }

    /**
     * Returns early when the trash list at index 1 is empty. trashGroup must take three %s values:
     * the 1040 UUID, the W2 UUID and each item's UUID, so two trashed items append two strings. If
     * getTrash finds no array, nothing is logged or added.
     */
    public static void updateTrash(FuegoData data, List<List<JsonNode>> lists, String uuid1040,
                                   String uuidW2, String trashGroup, String message, Logger log,
                                   TransactionContext trxContext) {
        if (lists.get(1).isEmpty()) {
            return;
        }
        Optional<ArrayNode> optionalNode = JsonNodeUtil.getTrash(data);
        if (optionalNode.isPresent()) {
            ArrayNode arrayNode = optionalNode.get();
            for (JsonNode item : lists.get(1)) {
                String itemUuid = DataUtils.getPathValueAsString(item, "UUID");
                EventLogger.info(log, trxContext, IRSW_2_UPDATE_TRASH,
                        com.intuit.sok.models.LogNameValuePair.of(message, itemUuid));
                String trash = String.format(trashGroup, uuid1040, uuidW2, itemUuid);
                arrayNode.add(trash);
            }
        }
    }

    /**
     * Single-item form: trashGroup takes two %s values, the 1040 UUID and the W2 UUID, and exactly
     * one string is appended.
     */
    public static void updateTrash(FuegoData responseData, String uuid1040, String uuidW2, String
            trashGroup, String message, Logger log, TransactionContext trxContext) {
        Optional<ArrayNode> optionalNode = JsonNodeUtil.getTrash(responseData);
        if (optionalNode.isPresent()) {
            ArrayNode arrayNode = optionalNode.get();
            EventLogger.info(log, trxContext, IRSW_2_UPDATE_TRASH,
                    com.intuit.sok.models.LogNameValuePair.of(message, uuidW2));
            String trash = String.format(trashGroup, uuid1040, uuidW2);
            arrayNode.add(trash);
        }
    }


    public static void updateHaveAnyFieldAttributes(JsonNode w2,List<List<JsonNode>> lists,String field){
        // HaveAny is true only when the kept list has at least one item, and HaveAnyMore is reset
        // to false on every call.
        DataUtils.setPathValue(w2, String.format(DLT_HAVE_ANY, "FieldAttributes", field), lists.get(0).size() > 0);
        DataUtils.setPathValue(w2, String.format(DLT_HAVE_ANY_MORE, "FieldAttributes", field), false);
    }

    public static void updateHaveAnyFieldAttributes(FuegoData responseData,List<JsonNode> w2List,String field){
        DataUtils.setPathValue(responseData, String.format(FORM_HAVE_ANY, field), w2List.size() > 0);
        DataUtils.setPathValue(responseData, String.format(FORM_HAVE_ANY_MORE, field), false);
    }

    /**
     * StringUtils.isEmpty skips only null and "", so a whitespace-only value is still checked
     * against the allowed list. A value that is not in the list is logged with its source and
     * provider, then overwritten with an empty string rather than removed.
     */
    public static void removeInvalidData(JsonNode w2, String source, String providerId, String field,
                                         final Collection<String> list, String message, Logger
                                         log, TransactionContext trxContext) {
        String value = DataUtils.getPathValueAsString(w2, field);
        if (StringUtils.isEmpty(value)) {
            return;
        }
        if (!list.contains(value)) {
            EventLogger.info(log, trxContext, IRSW_2_REMOVE_INVALID_DATA,
                    com.intuit.sok.models.LogNameValuePair.of(message, value),
                    com.intuit.sok.models.LogNameValuePair.of(DATA_IN_SOURCE, source),
                    com.intuit.sok.models.LogNameValuePair.of(PROVIDER_ID, providerId));
            DataUtils.setPathValue(w2, field, "");
        }
    }

    /**
     * Applies the single-field check to every element under mefGroup, and dltGroup is resolved
     * relative to each element rather than to the W2.
     */
    public static void removeInvalidData(JsonNode w2, String source, String providerId, String
            mefGroup, String dltGroup, final Collection<String> list, String logMessage, Logger
            log, TransactionContext trxContext) {
        Collection<JsonNode> items = JsonNodeUtil.asList(w2, mefGroup);
        for (JsonNode node : items) {
            removeInvalidData(node, source, providerId, dltGroup, list, logMessage, log, trxContext);
        }
    }

    public static List<List<JsonNode>> getLists(JsonNode w2, String mef, Collection<String>
            exclude, Function<JsonNode, Boolean> trashPredicate) {
        Collection<JsonNode> items = JsonNodeUtil.asList(w2, mef);
        // ret is what JsonNodeUtil.removeDuplicate keeps for the given exclude set, and difference
        // then yields the items it dropped.
        Collection<JsonNode> ret = JsonNodeUtil.removeDuplicate(items,exclude);
        Collection<JsonNode> dupNumbers = JsonNodeUtil.difference(items,ret);
        Map<Boolean, List<JsonNode>> gTrashMap = ret.stream().collect(Collectors
                .partitioningBy(trashPredicate::apply));
        // The JDK's partitioning map lists the false partition before the true one, so index 0
        // holds the items the predicate rejects (kept) and index 1 the items it accepts (trashed).
        // The dropped duplicates are then added to the trash list.
        List<List<JsonNode>> result = new ArrayList<>(gTrashMap.values());
        result.get(1).addAll(dupNumbers);
        return result;
    }

    /**
     * Because of isNotBlank, null, "" and whitespace-only values all count as having no value.
     */
    public static boolean HasValue(JsonNode w2, String path) {
        String value = DataUtils.getPathValueAsString(w2, path);
        return StringUtils.isNotBlank(value);
    }

    public static String getSource(JsonNode w2) {
        return DataUtils.getPathValueAsString(w2, GET_DATA_RESULT_NODE);
    }

    public static String getProvider(JsonNode w2) {
        return DataUtils.getPathValueAsString(w2, PROVIDER_ID_NODE);
    }
}
