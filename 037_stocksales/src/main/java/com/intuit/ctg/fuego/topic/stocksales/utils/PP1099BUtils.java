/*
 * Locates the PP1099B record the user is currently on and reads single fields from it as text.
 * getCurrentPP1099B looks up the record's UUID in ueData's clientState.currentCopyIDs, using the
 * full PP1099B path as the key. It then scans the PP1099B array in fuegoData for the element whose
 * UUID field equals that value. getPP1099BField reads one named child of that element. Both
 * methods catch every exception, log it and return an empty Optional, so callers only need to test
 * for presence.
 */
package com.intuit.ctg.fuego.topic.stocksales.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PP1099BUtils {

    /**
     * Child field names inside one PP1099B element, passed to getPP1099BField as its fieldName
     * argument.
     */
    public static final String IS_IMPORT_PP_PATH = "IsImportPP";
    public static final String NUMBER_OF_TRANSACTIONS_PATH = "NumberOfTransactions";
    public static final String IS_COST_MISSING_IND_PATH = "IsCostMissingInd";
    private static final Logger LOGGER = LoggerFactory.getLogger(PP1099BUtils.class);
    private static final String BASE_PATH = "returns.IRS1040";
    /**
     * Used two ways: as a dotted path into fuegoData to reach the record array, and as a literal
     * key inside the currentCopyIDs object.
     */
    private static final String PP1099B_PATH = BASE_PATH + ".Return.ReturnData.PP1099B";
    
    public static Optional<String> getPP1099BField(final JsonNode pp1099B, final TransactionContext tx, final String fieldName) {
        try {
            // path() returns a missing node rather than null for an absent field, so this check
            // tells "absent" apart from "present". A null pp1099B throws here and is caught below.
            final JsonNode fieldNode = pp1099B.path(fieldName);
            if (fieldNode.isMissingNode()) {
                EventLogger.warn(LOGGER, tx,
                        "getPP1099BField: '" + fieldName + "' node is missing"
                );
                return Optional.empty();
            }
            
            // asText turns a JSON null into "null" and an object or array into "". Both still
            // count as present.
            final String fieldValue = fieldNode.asText();
            return Optional.of(fieldValue);
            
        } catch (Exception e) {
            EventLogger.error(LOGGER, tx,
                    "getPP1099BField: Error retrieving ImportPP value",
                    e);
            return Optional.empty();
        }
    }

    public static Optional<JsonNode> getCurrentPP1099B(FuegoData fuegoData, UeData ueData, TransactionContext tx) {
        try {
            // validate currentCopyIDs
            final JsonNode currentCopyIDs = DataUtils.getPathValue(ueData, "clientState.currentCopyIDs");
            // Both a null result and a missing node mean the client state has no copy IDs.
            if (currentCopyIDs == null || currentCopyIDs.isMissingNode()) {
                EventLogger.warn(LOGGER, tx,
                        "getCurrentPP1099B: currentCopyIDs not found in client state"
                );
                return Optional.empty();
            }

            // get the current PP1099B UUID node
            final JsonNode currentPPUUIDNode = currentCopyIDs.get(PP1099B_PATH);
            if (currentPPUUIDNode == null || currentPPUUIDNode.isMissingNode()) {
                EventLogger.warn(LOGGER, tx,
                        "getCurrentPP1099B: Current PP1099B UUID node not found"
                );
                return Optional.empty();
            }

            // get the current PP1099B UUID
            final String currentPPUID = currentPPUUIDNode.asText();
            // An empty UUID is rejected before any search, since it could not identify a record.
            if (currentPPUID == null || currentPPUID.isEmpty()) {
                EventLogger.warn(LOGGER, tx,
                        "getCurrentPP1099B: Current PP1099B UUID is empty"
                );
                return Optional.empty();
            }

            // Navigate to the PP1099B data array
            final JsonNode pp1099Bs = DataUtils.getPathValue(fuegoData, PP1099B_PATH);
            // The records must form a JSON array. A single object or any other type is treated as
            // no data.
            if (pp1099Bs == null || !pp1099Bs.isArray()) {
                EventLogger.warn(LOGGER, tx,
                        "getCurrentPP1099B: PP1099B data not found or not an array"
                );
                return Optional.empty();
            }

            // Search the PP1099B array for one that matches the current PP1099B UUID
            for (final JsonNode pp1099B : pp1099Bs) {
                // The first element whose UUID text equals the current UUID is returned. Any later
                // element with the same UUID is never reached.
                if (!currentPPUID.equals(DataUtils.getPathValueAsString(pp1099B, "UUID"))) {
                    continue;
                } else {
                    return Optional.of(pp1099B);
                }
            }
            
            EventLogger.warn(LOGGER, tx,
                    "getCurrentPP1099B: Could not find PP1099B with UUID",
                    LogNameValuePair.of("currentPPUID", currentPPUID));
            // Reached when the array is empty or no element's UUID matches.
            return Optional.empty();

        } catch (Exception e) {
            EventLogger.error(LOGGER, tx,
                    "getCurrentPP1099B: Error retrieving 1099B value",
                    e);
            // Any exception during the lookup produces the same empty result as a failed lookup.
            return Optional.empty();
        }
    }
}
