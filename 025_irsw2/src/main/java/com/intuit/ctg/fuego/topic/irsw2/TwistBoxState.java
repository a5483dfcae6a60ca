/*
 * Tidies a W-2's W2StateTaxGrpPP rows. cleanBoxState has W2Util.getLists split the rows using
 * isTrash and a local ignore list, then feeds that split to updateTrash, updateMefData and
 * updateHaveAnyFieldAttributes in order. removeInvalidStates sends the state abbreviations with
 * W2Constants.VALID_US_STATES_US_POSSESSIONS_NO_TN to removeInvalidData. isTrash judges New Jersey
 * rows by a rule of their own.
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

public class TwistBoxState {
    private final Logger logger;
    private final TransactionContext transactionContext;
    private static final String NEW_JERSEY = "NJ";
    private static final String STATE_TABLE_DELETING_ROW = "stateTableDeletingRow";
    private static final String STATE_TABLE_DELETING_STATE_ABBR = "stateTableDeletingStateAbbr";
    public static final String W_2_STATE_TAX_GRP = "W2StateTaxGrpPP";
    public static final String STATE_ABBREVIATION_CD = "StateAbbreviationCd";
    private static final String EMPLOYER_STATE_ID_NUM = "EmployerStateIdNum";
    /**
     * Includes EmployerStateIdNum, which isTrash still reads for its all-blank test.
     */
    private static final Collection<String> IGNORE_LIST = Arrays.asList("UUID", "FieldAttributes", "instanceCompletenessStatus", EMPLOYER_STATE_ID_NUM);
    private static final String STATE_WAGES_AMT = "StateWagesAmt";
    private static final String STATE_INCOME_TAX_AMT = "StateIncomeTaxAmt";
    private static final String TRASH_PATH_W_2_STATE_TAX_GRP = "returns/IRS1040/%s/Return/ReturnData/IRSW2/%s/W2StateTaxGrpPP/%s";


    public TwistBoxState(Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    public final void cleanBoxState(FuegoData data, JsonNode w2) {
        List<List<JsonNode>> boxState = W2Util.getLists(w2, W_2_STATE_TAX_GRP, IGNORE_LIST, TwistBoxState::isTrash);
        String irs1040uuid = getPathValueAsString(data, "returns.IRS1040.UUID");
        String w2uuid = getPathValueAsString(w2, "UUID");
        W2Util.updateTrash(data, boxState, irs1040uuid, w2uuid, TRASH_PATH_W_2_STATE_TAX_GRP, STATE_TABLE_DELETING_ROW, logger, transactionContext);
        W2Util.updateMefData(w2, boxState, W_2_STATE_TAX_GRP);
        W2Util.updateHaveAnyFieldAttributes(w2, boxState, W_2_STATE_TAX_GRP);
    }

    public final void removeInvalidStates(JsonNode w2) {
        String source = W2Util.getSource(w2);
        String provider = W2Util.getProvider(w2);
        // Passes the source and provider read just above, together with the allowed-state list.
        W2Util.removeInvalidData(w2, source, provider, W_2_STATE_TAX_GRP, STATE_ABBREVIATION_CD, W2Constants.VALID_US_STATES_US_POSSESSIONS_NO_TN, STATE_TABLE_DELETING_STATE_ABBR, logger, transactionContext);
    }

    /**
     * Three cases, checked in order. A row with all four fields blank is trash. An NJ row, in any
     * letter case, is trash only when wages are blank and tax is blank or not above zero. Any
     * other row is trash when neither wages nor tax is above zero.
     */
    private static boolean isTrash(JsonNode item) {
        if (StringUtils.isBlank(getPathValueAsString(item, STATE_ABBREVIATION_CD))
                && StringUtils.isBlank(getPathValueAsString(item, EMPLOYER_STATE_ID_NUM))
                && StringUtils.isBlank(getPathValueAsString(item, STATE_WAGES_AMT))
                && StringUtils.isBlank(getPathValueAsString(item, STATE_INCOME_TAX_AMT))) {
            return true;
        } else if (getPathValueAsString(item, STATE_ABBREVIATION_CD).equalsIgnoreCase(NEW_JERSEY)) {
            // Wages that are present but zero keep an NJ row: NJ with wages "0" and tax 0 is kept,
            // while NJ with blank wages and tax 0 is trash.
            return StringUtils.isBlank(getPathValueAsString(item, STATE_WAGES_AMT))
                    && (StringUtils.isBlank(getPathValueAsString(item, STATE_INCOME_TAX_AMT))
                    || !(getPathValue(item, STATE_INCOME_TAX_AMT).asDouble() > 0));
        } else {
            // Only the amounts count here. For example, wages 0 with tax 50 keeps the row, while
            // wages 0 with tax 0 drops it even when the abbreviation and ID are filled in.
            return !(getPathValue(item, STATE_WAGES_AMT).asDouble() > 0)
                    && !(getPathValue(item, STATE_INCOME_TAX_AMT).asDouble() > 0);
        }
    }
}
