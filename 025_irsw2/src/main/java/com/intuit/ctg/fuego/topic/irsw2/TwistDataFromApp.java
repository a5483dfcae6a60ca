/*
 * Cleans W-2 data that arrives from the app before it is used. twist skips everything when there
 * are no W-2s or the error-check flag is true. Otherwise it first filters out W-2s that carry a
 * copyId but no UUID. It then runs each remaining W-2 through the letter-box, code, other, state
 * and local cleaners in a fixed order.
 */
package com.intuit.ctg.fuego.topic.irsw2;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.interfaces.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.Collection;
import java.util.stream.Collectors;

import org.slf4j.Logger;

public class TwistDataFromApp {

    public static final String COPY_ID = "copyId";
    public static final String UUID = "UUID";
    private final Logger logger;
    private final TransactionContext transactionContext;

    public TwistDataFromApp(Logger logger, TransactionContext transactionContext) {
        this.logger = logger;
        this.transactionContext = transactionContext;
    }

    public final void twist(FuegoData data) {
        Collection<JsonNode> w2s = JsonNodeUtil.asList(data, "returns.IRS1040.Return.ReturnData.IRSW2");
        boolean inCompleteCheck = DataUtils.isTrueValue(data, "returns.IRS1040.ueData.topics.irsw2.errorCheck");
        if (w2s == null || w2s.isEmpty() || inCompleteCheck) {
            return;
        }

        // Remove any W2s that have a copyId but no UUID
        w2s = removeW2sWithCopyId(w2s);

        // Remove bad data from the W2s
        TwistLetterBoxes twistLetterBoxes = new TwistLetterBoxes(logger, transactionContext);
        TwistBoxCode twistBoxCode = new TwistBoxCode(logger, transactionContext);
        TwistBoxOther twistBoxOther = new TwistBoxOther(logger, transactionContext);
        TwistBoxState twistBoxState = new TwistBoxState(logger, transactionContext);
        TwistBoxLocal twistBoxLocal = new TwistBoxLocal(logger, transactionContext);
        // The filtered collection is the one walked here, so W-2s dropped by the copyId filter get
        // none of these cleaning steps; the cleaners are created once per call and shared by all
        // W-2s.
        for (JsonNode w2 : w2s) {
            twistLetterBoxes.removeInvalidEmployerState(w2);
            twistLetterBoxes.removeInvalidEmployeeState(w2);
            twistLetterBoxes.updateSSNs(data, w2);
            twistBoxCode.cleanBoxCode(data, w2);
            twistBoxCode.removeInvalidCodes(w2);
            twistBoxOther.cleanBoxOther(data, w2);
            twistBoxState.cleanBoxState(data, w2);
            twistBoxState.removeInvalidStates(w2);
            twistBoxLocal.cleanBoxLocal(data, w2);
            twistBoxLocal.removeInvalidStates(w2);
            twistBoxLocal.transformNYLocality(w2);
        }
    }

    /**
     * Keeps a W-2 that has no copyId or that has a UUID, returns a new list and passes null
     * straight through. For example, four W-2s with one copyId-only entry log filteredCount 1 and
     * initialCount 4; nothing is logged when none are dropped.
     */
    public Collection<JsonNode> removeW2sWithCopyId(Collection<JsonNode> w2s) {
        if (w2s == null) {
            return null;
        }
        int initialSize = w2s.size();
        Collection<JsonNode> filteredW2s = w2s.stream()
                .filter(w2 -> !w2.has(COPY_ID) || w2.has(UUID))
                .collect(Collectors.toList());
        int removedCount = initialSize - filteredW2s.size();
        if (removedCount > 0) {
            EventLogger.info(logger, transactionContext, "Filtered out W2s that had copyId instead of UUID", new LogNameValuePair[]{com.intuit.sok.models.LogNameValuePair.of("filteredCount", removedCount), com.intuit.sok.models.LogNameValuePair.of("initialCount", initialSize)});
        }
        return filteredW2s;
    }
}
