/*
 * Runs end-of-topic cleanup on outgoing response data, but only when the current field is
 * upf-done-with-topic. An EmptyFormsRemover set up for F1099G first removes empty forms. Then the
 * form list is read again, so it reflects whatever that removal left in the data. The remover then
 * refreshes nav status and field attributes for the unemployment forms in that list. Finally,
 * YesToForm is set to "false" if no 1099-G remains.
 */
package com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.dataCleanup.EmptyFormsRemover;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Cleanup Unemployment data saved to the return.
 */
public class TwistDataBeforeSendingToApp {

    private final TransactionContext transactionContext;

    /**
     * Nav status path that is handed to the remover for updating.
     */
    public static final String UNEMP_NAV = "returns.IRS1040.Return.ReturnData.Purgatory.UnemploymentPaidFamilyLeaveNavStatusCode";
    public static final String UNEMP_YES_TO_FORM = "returns.IRS1040.Return.ReturnData.Purgatory.UnEmpAndPaidFamLeaveYesToForm";
    public static final String NAV_STATUS_CODE_REMOVE = "4";
    public static final String RETURNS_IRS_1040_RETURN_RETURN_DATA_FIELD_ATTRIBUTES_F1099G = "returns.IRS1040.Return.ReturnData.FieldAttributes.F1099G";
    public static final String COMPLETENESS_STATUS_IND = "returns.IRS1040.Return.ReturnData.Purgatory.State1099GCompletenessStatusInd";
    /**
     * Only a field id equal to this value triggers cleanup.
     */
    public static final String UPF_DONE_WITH_TOPIC = "upf-done-with-topic";

    /**
     * Significant Fields path relative to the F1099G
     */
    private static final Collection<String> SIGNIFICANT_FIELDS = Arrays.asList(
            "PayerEIN",
            "PayerName",
            "UnemploymentCompensation",
            "FederalTaxWithheld",
            "RTAAPayments",
            "TaxableGrants",
            "AgriculturePayments",
            "TaxRefundsCreditsOffsets",
            "MarketGain",
            "TaxableAmountOfRefund",
            "State1099GStateLocalTaxGrp[0].StateTaxWithheldAmt",
            "LocalTaxGrp.LocalTaxWithheldAmt");

    public TwistDataBeforeSendingToApp(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    public void twist(FuegoData responseData, NavigationField currentField) {
        // equals is called on the constant, so a null id just fails the check and nothing is
        // changed.
        if (UPF_DONE_WITH_TOPIC.equals(currentField.getId())) {
            endOfTopicTasks(responseData);
        }
    }

    private void endOfTopicTasks(FuegoData fuegoData) {
        removeEmptyForms1099G(fuegoData);
    }

    /**
     * Leverage EmptyFormsRemover to remove empty 1099g forms from the return and update the
     * nav status and field attributes of the remaining unemp forms.
     */
    private void removeEmptyForms1099G(FuegoData fuegoData) {
        // formPath uses dots while formPathForTrash uses slashes with two %s slots. All the status
        // and attribute paths are set here, so the later update call needs only a form list.
        EmptyFormsRemover emptyFormsRemover =
                EmptyFormsRemover.builder()
                        .transactionContext(transactionContext)
                        .mefData(fuegoData)
                        .topic("unempandpaidfamleave")
                        .formName("F1099G")
                        .formPath("returns.IRS1040.Return.ReturnData.F1099G")
                        .mainFormUUIDPath(UnempConstants.RETURNS_IRS_1040_UUID)
                        .formPathForTrash("returns/IRS1040/%s/Return/ReturnData/F1099G/%s")
                        .significantFields(SIGNIFICANT_FIELDS)
                        .navStatusCodePath(UNEMP_NAV)
                        .completenessStatusIndPath(COMPLETENESS_STATUS_IND)
                        .fieldAttributesPath(RETURNS_IRS_1040_RETURN_RETURN_DATA_FIELD_ATTRIBUTES_F1099G)
                        .build();

        emptyFormsRemover.removeEmptyForms(false);

        // Read after removeEmptyForms so that the filter and the empty check see the data as that
        // call left it.
        List<JsonNode> forms1099g = JsonNodeUtil.asList(fuegoData, "returns.IRS1040.Return.ReturnData.F1099G");

        // Only forms that UnempUtil.isUnempForm accepts get nav status and field attributes
        // updated. Examples are a form with UnemploymentInstanceInd true, or one with
        // UnemploymentCompensation "1,200", which parses as 1200 > 0. Other 1099-Gs are left
        // alone.
        List<JsonNode> unempForms1099g = forms1099g.stream()
                .filter(UnempUtil::isUnempForm)
                .collect(Collectors.toList());

        emptyFormsRemover.updateNavStatusAndFieldAttributes(unempForms1099g);

        // The full list is passed, not the filtered one. YesToForm turns "false" only when no
        // F1099G of any kind remains, so a return left with only non-unemployment 1099-Gs keeps
        // its value.
        updateYesToFormToFalseIfFormsEmpty(fuegoData, forms1099g);
    }

    /**
     * If no 1099-G forms remain on the return, set YesToForm to false.
     */
    private void updateYesToFormToFalseIfFormsEmpty(FuegoData data, List<JsonNode> forms) {
        if (forms.isEmpty()) {
            // The flag is written as the string "false".
            DataUtils.setPathValue(data, UNEMP_YES_TO_FORM, "false");
        }
    }
}
