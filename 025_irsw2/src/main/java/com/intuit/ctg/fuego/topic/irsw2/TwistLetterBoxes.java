/*
 * Applies per-W-2 fixes to the lettered boxes: it removes employer and employee state
 * abbreviations that are not in the valid state list, and fills the employee SSN from the filer
 * data. The state removal delegates to W2Util.removeInvalidData with the W-2's own source and
 * provider and a separate log key for the employer and the employee field.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class TwistLetterBoxes {

    private static final String TAXPAYER_HAS_VALID_SSN = "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.HasValidSSN";
    private static final String SPOUSE_HAS_VALID_SSN = "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.HasValidSSN";
    private final Logger logger;
    private final TransactionContext transactionContext;

    public static final String EMPLOYEE_SSN = "EmployeeSSN";
    private static final String SPOUSE_COPY_IND = "SpouseCopyIndPP";
    private static final String TAXPAYER_FILER_INFO_SSN = "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.SSNPP";
    private static final String SPOUSE_FILER_INFO_SSN = "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.SSNPP";

    public static final String EMPLOYER_US_ADDRESS_STATE_ABBREVIATION = "EmployerUSAddress.StateAbbreviationCd";
    public static final String EMPLOYEE_US_ADDRESS_STATE_ABBREVIATION = "EmployeeUSAddress.StateAbbreviationCd";

    private static final String EMPLOYER_DELETING_STATE_ABBR = "employerDeletingStateAbbr";
    private static final String EMPLOYEE_DELETING_STATE_ABBR = "employeeDeletingStateAbbr";

    public TwistLetterBoxes(Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    /**
     * Source and provider are read from the W-2 itself and passed along with the state path, the
     * valid state list and the key that names this deletion.
     */
    public final void removeInvalidEmployerState(JsonNode w2) {
        String source = W2Util.getSource(w2);
        String provider = W2Util.getProvider(w2);
        W2Util.removeInvalidData(w2, source, provider, EMPLOYER_US_ADDRESS_STATE_ABBREVIATION, W2Constants.VALID_STATES, EMPLOYER_DELETING_STATE_ABBR, logger, transactionContext);
    }

    public final void removeInvalidEmployeeState(JsonNode w2) {
        String source = W2Util.getSource(w2);
        String provider = W2Util.getProvider(w2);
        W2Util.removeInvalidData(w2, source, provider, EMPLOYEE_US_ADDRESS_STATE_ABBREVIATION, W2Constants.VALID_STATES, EMPLOYEE_DELETING_STATE_ABBR, logger, transactionContext);
    }

    /**
     * Chooses the spouse SSN when SpouseCopyIndPP reads as true and the taxpayer SSN otherwise.
     * EmployeeSSN is overwritten only when the chosen SSN is non-blank and that person's
     * HasValidSSN is true. Otherwise the W-2 keeps whatever value it already had. The method never
     * falls back to the other filer's SSN, so a spouse copy with a blank spouse SSN stays
     * unchanged even when the taxpayer SSN is valid.
     */
    public final void updateSSNs(FuegoData data, JsonNode w2) {
        boolean isSpouse = DataUtils.getPathValue(w2, SPOUSE_COPY_IND).asBoolean();
        String taxpayerSSN = DataUtils.getPathValueAsString(data, TAXPAYER_FILER_INFO_SSN);
        String spouseSSN = DataUtils.getPathValueAsString(data, SPOUSE_FILER_INFO_SSN);
        if (isSpouse) {
            //If this is a spouse copy, we check if the spouse SSN is valid
            if (StringUtils.isBlank(spouseSSN) || !DataUtils.isTrueValue(DataUtils.getPathValue(data, SPOUSE_HAS_VALID_SSN))) {
                return;
            }

            DataUtils.setPathValue(w2, EMPLOYEE_SSN, spouseSSN);
        } else {
            //If this isn't a spouse copy, we check if the taxpayer SSN is valid
            if (StringUtils.isBlank(taxpayerSSN) || !DataUtils.isTrueValue(DataUtils.getPathValue(data, TAXPAYER_HAS_VALID_SSN))) {
                return;
            }

            DataUtils.setPathValue(w2, EMPLOYEE_SSN, taxpayerSSN);
        }
    }
}
