package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.sok.interview.util.JsonUtils;
import com.intuit.sok.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Static helpers for the shells table: manual-shell filtering, counting form types in data X
 * entries, building row descriptions and formatting log text.
 */
public class YoyShellsUtils {

    public static final String YOY_SHELLS_LOG_IDENTIFIER = "yoy-shells-table-action:";

    // form types found on 1099s (classes) and data X responses
    public static final String FORM_TYPE_1099_INT = "1099-INT";
    public static final String FORM_TYPE_1099_DIV = "1099-DIV";
    public static final String FORM_TYPE_1099_B = "1099-B";
    /**
     * Order here does not matter for counts, since getFormCountsFrom stores them in a TreeMap
     * sorted by key.
     */
    private static final List<String> FORM_TYPES = Arrays.asList(FORM_TYPE_1099_INT, FORM_TYPE_1099_DIV, FORM_TYPE_1099_B);
    // form field names
    public static final String FORM_UUID = "UUID";
    public static final String FORM_SEEN_IMPORT_IND = "SeenImportInd";
    public static final String FORM_WASIMPOR = "WASIMPOR";
    public static final String FORM_WASIMPORT = "WASIMPORT";
    public static final String FORM_PROVIDER_NAME_PATH = "PayerNamePP.BusinessNameLine1Txt";

    // phrases and formatting to build the table entry description
    public static final String DESCRIPTION_CRYPTO = "You imported crypto transactions last year";
    public static final String DESCRIPTION_PREFIX_UPLOAD = "You uploaded ";
    public static final String DESCRIPTION_PREFIX_IMPORT = "You imported ";
    public static final String DESCRIPTION_VALUE_ONE_PREFIX = "a";
    public static final String DESCRIPTION_SUFFIX = " last year";
    public static final String DESCRIPTION_CONNECTION = ", ";
    public static final String DESCRIPTION_CONNECTION_LAST = " and ";

    // Box and line numbers of fields used for criteria
    private static final String INT_BOX1A_L1B = "OrdinaryDividendsAmtPP";
    private static final String INT_BOX1A_DIVU = "USGovIntAmtPP";
    private static final String INT_BOX1B_QDIV = "QualifiedDividendsAmtPP";
    private static final String INT_BOX1B_ADJQDIV = "AdjustedQualifiedDividendsAmtPP";
    private static final String INT_BOX2A_L1C = "CapitalGainDistributionsAmtPP";
    private static final String DIV_BOX1_L1 = "InterestIncomeAmtPP";
    private static final String DIV_BOX2_L2 = "EarlyWithdrawalPenaltyAmtPP";
    private static final String DIV_BOX3_L3 = "InterestOnBondsAndTreasuryAmtPP";
    private static final String DIV_BOX4_L4 = "FederalIncomeTaxWithheldAmtPP";
    private static final String DIV_BOX5_L5 = "InvestmentExpensesAmtPP";
    private static final List<String> INT_FIELDS = Arrays.asList(
            INT_BOX1A_L1B, INT_BOX1A_DIVU, INT_BOX1B_QDIV, INT_BOX1B_ADJQDIV, INT_BOX2A_L1C);
    private static final List<String> DIV_FIELDS = Arrays.asList(
            DIV_BOX1_L1, DIV_BOX2_L2, DIV_BOX3_L3, DIV_BOX4_L4, DIV_BOX5_L5);

    /**
     * Filter out 1099 INT and DIV parts that should be manual entry
     *
     * @param all1099 1099 forms by form type
     * @return ArrayNode of manual entry shells
     */
    public static ArrayNode filterManuallyEnteredShells(Map<String, JsonNode> all1099) {
        ArrayNode shells = JsonUtils.MAPPER.createArrayNode();
        // The formType is written onto the form node itself, not onto a copy. setManualEntries
        // reads it back from that node.
        all1099.forEach((key, forms) -> forms.forEach(form -> {
            if (isManuallyEnteredShell(form, key)) {
                DataUtils.setPathValue(form, YoyShellsActionHandler.SHELL_FORM_TYPE, key);
                shells.add(form);
            }
        }));
        return shells;
    }

    /**
     * Checks if import is a valid shell entry, not using formType
     *
     * @param form 1099 form
     * @return true if import is a valid shell entry; false otherwise
     */
    public static boolean isImportShell(final JsonNode form) {
        // A form already marked as seen is never an import shell. Otherwise a non-empty value in
        // either WASIMPOR or WASIMPORT marks it as imported.
        if (seenImport(form)) return false;
        String wasImportIntFromPriorYear = DataUtils.getPathValueAsString(form, FORM_WASIMPOR);
        String wasImportDiveFromPriorYear = DataUtils.getPathValueAsString(form, FORM_WASIMPORT);
        return !wasImportIntFromPriorYear.isEmpty() || !wasImportDiveFromPriorYear.isEmpty()
        ;
    }

    /**
     * Checks if import is a valid shell entry, using formType
     *
     * @param form 1099 INT or DIV form
     * @param formType 1099 INT or DIV
     * @return true if import is a valid shell entry; false otherwise
     */
    public static boolean isImportShell(final JsonNode form, final String formType) {
        // Same rule as the overload above, but limited to INT and DIV form types.
        if (!isFormINTorDiv(formType) || seenImport(form)) return false;
        String wasImpor = DataUtils.getPathValueAsString(form, FORM_WASIMPOR);
        String wasImport = DataUtils.getPathValueAsString(form, FORM_WASIMPORT);
        return !wasImpor.isEmpty() || !wasImport.isEmpty();
    }

    /**
     * Check if 1099 form is a 1099-INT or DIV manual entry that needs to be shown in the yoy table
     *
     * @param form
     * @param formType
     * @return true if form is a manual entry for the yoy table; false otherwise
     */
    public static boolean isManuallyEnteredShell(final JsonNode form, final String formType) {
        if (!isFormINTorDiv(formType)) return false;

        // A manual shell is an INT or DIV form that is neither seen nor imported and has every
        // listed amount field empty.
        if (seenImport(form) || isImportShell(form, formType)) return false;

        // Both field lists are checked on every form, whichever form type it is.
        return isAllFormFieldsEmpty(form, DIV_FIELDS)
                && isAllFormFieldsEmpty(form, INT_FIELDS);
    }

    /**
     * Check if form type is INT or DIV
     *
     * @param formType
     * @return true if form is an INT or DIV, false otherwise
     */
    private static boolean isFormINTorDiv(final String formType) {
        List<String> formTypes =
                new ArrayList<>(Arrays.asList(FORM_TYPE_1099_DIV, FORM_TYPE_1099_INT, "PP1099Div", "PP1099Int"));
        return formTypes.contains(formType);
    }

    /**
     * Given 1 data X Response entry, maps each known form type to its count in the formTypes array
     *
     * @param dataXEntry entry from the data X response table
     * @return form type mapped to the count of iterations present
     */
    public static TreeMap<String, Long> getFormCountsFrom(final JsonNode dataXEntry) {
        List<String> formTypes = new ArrayList<>();
        JsonNode formTypesNode = DataUtils.getPathValue(dataXEntry, YoyShellsActionHandler.DATA_X_FORM_TYPES);
        // A missing or non-array formTypes gives all-zero counts. Unknown strings are ignored, and
        // repeats are counted, so ["1099-DIV","1099-DIV"] gives 1099-DIV=2.
        if (formTypesNode.isArray()) {
            for (JsonNode formType : formTypesNode) {
                formTypes.add(formType.asText());
            }
        }
        TreeMap<String, Long> formCounts = new TreeMap<>();
        FORM_TYPES.forEach((form) -> formCounts.put(form, formCount(formTypes, form)));

        return formCounts;
    }

    /**
     * Given the formCounts map and the yoy shells data X table channel, builds the description for the table row
     *
     * @param formCounts number of each formType in the yoy shells data X table row
     * @param channel the data X channel import source in table row
     * @return description string to be set on the table row entry
     */
    public static String buildDescription(final TreeMap<String, Long> formCounts, final String channel) {

        // make copy of formCounts so .remove() does not affect original data
        TreeMap<String, Long> map = new TreeMap<>(formCounts);

        // removes all key value pairs from the treemap where the value = 0
        map.values().removeIf((value) -> value == 0);

        // Worked example: {1099-B=0, 1099-DIV=2, 1099-INT=1} with channel "upload" gives "You
        // uploaded 2 1099-DIV and a 1099-INT last year". Three nonzero types give "a 1099-B, 2
        // 1099-DIV and a 1099-INT". The handler only calls this when some count is above zero.
        StringBuilder result = new StringBuilder(getPhraseSuffix(channel));
        int counter = 0;
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            counter++;
            result.append(getValuePrefix(entry.getValue()));
            result.append(" ").append(entry.getKey());

            // before the last entry, append DESCRIPTION_CONNECTION_LAST
            if (map.size() > 1 && counter + 1 == map.size()) result.append(DESCRIPTION_CONNECTION_LAST);
            // else if not .last(), append DESCRIPTION_CONNECTION
            else if (counter < map.size()) result.append(DESCRIPTION_CONNECTION);
        }
        result.append(DESCRIPTION_SUFFIX);
        return result.toString();
    }

    private static boolean seenImport(final JsonNode form) {
        // Only the exact text "true" counts as seen.
        return DataUtils.getPathValueAsString(form, FORM_SEEN_IMPORT_IND).equals("true");
    }

    /**
     * Checks if all fields for a form are empty
     *
     * @param form 1099 form
     * @param fields form fields being checked
     * @return true if all fields for a single form are empty
     */
    private static boolean isAllFormFieldsEmpty(final JsonNode form, final List<String> fields) {
        return fields.stream().allMatch(field -> isEmptyFormField(DataUtils.getPathValueAsString(form, field)));
    }

    private static boolean isEmptyFormField(final String formField) {
        // Only "" and "0" count as empty, so a value like "0.00" counts as filled.
        return formField.isEmpty() || formField.equals("0");
    }

    /**
     * Count num occurrences of formType found
     *
     * @param types
     * @param type
     * @return count num of occurrences for formType found in data X formTypes array
     */
    private static long formCount(
            List<String> types, String type) {
        return types.stream().filter((s) -> s.equals(type)).count();
    }

    /**
     * Returns DESCRIPTION_VALUE_ONE_PREFIX when count == 1 else toString()
     *
     * @param count number of times the formType was found in the data X entry
     * @return String "a" or count.toString()
     */
    private static String getValuePrefix(Long count) {
        // A count of 1 reads "a 1099-INT"; any other count is printed as a number.
        return count == 1 ? DESCRIPTION_VALUE_ONE_PREFIX : count.toString();
    }

    /**
     * Returns channel specific phrase suffix
     *
     * @param channel the data X channel import source in table row
     * @return String DESCRIPTION_PREFIX_UPLOAD or DESCRIPTION_PREFIX_IMPORT
     */
    private static String getPhraseSuffix(final String channel) {
        // Every channel other than "upload", including an empty one, gets the "You imported "
        // prefix.
        return channel.equals(YoyShellsActionHandler.DATA_X_CHANNEL_UPLOAD) ? DESCRIPTION_PREFIX_UPLOAD : DESCRIPTION_PREFIX_IMPORT;
    }

    /**
     * Convert TreeMap to string for logger display
     *
     * @param formCounts
     * @return form counts string for logger
     */
    public static String getLoggerFormCounts(final TreeMap<String, Long> formCounts) {
        // Keys lose their hyphens and are lowercased, so {import1099-INT=2} logs as
        // "import1099intCount=2".
        return formCounts.entrySet().stream()
                .map((entry) -> entry.getKey().replace("-", "").toLowerCase() + "Count=" + entry.getValue())
                .collect(Collectors.joining(", "));
    }

    public static String getLoggerText(final String value) {
        return String.format("%s %s", YOY_SHELLS_LOG_IDENTIFIER, value);
    }

    public static String getFormTextValue(JsonNode formTextValue) {
        // Null in gives null out, so a missing field stays null instead of becoming text.
        return formTextValue != null ? formTextValue.asText() : null;
    }

    public static String getFormTextValue(String formTextValue) {
        return formTextValue != null ? formTextValue : null;
    }

    public static String getFormTextValueNested(JsonNode formTextValueNested, String formFieldName) {
        // A null parent node gives null instead of throwing.
        return formTextValueNested != null ? getFormTextValue(formTextValueNested.get(formFieldName)) : null;
    }
}
