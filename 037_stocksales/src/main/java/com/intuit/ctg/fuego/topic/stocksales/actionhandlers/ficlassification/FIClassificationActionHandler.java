/*
 * Decides whether to show the 1099-B agent for the PP1099B record the user is currently on, and
 * writes that decision into ueData under UE_BASE_PATH. handleAction drives the flow: it calls
 * shouldEnableAgent, which finds the record through PP1099BUtils.getCurrentPP1099B, reads the
 * IsImportPP, NumberOfTransactions and IsCostMissingInd fields with getPP1099BField, and labels
 * the IsImportPP text with classifyFiName. The result comes back in a ClassificationResult, and
 * handleAction copies its fields into ueData. If anything throws, setFallbackClassification writes
 * the UNKNOWN label and a "false" flag instead.
 */
package com.intuit.ctg.fuego.topic.stocksales.actionhandlers.ficlassification;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.ctg.fuego.topic.stocksales.utils.PP1099BUtils;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.logging.EventLogger;
import com.intuit.sok.models.LogNameValuePair;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FIClassificationActionHandler extends TopicSpecificActionHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(FIClassificationActionHandler.class);
    /**
     * Prefix for the three ueData paths (fiNameRaw, fiClassification, showF1099bAgent) that
     * handleAction and setFallbackClassification write.
     */
    private static final String UE_BASE_PATH = "topics.stocksales.1099BAgent.current";
    
    // FI Classification constants
    private static final String FI_NAME_FIDELITY = "FIDELITY";
    private static final String FI_NAME_ETRADE = "ETRADE";
    private static final String FI_NAME_UNKNOWN = "UNKNOWN";
    
    /**
     * Taken from the handler args at construction; every read, write and log call in this class
     * goes through these three objects.
     */
    private final TransactionContext tx;
    private final FuegoData fuegoData;
    private final UeData ueData;

    public FIClassificationActionHandler(final TopicSpecificActionHandlerArgs args) {
        this.tx = args.getTransactionContext();
        this.fuegoData = args.getFuegoData();
        this.ueData = args.getUeData();
    }

    /**
     * Classify the FI name into FIDELITY, ETRADE, or UNKNOWN
     * 
     * @param fiName The financial institution name from ImportPP field
     * @return Classification as FIDELITY, ETRADE, or UNKNOWN
     */
    public String classifyFiName(String fiName) {
        // Null and empty input are labelled UNKNOWN before any matching is tried.
        if (fiName == null || fiName.isEmpty()) {
            return FI_NAME_UNKNOWN;
        }

        // Convert to lowercase for case-insensitive matching
        final String name = fiName.toLowerCase();

        // Check for E-Trade patterns
        if (name.contains("etrade") || name.contains("e-trade") || name.contains("e trade") || 
        		name.contains("e*trade") || name.contains("morgan") || name.contains("stanley")) {
            // The first group of substrings is tested before the second, so a name that matches
            // both groups gets this label.
            return FI_NAME_ETRADE;
        }

        // Check for Fidelity patterns
        if (name.contains("fidelity") || name.contains("national financial services")) {
            // This is reached only when none of the first group's substrings appear in the
            // lowercased name.
            return FI_NAME_FIDELITY;
        }

        // Any other non-empty text gets UNKNOWN, including whitespace-only text.
        return FI_NAME_UNKNOWN;
    }

    /**
     * Main action handler method.
     * Classifies FI name and sets FI classification data by modifying ueData directly
     * 
     * @param priorityListEntry The priority list entry (not used)
     */
    public void handleAction(final PriorityListEntry priorityListEntry) {
        // Exceptions from shouldEnableAgent or from the writes below lead to the fallback. The
        // fallback does not touch fiNameRaw, so that path keeps whatever value it already had.
        try {
            // Use shouldEnableAgent() to get all classification results
            final ClassificationResult result = shouldEnableAgent();

            // showF1099bAgent starts as Optional.of("false"), and shouldEnableAgent only ever
            // assigns Optional.of. An early return therefore still lands here and writes fiNameRaw
            // "", fiClassification "UNKNOWN" and the flag "false".
            if (result.showF1099bAgent.isPresent()) {
                // Set the result values on the ueData
                DataUtils.setPathValue(this.ueData, UE_BASE_PATH + ".fiNameRaw", result.fiName.orElse(""));
                DataUtils.setPathValue(this.ueData, UE_BASE_PATH + ".fiClassification", result.fiClassification.orElse("UNKNOWN"));
                DataUtils.setPathValue(this.ueData, UE_BASE_PATH + ".showF1099bAgent", result.showF1099bAgent.get());

           } else {
                // No result found - set fallback
                setFallbackClassification();
           }
           // Logs the flag after either branch. orElse("false") covers an empty Optional.
           EventLogger.info(LOGGER, this.tx,
           "FI Classification: Set agent results",
             LogNameValuePair.of("showF1099bAgent", result.showF1099bAgent.orElse("false")));

        } catch (Exception e) {
            // Fallback to unknown classification on error
            EventLogger.error(LOGGER, this.tx,
                    "FI Classification: Error in FI classification action handler",
                    e);
            // Called after the error is logged. It has its own try, so a second failure is logged
            // there and does not escape handleAction.
            setFallbackClassification();
        }
    }
    /**
     * Core orchestration method - performs all FI classification logic and evaluations.
     * 
     * @return ClassificationResult containing all evaluation results and decisions
     */
    public ClassificationResult shouldEnableAgent() {
        // Each early return below hands back this object with only the fields filled so far, and
        // the flag still holds its default "false".
        final ClassificationResult result = new ClassificationResult();
        
        try {
            // Get the PP1099B with the currentPP1099BUUID
            final Optional<JsonNode> currentPP1099B = PP1099BUtils.getCurrentPP1099B(this.fuegoData, this.ueData, this.tx);
            // getCurrentPP1099B has already logged which step failed. This warning only marks that
            // classification stopped here.
            if (!currentPP1099B.isPresent()) {
                EventLogger.warn(LOGGER, this.tx,
                        "FI Classification: Could not find PP1099B with UUID",
                        LogNameValuePair.of("currentPPUID", "null"));
                return result;
            }

            // Get ImportPP value from the PP1099B
            final Optional<String> importPPOpt = PP1099BUtils.getPP1099BField(currentPP1099B.get(), this.tx, PP1099BUtils.IS_IMPORT_PP_PATH);
            
            if (!importPPOpt.isPresent()) {
                EventLogger.warn(LOGGER, this.tx,
                        "FI Classification: Failed to get ImportPP value");
                return result;
            }
            // Stored before the later fields are read, so handleAction can write the raw name even
            // when NumberOfTransactions or IsCostMissingInd is absent.
            result.fiName = importPPOpt;
            
            final String isImportPP = importPPOpt.get();
            // Classify the FI name
            final String fiClassification = classifyFiName(isImportPP);
            // The label is set before the remaining fields are checked, so it survives an early
            // return caused by a missing field.
            result.fiClassification = Optional.of(fiClassification);

            // Get NumberOfTransactions value from the PP1099B
            final Optional<String> sNumberOfTransactions = PP1099BUtils.getPP1099BField(currentPP1099B.get(), this.tx, PP1099BUtils.NUMBER_OF_TRANSACTIONS_PATH);
            
            if (!sNumberOfTransactions.isPresent()) {
                EventLogger.warn(LOGGER, this.tx,
                        "FI Classification: Failed to get NumberOfTransactions value");
                return result;
            }
            result.NumberOfTransactions = sNumberOfTransactions;

            // Get isCostMissingInd value from the PP1099B
            final Optional<String> isCostMissingInd = PP1099BUtils.getPP1099BField(currentPP1099B.get(), this.tx, PP1099BUtils.IS_COST_MISSING_IND_PATH);
            
            if (!isCostMissingInd.isPresent()) {
                EventLogger.warn(LOGGER, this.tx,
                        "FI Classification: Failed to get isCostMissingInd value");
                return result;
            }
            result.isCostMissingInd = isCostMissingInd;

            // Comparison and decision on the number of transactions
            int numTransactions = 0;
            try {
                // Text that is not a base-10 int, such as "", "12a" or "99999999999", throws and
                // leaves numTransactions at 0. Zero fails the > 0 test, so the flag becomes
                // "false".
                numTransactions = Integer.parseInt(sNumberOfTransactions.orElse("0"), 10);
            } catch (NumberFormatException e) {
                EventLogger.error(LOGGER, this.tx,
                        "FI Classification: Failed to parse number of transactions",
                        e);
            }

            // Determine showF1099bAgent based on all conditions
            final String showF1099bAgent = (numTransactions > 0 && 
                                          numTransactions <= 25 && 
                                          "true".equalsIgnoreCase(isCostMissingInd.orElse("false")) && 
                                          !FI_NAME_UNKNOWN.equals(fiClassification)) ? 
                                           "true" : "false";
            // All four conditions must hold: a count from 1 to 25, IsCostMissingInd equal to
            // "true" ignoring case, and a label other than UNKNOWN. For example, a count of "25",
            // an IsCostMissingInd of "TRUE" and a matched name give "true". A count of "26" or "0"
            // gives "false".
            result.showF1099bAgent = Optional.of(showF1099bAgent);

            EventLogger.info(LOGGER, this.tx,
                    "FI Classification: Classified FI name '" + fiClassification + "'",
                    LogNameValuePair.of("isImportPP", isImportPP),
                    LogNameValuePair.of("fiClassification", fiClassification),
                    LogNameValuePair.of("NumberOfTransactions", sNumberOfTransactions.orElse("")),
                    LogNameValuePair.of("isCostMissingInd", isCostMissingInd.orElse("")),
                    LogNameValuePair.of("showF1099bAgent", showF1099bAgent));

        } catch (Exception e) {
            // Errors are logged and not rethrown, so the caller receives the partially filled
            // result rather than an exception.
            EventLogger.error(LOGGER, this.tx,
                    "FI Classification: Error in FI classification action handler",
                    e);
        }
        return result;
    }

    /**
     * Set fallback UNKNOWN classification
     */
    private void setFallbackClassification() {
        // Both writes share one try. If the first write throws, the flag write is skipped and only
        // the error is logged.
        try {
            DataUtils.setPathValue(this.ueData, UE_BASE_PATH + ".fiClassification", FI_NAME_UNKNOWN);
            DataUtils.setPathValue(this.ueData, UE_BASE_PATH + ".showF1099bAgent", "false");
            EventLogger.info(LOGGER, this.tx,
                    "FI Classification: Set fallback UNKNOWN classification. showF1099bAgent set to false");
        } catch (Exception e) {
            EventLogger.error(LOGGER, this.tx,
                    "FI Classification: Failed to set fallback classification",
                    e);
        }
    }
    /**
     * Result object for the orchestration method shouldEnableAgent()
     */
    public static class ClassificationResult {
        public Optional<String> fiName = Optional.empty();
        public Optional<String> fiClassification = Optional.empty();
        /**
         * Defaults to a present "false", so callers always find a flag value even when no
         * evaluation happened.
         */
        public Optional<String> showF1099bAgent = Optional.of("false"); // default
        public Optional<String> NumberOfTransactions = Optional.empty();
        public Optional<String> isCostMissingInd = Optional.empty();
    }
}
