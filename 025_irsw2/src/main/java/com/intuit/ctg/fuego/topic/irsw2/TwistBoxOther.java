/*
 * Tidies a W-2's OtherDeductionsBenefitsGrp rows. W2Util.getLists splits them using isTrash and a
 * local ignore list. That split then drives updateTrash, updateMefData and
 * updateHaveAnyFieldAttributes in turn. Unlike the box-code and state rows, there is no
 * invalid-value pass here.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import static com.intuit.sok.util.DataUtils.getPathValue;
import static com.intuit.sok.util.DataUtils.getPathValueAsString;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistBoxOther {
    private final Logger logger;
    private final TransactionContext transactionContext;
    private static final String OTHER_TABLE_DELETING_ROW = "otherTableDeletingRow";

    public static final String OTHER_DEDUCTIONS_BENEFITS_GRP = "OtherDeductionsBenefitsGrp";
    private static final String DESC = "Desc";


    private static final String AMT="Amt";
    private static final String CATEGORY_CODE="CategoryCodePP";

    /**
     * Local ignore list handed to getLists in place of W2Constants.IGNORE_LIST; it adds
     * CategoryCodePP.
     */
    private static final Collection<String> IGNORE_LIST = Arrays.asList("UUID", "FieldAttributes", "instanceCompletenessStatus",CATEGORY_CODE);


    private static final String TRASH_PATH_OTHER_DEDUCTIONS_BENEFITS_GRP = "returns/IRS1040/%s/Return/ReturnData/IRSW2/%s/OtherDeductionsBenefitsGrp/%s";


    public TwistBoxOther(Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    public final void cleanBoxOther(FuegoData data, JsonNode w2) {
        List<List<JsonNode>> boxOther = W2Util.getLists(w2, OTHER_DEDUCTIONS_BENEFITS_GRP, IGNORE_LIST, TwistBoxOther::isTrash);
        // Both UUIDs are read before updateTrash, which takes them along with the path template.
        String irs1040uuid = getPathValueAsString(data, "returns.IRS1040.UUID");
        String w2uuid = getPathValueAsString(w2, "UUID");
        W2Util.updateTrash(data, boxOther, irs1040uuid, w2uuid, TRASH_PATH_OTHER_DEDUCTIONS_BENEFITS_GRP, OTHER_TABLE_DELETING_ROW, logger, transactionContext);
        W2Util.updateMefData(w2, boxOther, OTHER_DEDUCTIONS_BENEFITS_GRP);
        W2Util.updateHaveAnyFieldAttributes(w2, boxOther, OTHER_DEDUCTIONS_BENEFITS_GRP);
    }

    /**
     * Trash when description and amount are both blank, or when the amount is not above zero. So a
     * described row such as Desc "Union dues" with Amt 0 is still trash, while Amt 40 keeps it.
     */
    private static boolean isTrash(JsonNode item) {
        if ((StringUtils.isBlank(getPathValueAsString(item, DESC))
                && StringUtils.isBlank(getPathValueAsString(item, AMT)))
                || !(getPathValue(item, AMT).asDouble() > 0)) {
            return true;
        }
        return false;
    }

}
