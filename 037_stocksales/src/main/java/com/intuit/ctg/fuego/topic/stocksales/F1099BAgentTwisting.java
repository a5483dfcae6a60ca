/*
 * Copies agent-supplied transaction values from the stocksales UI data into the matching 1099-B
 * records of the return, once per current form and partition. apply1099BAgentIfApplicable proceeds
 * only when showView is "view8". It reads the current PP1099B and partition UUIDs from
 * clientState.currentCopyIDs and loads the agent data keyed by both UUIDs. The private helpers
 * then walk PP1099B, its partition, and each SecurityDetailPP, pairing each detail's UUID with an
 * agent entry's UUID4. Finally markAsApplied sets an isApplied flag, so a repeat call returns the
 * data without writing again. All writes go through DataUtils.setPathValue, and the caller gets
 * back the same data instance.
 */
package com.intuit.ctg.fuego.topic.stocksales;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.util.DataUtils;

import java.util.Optional;

import javax.annotation.Nullable;

import org.slf4j.Logger;

public class F1099BAgentTwisting {

    private static final String BASE_PATH = "returns.IRS1040";
    /**
     * Root of the UI-side stocksales state; the agent data and the showView selector live under
     * it.
     */
    private static final String UE_DATA_PATH = BASE_PATH + ".ueData.topics.stocksales";
    /**
     * Path to the PP1099B array in the return data; updateReturnData expects it to be an array.
     */
    private static final String RETURN_DATA_PATH = BASE_PATH + ".Return.ReturnData.PP1099B";
    private final Logger logger;

    public F1099BAgentTwisting(Logger logger) {
        this.logger = logger;
    }

    /**
     * This method checks the 1099B agent data and applies it when applicable.
     * This is very specifically for 1099B agent
     * @param data the return data
     * @return the updated data, or empty when nothing was applied
     */
    @Nullable
    public Optional<FuegoData> apply1099BAgentIfApplicable(final FuegoData data) {
        // With no showView value, there is no view to test, so nothing is applied.
        if(!DataUtils.existsPath(data, UE_DATA_PATH + ".showView")){
            return Optional.empty();
        }
        // Only view8 triggers the agent copy; any other view returns empty without logging.
        if(!DataUtils.getPathValue(data, UE_DATA_PATH +  ".showView").asText().equals("view8")){
            return Optional.empty();
        }

        // currentCopyIDs maps full path strings to the UUID of the copy currently in focus.
        JsonNode currentCopyIDs = DataUtils.getPathValue(data, "returns.IRS1040.ueData.clientState.currentCopyIDs" );
        if(currentCopyIDs == null){
            logger.warn("F1099BAgent: currentCopyIDs not found in ueData");
            return Optional.empty();
        }
        // The key is the literal path string, not a lookup into the return data.
        JsonNode currentPPUUIDNode = currentCopyIDs.get("returns.IRS1040.Return.ReturnData.PP1099B");
        if(currentPPUUIDNode == null){
            logger.warn("F1099BAgent: currentPPUUIDNode not found in ueData");
            return Optional.empty();
        }
        String currentPPUID = currentPPUUIDNode.asText();

        if(currentPPUID != null && !currentPPUID.isEmpty()){
            // The key embeds the form UUID. For example, UUID "abc" gives
            // "...PP1099B[UUID='abc'].Partitions.Partition".
            JsonNode currentPartitionUUIDNode = currentCopyIDs.get("returns.IRS1040.Return.ReturnData.PP1099B[UUID='" + currentPPUID + "'].Partitions.Partition" );
            if(currentPartitionUUIDNode == null){
                logger.warn("F1099BAgent: currentPartitionUUIDNode not found in ueData");
                return Optional.empty();
            }
            String currentPartitionUUID = currentPartitionUUIDNode.asText();
            if(currentPartitionUUID != null && !currentPartitionUUID.isEmpty()){

                // Agent data is nested by form and then partition UUID. For example, "abc" and
                // "p1" give "...1099BAgent.abc.p1".
                String agentPath = "returns.IRS1040.ueData.topics.stocksales.1099BAgent." + currentPPUID + "."+ currentPartitionUUID;

                //check if agent data is present for the current PPUUID
                if(!DataUtils.existsPath(data, agentPath)){
                    logger.warn("F1099BAgent: Agent data not found in ueData for PPUUID: {}", currentPPUID);
                    return Optional.empty();
                }
                JsonNode agentData = DataUtils.getPathValue(data, agentPath);
                boolean isAlreadyApplied = isAlreadyApplied(agentData);
                // An applied entry yields the unchanged data rather than empty, so callers still
                // see a result.
                if(isAlreadyApplied){
                    logger.warn("F1099BAgent: Agent data already applied for PPUUID: {}", currentPPUID);
                    return Optional.of(data);
                }
                //update return data
                updateReturnData(data, currentPPUID, currentPartitionUUID, agentData);

                // The flag is written after updateReturnData returns, including when it returned
                // early after finding no matching records.
                markAsApplied(data, agentPath);

                return Optional.of(data);

            }else{
                logger.warn("F1099BAgent: currentPartitionUUID is empty");
                return Optional.empty();
            }
        } else {
            logger.warn("F1099BAgent: currentPPUID is empty");
            return Optional.empty();
        }

    }

    /**
     * True only when isApplied exists and its text equals "true" in any letter case; a missing
     * flag means not yet applied.
     */
    private boolean isAlreadyApplied(JsonNode agentData) {
        JsonNode isApplied = DataUtils.getPathValue(agentData, "isApplied");
        return isApplied != null && isApplied.asText().equalsIgnoreCase("true");
    }
    /**
     * Only the first PP1099B whose UUID equals ppUUID is updated. A missing or non-array
     * securityDetailsPP or PP1099B logs a warning and skips the update.
     */
    private void updateReturnData(FuegoData data, String ppUUID, String partitionUUID, JsonNode agentData) {
        // Get security details from agent data
        JsonNode securityDetailsPP = DataUtils.getPathValue(agentData, "securityDetailsPP");
        if(securityDetailsPP == null || !securityDetailsPP.isArray()) {
            logger.warn("Security details not found in agent data for PPUUID: {}", ppUUID);
            return;
        }

        // Find the specific PP1099B node with matching UUID
        JsonNode pp1099Bs = DataUtils.getPathValue(data, RETURN_DATA_PATH);
        if(pp1099Bs == null || !pp1099Bs.isArray()) {
            logger.warn("PP1099B data not found in return data for PPUUID: {}", ppUUID);
            return;
        }
        for(JsonNode pp1099B : pp1099Bs) {
            // The comparison is called on ppUUID, so a record with no UUID simply fails to match.
            if(ppUUID.equals(DataUtils.getPathValueAsString(pp1099B, "UUID"))) {
                // Update partitions and their securityDetailsPP
                updatePartitionDetails(pp1099B, partitionUUID, securityDetailsPP);
                break;
            }
        }
    }

    /**
     * Stops at the first partition whose UUID matches; a missing or non-array partition list
     * leaves the record untouched.
     */
    private void updatePartitionDetails(JsonNode pp1099B, String partitionUUID, JsonNode agentSecurityDetails) {
        JsonNode partitions = DataUtils.getPathValue(pp1099B, "Partitions.Partition");
        if(partitions == null || !partitions.isArray()) {
            return;
        }

        for(JsonNode partition : partitions) {
            if(partitionUUID.equals(DataUtils.getPathValueAsString(partition, "UUID"))) {
                updateSecurityDetails(partition, agentSecurityDetails);
                break;
            }
        }
    }

    /**
     * Every security detail in the partition is offered to updateMatchingTransaction, so several
     * details can be updated in one pass.
     */
    private void updateSecurityDetails(JsonNode partition, JsonNode agentSecurityDetails) {
        JsonNode securityDetails = DataUtils.getPathValue(partition, "SecurityDetailsPP.SecurityDetailPP");
        if(securityDetails == null || !securityDetails.isArray()) {
            return;
        }

        // Update matching transaction with CorrectedBasisAmt, CostBasisAmtPP and InvestmentType from agent data
        for(JsonNode securityDetail : securityDetails) {
            String uuid = DataUtils.getPathValueAsString(securityDetail, "UUID");
            updateMatchingTransaction(securityDetail, agentSecurityDetails, uuid);
        }
    }

    /**
     * Scans the agent entries for the first whose UUID4 equals the detail's UUID. Only that
     * entry's present fields are copied, and absent fields keep their existing values.
     */
    private void updateMatchingTransaction(JsonNode securityDetail, JsonNode agentSecurityDetails, String uuid) {
        for(JsonNode agentDetail : agentSecurityDetails) {
            // Safely get UUID4 as string
            String uuid4 = DataUtils.getPathValueAsString(agentDetail, "UUID4");

            // Check if UUIDs match
            if(uuid.equals(uuid4)) {
                // Update CorrectedBasisAmt if present
                if(agentDetail.has("CorrectedBasisAmt")) {
                    // Setting a corrected basis also sets KnowCostBasis to CostBasisIsKnown, so
                    // the two values are always written together.
                    DataUtils.setPathValue(securityDetail, "CorrectedBasisAmt",
                            agentDetail.get("CorrectedBasisAmt").asText());
                    DataUtils.setPathValue(securityDetail, "KnowCostBasis",
                            "CostBasisIsKnown");

                }

                // Update CostBasisAmtPP if present
                if(agentDetail.has("CostBasisAmtPP")) {
                    DataUtils.setPathValue(securityDetail, "CostBasisAmtPP",
                            agentDetail.get("CostBasisAmtPP").asText());
                }
                // InvestmentType is copied as text, independent of the other fields.
                if(agentDetail.has("InvestmentType")) {
                    DataUtils.setPathValue(securityDetail, "InvestmentType",
                            agentDetail.get("InvestmentType").asText());
                }
                // Gain/loss type and acquisition date are copied only when
                // HasUpdatedDateAcquiredAndGainLoss reads "true", compared without regard to case.
                if(agentDetail.has("HasUpdatedDateAcquiredAndGainLoss") &&
                        agentDetail.get("HasUpdatedDateAcquiredAndGainLoss") != null  && agentDetail.get("HasUpdatedDateAcquiredAndGainLoss").asText().toLowerCase().equals("true")) {
                    if(agentDetail.has("GainLossTypePP")) {
                        DataUtils.setPathValue(securityDetail, "GainLossTypePP",
                                agentDetail.get("GainLossTypePP").asText());
                    }
                    if(agentDetail.has("DateAcquiredDtPP")) {
                        String newDate  = agentDetail.get("DateAcquiredDtPP").asText();
                        if(newDate != null && !newDate.isEmpty()){
                            // Keeps only the part before "T", so a value like
                            // "yyyy-MM-ddThh:mm:ss" becomes "yyyy-MM-dd". A value without "T" is
                            // kept whole, and an empty value is not written.
                            int pos = newDate.indexOf("T");
                            if(pos != -1){
                                newDate = newDate.substring(0, pos);
                            }
                            DataUtils.setPathValue(securityDetail, "DateAcquiredDtPP",
                                newDate);
                        }
                    }
                }
                // Only the first matching agent entry is applied to each detail.
                break;
            }
        }
    }

    /**
     * The flag is stored as the text "true", which isAlreadyApplied later reads back without
     * regard to case.
     */
    private void markAsApplied(FuegoData data, String agentPath) {
        // Set the isApplied flag to true
        DataUtils.setPathValue(data, agentPath + ".isApplied", "true");
    }
}
