/*
 * Checks the payer and recipient US address state codes of one unemployment 1099-G against
 * UnempConstants.VALID_STATES, using a FormDataCleaner bound to the return data.
 */
package com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.dataCleanup.FormDataCleaner;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;

public class TwistAddresses {

    private final TransactionContext transactionContext;

    /**
     * These dotted paths are relative to a single F1099G node, unlike the full return paths used
     * for the form list elsewhere.
     */
    private static final String PAYER_US_ADDRESS_STATE = "PayerUSAddress.StateAbbreviationCd";
    private static final String RECIPIENT_US_ADDRESS_STATE = "RecipientUSAddress.StateAbbreviationCd";

    public TwistAddresses(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    /**
     * Remove states that are not valid, i.e. not in UnempConstants.VALID_STATES
     */
    public final void cleanAddressStates(FuegoData fuegoData, JsonNode unempForm1099g) {
        // A new cleaner is built on every call, for each form. formPathForTrash is a template with
        // two %s slots, and mainFormUUIDPath points at the 1040 UUID constant.
        FormDataCleaner formDataCleaner = FormDataCleaner.builder()
                .transactionContext(transactionContext)
                .mefData(fuegoData)
                .formName("F1099G")
                .topic("unempandpaidfamleave")
                .mainFormUUIDPath(UnempConstants.RETURNS_IRS_1040_UUID)
                .formPathForTrash("returns/IRS1040/%s/Return/ReturnData/F1099G/%s")
                .build();

        // Both calls share the same whitelist and the same form node; only the field path differs.
        formDataCleaner.removeInvalidValuesWithWhitelist(unempForm1099g, PAYER_US_ADDRESS_STATE, UnempConstants.VALID_STATES);
        formDataCleaner.removeInvalidValuesWithWhitelist(unempForm1099g, RECIPIENT_US_ADDRESS_STATE, UnempConstants.VALID_STATES);
    }
}
