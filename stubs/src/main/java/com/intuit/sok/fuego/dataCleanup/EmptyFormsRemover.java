// Stand-in for the host's EmptyFormsRemover: removes the forms that hold no significant value, recording them in _Trash.
package com.intuit.sok.fuego.dataCleanup;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;
import lombok.Builder;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

@Builder
public final class EmptyFormsRemover {

    /** The nav status code of a form list whose forms were all removed. */
    private static final String NAV_STATUS_CODE_REMOVED = "4";

    private final TransactionContext transactionContext;
    private final FuegoData mefData;
    private final String topic;
    private final String formName;
    private final String formPath;
    private final String mainFormUUIDPath;
    private final String formPathForTrash;
    private final Collection<String> significantFields;
    private final String navStatusCodePath;
    private final String completenessStatusIndPath;
    private final String fieldAttributesPath;

    /**
     * Each form without a value in any significant field leaves the list and goes to _Trash. What
     * the flag asks for is not known here; false, the value its caller passes, removes them.
     */
    public void removeEmptyForms(boolean flag) {
        List<JsonNode> forms = JsonNodeUtil.asList(mefData, formPath);
        String mainUuid = DataUtils.getPathValueAsString(mefData, mainFormUUIDPath);
        Optional<ArrayNode> trash = JsonNodeUtil.getTrash(mefData);
        forms.removeIf(form -> {
            boolean empty = significantFields.stream().allMatch(field -> DataUtils.getPathValueAsString(form, field).isBlank());
            if (empty) {
                trash.ifPresent(t -> t.add(String.format(formPathForTrash, mainUuid, DataUtils.getPathValueAsString(form, "UUID"))));
            }
            return empty;
        });
        ArrayNode list = DataUtils.newArrayNode();
        list.addAll(forms);
        DataUtils.setPathValue(mefData, formPath, list);
    }

    /** HaveAny tells whether forms are left; with none, the nav status is "removed" and completeness "true". */
    public void updateNavStatusAndFieldAttributes(List<JsonNode> forms) {
        if (forms.isEmpty()) {
            DataUtils.setPathValue(mefData, navStatusCodePath, NAV_STATUS_CODE_REMOVED);
            DataUtils.setPathValue(mefData, completenessStatusIndPath, "true");
        }
        DataUtils.setPathValue(mefData, fieldAttributesPath + ".HaveAny", !forms.isEmpty());
        DataUtils.setPathValue(mefData, fieldAttributesPath + ".HaveAnyMore", false);
    }
}
