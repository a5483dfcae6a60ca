/*
 * Tidies a W-2's EmployersUseGrp rows. cleanBoxCode has W2Util.getLists split the rows using
 * isTrash. It passes that one split to updateTrash with the return and W-2 UUIDs, then to
 * updateMefData and updateHaveAnyFieldAttributes, in that order. removeInvalidCodes separately
 * hands the code field and VALID_CODES to W2Util.removeInvalidData, along with the W-2's source
 * and provider.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import static com.intuit.sok.util.DataUtils.getPathValue;
import static com.intuit.sok.util.DataUtils.getPathValueAsString;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistBoxCode {
    private final Logger logger;
    private final TransactionContext transactionContext;
    /**
     * Allowed values, passed together with EmployersUseCd to removeInvalidData.
     */
    private static final List<String> VALID_CODES = Arrays.asList("A", "AA", "B", "BB", "C", "D", "DD", "E", "EE", "F", "FF", "G", "GG", "H", "HH",
            "II", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "V", "W", "Y", "Z");
    private static final String CODE_TABLE_DELETING_ROW = "codeTableDeletingRow";
    private static final String CODE_TABLE_DELETING_CODE = "codeTableDeletingCode";
    public static final String EMPLOYERS_USE_GRP = "EmployersUseGrp";
    public static final String EMPLOYERS_USE_CD = "EmployersUseCd";
    private static final String EMPLOYERS_USE_AMT = "EmployersUseAmt";
    /**
     * Template with three %s slots, passed to updateTrash together with the 1040 and W-2 UUIDs.
     */
    private static final String TRASH_PATH_EMPLOYERS_USE_GRP = "returns/IRS1040/%s/Return/ReturnData/IRSW2/%s/EmployersUseGrp/%s";


    public TwistBoxCode(Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    public final void cleanBoxCode(FuegoData data, JsonNode w2) {
        // The single list computed here feeds all three W2Util calls below, so it reflects the
        // rows as they were before any of them ran.
        List<List<JsonNode>> boxCodes = W2Util.getLists(w2, EMPLOYERS_USE_GRP, W2Constants.IGNORE_LIST, TwistBoxCode::isTrash);
        String irs1040uuid = DataUtils.getPathValueAsString(data, "returns.IRS1040.UUID");
        String w2uuid = DataUtils.getPathValueAsString(w2, "UUID");
        W2Util.updateTrash(data, boxCodes, irs1040uuid, w2uuid, TRASH_PATH_EMPLOYERS_USE_GRP, CODE_TABLE_DELETING_ROW, logger, transactionContext);
        W2Util.updateMefData(w2, boxCodes, EMPLOYERS_USE_GRP);
        W2Util.updateHaveAnyFieldAttributes(w2, boxCodes, EMPLOYERS_USE_GRP);
    }

    public final void removeInvalidCodes(JsonNode w2) {
        String source = W2Util.getSource(w2);
        String provider = W2Util.getProvider(w2);
        W2Util.removeInvalidData(w2, source, provider, EMPLOYERS_USE_GRP, EMPLOYERS_USE_CD, VALID_CODES, CODE_TABLE_DELETING_CODE, logger, transactionContext);
    }

    /**
     * A row is trash when code and amount are both blank, or when the amount is not above zero.
     * The second test alone also drops a filled-in code with a zero or negative amount: code D
     * with amount 0 is trash, while D with 125.5 is kept.
     */
    private static boolean isTrash(JsonNode item) {
        if ((StringUtils.isBlank(getPathValueAsString(item, EMPLOYERS_USE_CD))
                && StringUtils.isBlank(getPathValueAsString(item, EMPLOYERS_USE_AMT)))
                || !(getPathValue(item, EMPLOYERS_USE_AMT).asDouble() > 0)) {
            return true;
        }
        return false;
    }

}
