package com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.dataCleanup.FormDataCleaner;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import org.apache.commons.lang3.StringUtils;

public class TwistStateEntries {

    private final TransactionContext transactionContext;

    private static final String STATE_GROUP_NAME = "State1099GStateLocalTaxGrp";
    private static final String STATE_ABBREVIATION_CODE_ID = "StateAbbreviationCd";
    private static final String STATE_TAX_WITHHELD_AMOUNT_ID = "StateTaxWithheldAmt";
    private static final String PAYER_STATE_ID_NUMBER_ID = "PayerStateIdNumber";

    public TwistStateEntries(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    /**
     * Remove rows that are empty or have zero/blank in StateTaxWithheldAmt. Additionally, remove
     * states that are not in UnempConstants.VALID_STATES
     */
    public final void cleanStateEntries(FuegoData fuegoData, JsonNode unempForm1099g) {
        FormDataCleaner formDataCleaner = FormDataCleaner.builder()
                .transactionContext(transactionContext)
                .mefData(fuegoData)
                .formName("F1099G")
                .topic("unempandpaidfamleave")
                .mainFormUUIDPath(UnempConstants.RETURNS_IRS_1040_UUID)
                .formPathForTrash("returns/IRS1040/%s/Return/ReturnData/F1099G/%s")
                .build();

        // Rows matching isStateRowTrash are cleaned first. The state whitelist below then applies
        // only to the rows that remain.
        formDataCleaner.cleanMultiCopyInstance(
                unempForm1099g,
                STATE_GROUP_NAME,
                UnempConstants.IGNORE_LIST,
                TwistStateEntries::isStateRowTrash
        );

        formDataCleaner.removeInvalidMultiCopyInstanceValuesWithWhitelist(unempForm1099g, STATE_ABBREVIATION_CODE_ID, STATE_GROUP_NAME, UnempConstants.VALID_STATES);
    }

    /**
     * Row is trash if State field, payer state id field, and withhold state amount are all empty.
     * Otherwise, if the withhold amount field is missing or not a positive number, the row is trash too.
     * @param item entry of a State1099GStateLocalTaxGrp
     * @return boolean as to row is trash or not
     */
    private static boolean isStateRowTrash (final JsonNode item) {
        // A row with no state, no amount and no payer id is trash before any parsing is done.
        if (StringUtils.isBlank(DataUtils.getPathValueAsString(item, STATE_ABBREVIATION_CODE_ID)) &&
                StringUtils.isBlank(DataUtils.getPathValueAsString(item, STATE_TAX_WITHHELD_AMOUNT_ID)) &&
                StringUtils.isBlank(DataUtils.getPathValueAsString(item, PAYER_STATE_ID_NUMBER_ID))) {
            return true;
        }

        // An empty amount parses to 0, so a row that has a state or payer id but no withholding is
        // still trash. Example: "1,250.00" gives 1250.0 and the row stays. "0" or "-5" makes the
        // row trash.
        double stateTaxWithHeldAmount = UnempUtil.parseWithCommas(DataUtils.getPathValueAsString(item, STATE_TAX_WITHHELD_AMOUNT_ID));
        // Written as a negated greater-than, so a NaN amount also counts as trash.
        return !(stateTaxWithHeldAmount > 0);
    }
}
