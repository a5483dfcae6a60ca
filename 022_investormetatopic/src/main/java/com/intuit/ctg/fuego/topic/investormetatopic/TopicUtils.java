/*
 * Static helpers for the topic controller. getSortedFIs turns a payer-to-rows map into a
 * name-sorted array of institution nodes, optionally dropping YoY shell rows. clearFormSetFlags
 * removes two ueData items, copies incomplete 1099-DIV, INT and B instances into local lists, then
 * derives completeness indicators from those lists, so the list-building calls must run first.
 * isWeb reads the return's FOnline.IsWeb value.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import static com.intuit.ctg.fuego.topic.investormetatopic.TopicControllerImpl.FORM_1099_B;
import static com.intuit.ctg.fuego.topic.investormetatopic.TopicControllerImpl.FORM_1099_DIV;
import static com.intuit.ctg.fuego.topic.investormetatopic.TopicControllerImpl.FORM_1099_INT;
import static com.intuit.ctg.fuego.topic.investormetatopic.TopicControllerImpl.FORM_TYPE_KEY;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class TopicUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Keys are sorted in natural, case-sensitive String order. For example, "bank", "Acme" and
     * "Untitled" come out as "Acme", "Untitled", "bank". The Boolean flag is unboxed in the if, so
     * a null flag throws NullPointerException.
     */
    public static ArrayNode getSortedFIs(Map<String, ArrayNode> investmentsMap, Boolean yoyFormsFeatureFlag) {

        ArrayNode outputArray = MAPPER.createArrayNode();

        List<String> investmentsList = investmentsMap.keySet().stream().sorted().collect(Collectors.toList());

        for (String investmentName : investmentsList) {
            // Get the forms for the current investment
            ArrayNode forms = investmentsMap.get(investmentName);

            // With the flag off, shells stay, and the map's own arrays are placed in the output.
            if (yoyFormsFeatureFlag) {
                // force exclude YoY shells form arraynode
                forms = TopicUtils.filterShells(forms);

                // if only an YoY shell existed in this forms array for this investment, then at this point it will be empty. !!
                // SKIP THIS '0 FORMS - 1099-YoY IMPORT' situation from being displayed on the investment list screen /front end
                if (forms.isEmpty()) {
                    // A payer left with no forms after shells are removed is omitted from the
                    // output.
                    continue;
                }
            }
            ObjectNode fiNode = MAPPER.createObjectNode();
            fiNode.put("financialInstitution", investmentName);
            fiNode.set("forms", forms);

            outputArray.add(fiNode);
        }

        return outputArray;
    }

    /**
     * Reads the "type" key that groupInvestments put on each row, and builds a new array so the
     * input array is not changed.
     */
    private static ArrayNode filterShells(ArrayNode forms) {
        ArrayNode filteredArray = MAPPER.createArrayNode();
        for (int i = 0; i < forms.size(); i++) {
            JsonNode form = forms.get(i);
            String type = DataUtils.getPathValueAsString(form, FORM_TYPE_KEY);

            // A row is kept only if it is neither an import shell nor a manually entered shell.
            if (!YoyShellsUtils.isImportShell(form, type) &&
                    !YoyShellsUtils.isManuallyEnteredShell(form, type)) {
                filteredArray.add(form);
            }
        }

        return filteredArray;
    }

    public static void clearFormSetFlags(FuegoData fuegoData, UeData ueData) {

        //Clear the skipCapitalGainLoss flag
        clearSkipCapitalGainLoss(ueData);

        //Clear the YoY shells feature flags
        clearYoYShellFeatureFlags(ueData);

        // keep a list of incomplete forms so we can later generate completeness status
        processIncompleteForms(fuegoData, "returns.IRS1040.Return.ReturnData."+ FORM_1099_DIV,
                "local.irs1099div.incomplete.forms",
                node -> "incomplete".equalsIgnoreCase(node.path("instanceCompletenessStatus").asText()));

        // 1099-INT instances use the same test as DIV: only instanceCompletenessStatus equal to
        // "incomplete", ignoring case.
        processIncompleteForms(fuegoData, "returns.IRS1040.Return.ReturnData."+ FORM_1099_INT,
                "local.irs1099int.incomplete.forms",
                node -> "incomplete".equalsIgnoreCase(node.path("instanceCompletenessStatus").asText()));

        // A 1099-B row counts as incomplete if any of four tests holds. Jackson's path() gives a
        // missing node whose text is empty, so an absent field never matches. The last test flags
        // imported crypto rows whose review indicator is empty.
        processIncompleteForms(fuegoData, "returns.IRS1040.Return.ReturnData."+ FORM_1099_B,
                "local.stocksales.incomplete.forms",
                node -> "incomplete".equalsIgnoreCase(node.path("instanceCompletenessStatus").asText()) ||
                        "true".equalsIgnoreCase(node.path("Is1099BIncompleteInd").asText()) ||
                        "YES".equalsIgnoreCase(node.path("NeedsInfoTxt").asText()) ||
                        (DataUtils.isEmpty(node, "CryptoImportNeedsReviewInd") && DataUtils.isNotEmpty(node, "IsImportPP") &&
                                "true".equalsIgnoreCase(node.path("IsCryptoInd").asText())));

        // 1099INT Completeness indicator
        setCompletenessIndicators(fuegoData,
                "local.irs1099int.incomplete.forms",
                "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099INTCompletenessInd",
                "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099INTCompletenessStatusInd");

        // 1099DIV Completeness indicator
        setCompletenessIndicators(fuegoData,
                "local.irs1099div.incomplete.forms",
                "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099DIVCompletenessInd",
                "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099DIVCompletenessStatusInd");

        // 1099B Completeness indicator
        setCompletenessIndicators(fuegoData,
                "local.stocksales.incomplete.forms",
                "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099BCompletenessInd",
                "returns.IRS1040.Return.ReturnData.Purgatory.IRS1099BCompletenessStatusInd");
    }

    private static void clearYoYShellFeatureFlags(UeData ueData) {

        // Paths are relative to the topic node, matching the deletePath target below.
        ArrayList<String> toDeleteFeatureFlags = new ArrayList<>();
        toDeleteFeatureFlags.add("experimentation.featureFlags.CG-TT_App-YoY_Shells_Deletion");
        toDeleteFeatureFlags.add("experimentation.featureFlags.CG-TT_App-YoY_Shells_Manual_Entry_Deletion");

        // Only clear the YoY shell flags if they exists in the the ueData store at all
        if (DataUtils.existsPath(ueData, "topics.investormetatopic.experimentation.featureFlags")) {
            // Each flag is deleted separately once the featureFlags parent exists.
            toDeleteFeatureFlags.forEach(featureFlag -> DataUtils.deletePath(ueData.getTopicNode(), featureFlag));

        }
    }

    private static void clearSkipCapitalGainLoss(UeData ueData) {
        // The existence check uses the full ueData path; the delete uses the same key relative to
        // the topic node.
        if (DataUtils.existsPath(ueData, "topics.investormetatopic.skipCapitalGainLoss")) {
            DataUtils.deletePath(ueData.getTopicNode(), "skipCapitalGainLoss");
        }
    }

    private static void processIncompleteForms(FuegoData fuegoData, String sourcePath, String targetPath,
                                               Predicate<JsonNode> filter) {
        // When the source array is absent, the target list is not written, so any list already at
        // the target path is left as it is.
        if (DataUtils.existsPath(fuegoData, sourcePath)) {
            JsonNode incompleteForms = DataUtils.filter(
                    DataUtils.getPathValue(fuegoData, sourcePath),
                    filter
            );
            DataUtils.setPathValue(fuegoData, targetPath, incompleteForms);
        }
    }

    private static void setCompletenessIndicators(FuegoData fuegoData, String formsPath,
                                                  String indicatorPath, String statusIndicatorPath) {
        if (DataUtils.existsPath(fuegoData, formsPath)) {
            // The value is true when at least one incomplete form was listed and false for an
            // empty list. For example, 2 incomplete 1099-DIVs give "true", and none give "false".
            boolean completenessInd = DataUtils.isNotEmpty(fuegoData, formsPath) &&
                    DataUtils.getPathValue(fuegoData, formsPath).size() > 0;

            // Both paths get the same value, stored as the text "true" or "false".
            DataUtils.setPathValue(fuegoData, indicatorPath, String.valueOf(completenessInd));
            DataUtils.setPathValue(fuegoData, statusIndicatorPath, String.valueOf(completenessInd));
        }
    }

    public static boolean isWeb(FuegoData fuegoData) {
        // Both the existence check and the true-value check must pass; an absent IsWeb counts as
        // not web.
        return DataUtils.existsPath(fuegoData, "returns.IRS1040.Return.ReturnData.FOnline.IsWeb") &&
                DataUtils.isTrueValue(fuegoData, "returns.IRS1040.Return.ReturnData.FOnline.IsWeb");
    }
}
