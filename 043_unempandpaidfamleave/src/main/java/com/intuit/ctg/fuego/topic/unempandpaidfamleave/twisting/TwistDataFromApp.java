/*
 * Cleans incoming app data one unemployment 1099-G at a time. It reads the F1099G list, keeps the
 * forms that UnempUtil.isUnempForm accepts, and runs TwistAddresses and then TwistStateEntries on
 * each of them against the same return data.
 */
package com.intuit.ctg.fuego.topic.unempandpaidfamleave.twisting;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.models.interfaces.TransactionContext;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Cleanup Unemployment data coming from the app.
 */
public class TwistDataFromApp {

    private final TransactionContext transactionContext;

    public TwistDataFromApp(TransactionContext transactionContext) {
        this.transactionContext = transactionContext;
    }

    /**
     * Cleans address states and state entries of each unemp 1099-g.
     *
     * @param data
     */
    public final void twist(FuegoData data) {
        List<JsonNode> forms1099g = JsonNodeUtil.asList(data, "returns.IRS1040.Return.ReturnData.F1099G");

        // Covers both a null and an empty list. Like the check below, this early return leaves the
        // data untouched.
        if (forms1099g == null || forms1099g.isEmpty()) {
            return;
        }

        List<JsonNode> unempForms1099g = forms1099g.stream()
                .filter(UnempUtil::isUnempForm)
                .collect(Collectors.toList());

        if (unempForms1099g.isEmpty()) {
            return;
        }

        // Both helpers are created once and reused for every form. Each one builds its own cleaner
        // per call.
        TwistAddresses twistAddresses = new TwistAddresses(transactionContext);
        TwistStateEntries twistStateEntries = new TwistStateEntries(transactionContext);

        // Each form is cleaned in place within data. Non-unemployment 1099-Gs never reach either
        // helper.
        for (JsonNode unempForm1099g : unempForms1099g) {
            twistAddresses.cleanAddressStates(data, unempForm1099g);
            twistStateEntries.cleanStateEntries(data, unempForm1099g);
        }
    }
}
