/*
 * Adjusts return data for a rental-property topic as it moves between the app and the tax engine.
 * twistDataFromApp saves the client's current copy IDs into the shared context, and
 * twistDataFromTKE reads them back to find the current Schedule E worksheet and set its
 * progress-bar flags, so it relies on an earlier app call having stored them.
 * twistDataBeforeSendingToApp rebuilds the expense chooser list for two chooser fields and writes
 * a summary of which taxing states hold rentals. Both expense paths read an expense list from a
 * locale-specific static JSON resource, with a package-level default used when that load throws.
 */
package com.intuit.ctg.fuego.topic.scheduleemetatopic;

import com.fasterxml.jackson.databind.JsonNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.fuego.model.MefReturnType;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.NavigationField;
import com.intuit.sok.interview.model.TopicId;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.topic.ConfigurableTopicController;
import com.intuit.sok.models.interfaces.TransactionContext;
import com.intuit.sok.util.DataUtils;
import com.intuit.sok.util.StaticContentReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the controller for the Schedule E Meta Topic.
 */
public class TopicControllerImpl extends ConfigurableTopicController {

    /**
     * Used two ways: as the file name inside the locale folder, and as the fallback resource at
     * the package root.
     */
    private static final String DEFAULT_STATIC_DATA = "static_data.json";

    /**
     * Topic id used to pull this topic's UeData from the incoming data.
     */
    private static final String MEF_SCHEDULE_E_METATOPIC = "scheduleemetatopic";

    /**
     * Receives "None", a single state code, or "Multi", depending on how many taxing non-residence
     * states hold rentals.
     */
    private static final String MEF_UEDATA_SCHEDULEEMETATOPIC_MULTISTATE = "returns.IRS1040.ueData.topics.scheduleemetatopic.multistate";
    /**
     * These paths are relative to one Schedule E worksheet node. getProgressStatus writes the
     * Show* flags, while a Seen* flag set to "true" stops the matching Show* flag from being
     * recomputed.
     */
    private static final String MEF_TKEDATA_SCHEDULE_E_INCOME = "TKEMetaData.PropertyDescription.KeyValue.ShowIncomeProgressBar";
    private static final String MEF_TKEDATA_SCHEDULE_E_EXPENSES = "TKEMetaData.PropertyDescription.KeyValue.ShowExpensesProgressBar";

    private static final String MEF_TKEDATA_SCHEDULE_E_EXPENSES_SHOWN = "TKEMetaData.PropertyDescription.KeyValue.SeenExpensesProgressBar";
    private static final String MEF_TKEDATA_SCHEDULE_E_INCOME_SHOWN = "TKEMetaData.PropertyDescription.KeyValue.SeenIncomeProgressBar";
    private static final String MEF_TKEDATA_SCHEDULE_E_SPECIALSITUATIONS_SHOWN = "TKEMetaData.PropertyDescription.KeyValue.SeenSpecialSituationsProgressBar";

    private static final String MEF_TKEDATA_SCHEDULE_E_SPECIALSITUATIONS = "TKEMetaData.PropertyDescription.KeyValue.ShowSpecialSituationsProgressBar";
    /**
     * Compared against the literal "needs-review" when deciding whether expenses are complete.
     */
    private static final String MEF_TKEDATA_SCHEDULE_E_SOLD_RENTAL_NEEDS_REVIEW = "TKEMetaData.PropertyDescription.KeyValue.soldrentalneedsreview";
    private static final String MEF_TKEDATA_SCHEDULE_E_RENTAL_NEEDS_REVIEW = "TKEMetaData.PropertyDescription.KeyValue.rentalneedsreview";
    private static final String MEF_TKEDATA_SCHEDULE_E_DELETED_PROPERTY = "TKEMetaData.PropertyDescription.KeyValue.DeletedProperty";

    /**
     * Each static expense entry maps these three binding keys to paths inside a Schedule E
     * worksheet.
     */
    private static final String MEF_RETURN_TYPE_1040 = "IRS1040";
    private static final String MEF_AMOUNT_BINDING_LAST_YEAR = "lastYearAmountBinding";
    private static final String MEF_AMOUNT_BINDING = "enteredAmount";
    private static final String MEF_STATE_BINDING = "lookupStateBinding";

    /**
     * Path to the array of Schedule E worksheets. The same string is also the key for the Schedule
     * E entry in every currentCopyIDs map read below.
     */
    private static final String MEF_SCHEDULE_E = "returns.IRS1040.Return.ReturnData.ScheduleEWorksheet";

    private Logger logger;

    /**
     * State codes whose rentals are never counted toward the multistate summary.
     */
    private static final ArrayList<String> no_tax_states = new ArrayList<String>
       (Arrays.asList("AS","FM","GU","MH","MP","PW","PR","VI","TX","FL","AK","NV","SD","WA","WY"));

    public TopicControllerImpl() {
        logger = getLogger();
    }

    @Override
    /**
     * Copies the current copy ids from the client state of the incoming data into the context.
     */
    public Optional<FuegoData> twistDataFromApp(FuegoData data, List<MefPath> modifiedFields, ClientContext clientContext) {
        //copy over currentCopyIds
        JsonNode currentCopyIds = DataUtils.getPathValue(data, "_ClientState.currentCopyIDs");
        // The value is stored under "currentCopyIds" in the context, which is the key
        // twistDataFromTKE reads. The data itself is returned unchanged.
        ClientContext cc = getContext();
        DataUtils.setPathValue(cc, "currentCopyIds", currentCopyIds);
        return Optional.of(data);
    }


    /**
     * Updates the progress bar status of the current Schedule E copy.
     */
    public Optional<com.intuit.sok.fuego.model.MefData> twistDataFromTKE(com.intuit.sok.fuego.model.MefData data,
                                        CompletenessInfo completenessInfo) {
        // Relies on the copy IDs that twistDataFromApp stored in the context; they select which
        // worksheet gets its progress flags updated.
        ClientContext cc = getContext();
        Optional<MefData> mefData = getProgressStatus(data,
                DataUtils.getPathValue(cc, "currentCopyIds"));
        return mefData;
    }


    @Override
    /**
     * This method is called before sending field data out to the receiving application.
     */
    public Optional<FuegoData> twistDataBeforeSendingToApp(FuegoData data, NavigationField currentField) {
        // Passed to setExpenseTopics so that the current copy UUID is taken from this topic's
        // clientState rather than from the return path.
        UeData ueData = UeData.getFromFuegoData(data,
                new TopicId(MEF_SCHEDULE_E_METATOPIC),
                new MefReturnType(MEF_RETURN_TYPE_1040)).getAndDefaultProperties();
        com.intuit.sok.fuego.model.MefData mef = com.intuit.sok.fuego.model.MefData.valueOf(data);
        // The expense list is rebuilt only when one of these two chooser fields is about to be
        // shown.
        if (currentField.getId().equals("schedule-e-expense-chooser") || currentField.getId().equals("ftt-schedule-e-expenses-chooser")) {
            setExpenseTopics(this.getTransactionContext(), this.getContext().getLocale(), mef, ueData);
        }
        // determine if residency state included
        String homeState = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.StateOfResidencePP");
        // Rental states are compared against both filers' residence states.
        String spouseState = DataUtils.getPathValueAsString(mef, "returns.IRS1040.Return.ReturnData.PPPerson.SpouseFilerInfoPP.StateOfResidencePP");

        // determine multistate
        if (DataUtils.isNotEmpty(mef, MEF_SCHEDULE_E)) {
            Integer count = 0;
            String otherState = "";
            // Only a repeat of the most recently counted state is skipped, so non-adjacent repeats
            // count again. For example, with home "CA" and rentals in CA, OR, OR, NY: CA is
            // skipped, OR counts (1), the second OR is skipped, and NY counts (2), giving "Multi".
            // Both OR, NY, OR and OR, NY give "Multi" as well, since any count above one does.
            for (JsonNode oneSched : DataUtils.getPathValue(mef, MEF_SCHEDULE_E)) {
                String thisState = DataUtils.getPathValueAsString(oneSched, "PropertyLocation.State");
                //if residence states exists, rental located in residence state is not relevant
                if (thisState.equals(homeState) || thisState.equals(spouseState) ||
                        //rentals are not counted when no residence state exists, or when located in a state without state income tax
                        (homeState.isEmpty() && spouseState.isEmpty()) ||
                        no_tax_states.contains(thisState) ||
                        thisState.equals(otherState))
                    continue;
                otherState = thisState;
                count++;
            }
            if (count == 0) {
                DataUtils.setPathValue(mef, MEF_UEDATA_SCHEDULEEMETATOPIC_MULTISTATE, "None");
            } else if (count == 1) {
                // With exactly one counted rental, otherState holds that rental's state code,
                // which is written as the value.
                DataUtils.setPathValue(mef, MEF_UEDATA_SCHEDULEEMETATOPIC_MULTISTATE, otherState);
            } else if  (count > 1) {
                DataUtils.setPathValue(mef, MEF_UEDATA_SCHEDULEEMETATOPIC_MULTISTATE, "Multi");
            }
        }
        return Optional.of(data);
    }


    /**
     * Builds the list of expenses to offer in the chooser for the current worksheet and stores it
     * under calculatedUEData.scheduleETopics.
     */
    static void setExpenseTopics(TransactionContext transactionContext, String locale, FuegoData mef, UeData ueData) {
        JsonNode scheduleE = getCurrentScheduleE(mef, ueData);
        List<String> chooserExpenses = new ArrayList<String>();
//        loop over the expenses list, only add to the chooserExpenses list if the last year value
//        binding for this expense is empty or 0 AND
//        the entered this year value binding for this expense is empty or 0 AND
//        the state binding for this expense is empty or false

        JsonNode expensesList = DataUtils.getPathValue(loadJsonNode(transactionContext, getStaticDataPath(locale), DEFAULT_STATIC_DATA), "expenses");

        // Entries come from the static resource in file order, and that order carries through to
        // the chooser list.
        for (JsonNode oneExpense : expensesList) {
            String lastYearAmountBinding = DataUtils.getPathValueAsString(oneExpense, MEF_AMOUNT_BINDING_LAST_YEAR);
            String amountBinding = DataUtils.getPathValueAsString(oneExpense, MEF_AMOUNT_BINDING);
            String stateBinding = DataUtils.getPathValueAsString(oneExpense, MEF_STATE_BINDING);
            // An expense is offered only when both its amounts are unset or "0" and its state flag
            // is "" or "false". An empty binding name counts as no amount. For example, last year
            // "0", this year empty and flag "false" means it is offered; a this-year amount of
            // "150" or a flag of "true" excludes it.
            if ((("".equals(lastYearAmountBinding) ||
                    DataUtils.isEmpty(scheduleE, lastYearAmountBinding) ||
                    "0".equals(DataUtils.getPathValueAsString(scheduleE, lastYearAmountBinding))) &&
                    ("".equals(amountBinding) ||
                            DataUtils.isEmpty(scheduleE, amountBinding) ||
                            "0".equals(DataUtils.getPathValueAsString(scheduleE, amountBinding))) &&
                    ("".equals(DataUtils.getPathValueAsString(scheduleE, stateBinding)) ||
                            "false".equals(DataUtils.getPathValueAsString(scheduleE, stateBinding))
                    )
            )) {
                // The entry is serialised to JSON text so the whole list can be parsed back as one
                // array.
                chooserExpenses.add(oneExpense.toString());
            }
        }
        // List.toString wraps the JSON texts in brackets separated by commas, which forms a JSON
        // array that toJsonNode parses.
        DataUtils.setPathValue(mef, "returns.IRS1040.calculatedUEData.scheduleETopics",
                new FuegoData(DataUtils.toJsonNode(chooserExpenses.toString())));
    }


    /**
     * Returns the first worksheet whose UUID equals the current copy UUID. It returns null if
     * there is no worksheet array, the UUID is blank, or nothing matches.
     */
    public static JsonNode getCurrentScheduleE(FuegoData data, UeData ueData) {
        //Extract the current copy of Schedule E for the return, identified by the UUID
        //stored in the current copy ids.
        JsonNode schedENode = DataUtils.getPathValue(data, MEF_SCHEDULE_E);
        // When ueData is given, its clientState is the UUID source; otherwise the copy IDs are
        // read from the return data path.
        String currentSchedEUUID = ueData!=null?getCurrentScheduleEUuid(ueData):getCurrentScheduleEUuid(data);

        //loop through schedule e list of worksheets to get the one for which UUID is added
        if(schedENode!=null && StringUtils.isNotBlank(currentSchedEUUID)) {
            for (JsonNode scheduleENode : schedENode) {
                if(DataUtils.isNotEmpty(scheduleENode, "UUID") &&
                        StringUtils.equals(DataUtils.getPathValueAsString(scheduleENode,"UUID"),
                                currentSchedEUUID)) {
                    return scheduleENode;
                }
            }
        }
        return null;
    }

    /**
     * A missing Schedule E key yields "". A non-text value gives Jackson's textValue result of
     * null, which the blank check in getCurrentScheduleE then rejects.
     */
    public static String getCurrentScheduleEUuid(UeData ueData) {
        JsonNode currentUUIDs = DataUtils.getPathValue(ueData, "clientState.currentCopyIDs");
        JsonNode currentSchedEUUID = currentUUIDs.get(MEF_SCHEDULE_E);
        return currentSchedEUUID!=null?currentSchedEUUID.textValue():"";
    }

    /**
     * Same lookup as the UeData overload, but reading the map from inside the return data.
     */
    public static String getCurrentScheduleEUuid(FuegoData data) {
        JsonNode currentUUIDs = DataUtils.getPathValue(data, "returns.IRS1040.ueData.clientState.currentCopyIDs");
        JsonNode currentSchedEUUID = currentUUIDs.get(MEF_SCHEDULE_E);
        return currentSchedEUUID!=null?currentSchedEUUID.textValue():"";
    }


    /**
     * Same matching as getCurrentScheduleE, except the copy IDs map is supplied directly;
     * getProgressStatus passes the one saved in the context.
     */
    public static JsonNode getCurrentScheduleEWithCurrentCopyIds(FuegoData data, JsonNode currentCopyIds) {
        JsonNode currCopies = currentCopyIds.get(MEF_SCHEDULE_E);
        String currentSchedEUUID = currCopies!=null?currCopies.textValue():"";
        JsonNode schedENode = DataUtils.getPathValue(data, MEF_SCHEDULE_E);

        //loop through schedule E list of worksheets to get the one for which UUID is added
        if(schedENode!=null && StringUtils.isNotBlank(currentSchedEUUID)) {
            for (JsonNode scheduleENode : schedENode) {
                if(DataUtils.isNotEmpty(scheduleENode, "UUID") &&
                        StringUtils.equals(DataUtils.getPathValueAsString(scheduleENode,"UUID"),
                                currentSchedEUUID)) {
                    return scheduleENode;
                }
            }
        }
        return null;
    }



    /**
     * Determine if Income, Expense and Special Situations progress bars should be shown based on entered data.
     * @return the given data, with the progress bar flags of the current Schedule E copy updated.
     */


    public Optional<com.intuit.sok.fuego.model.MefData> getProgressStatus(
            com.intuit.sok.fuego.model.MefData mef, JsonNode currentCopyIds) {

        // Every flag update below is skipped when no current worksheet is found, and the data is
        // returned either way.
        JsonNode schedE = getCurrentScheduleEWithCurrentCopyIds(mef, currentCopyIds);

        if(schedE!=null) {
            // The income flag is only ever set to "true" here, never cleared. It needs a have-flag
            // together with its matching income line, for either the non-1099 or the 1099-MISC
            // source.
            if (!"true".equals(DataUtils.getPathValueAsString(schedE, MEF_TKEDATA_SCHEDULE_E_INCOME_SHOWN)) &&
                    ((DataUtils.isTrueValue(schedE, "HaveNon1099Income") && DataUtils.isNotEmpty(schedE, "Line3RentalIncome")) ||
                            (DataUtils.isTrueValue(schedE, "Have1099MiscIncome") && DataUtils.isNotEmpty(schedE, "Line31099Misc")))) {
                DataUtils.setPathValue(schedE, MEF_TKEDATA_SCHEDULE_E_INCOME, "true");
            }
            // The static expense list is reloaded on every call.
            JsonNode expenses = loadJsonNode(this.getTransactionContext(), getStaticDataPath(this.getContext().getLocale()), DEFAULT_STATIC_DATA);
            // If the static data could not be loaded, it is not used in determining progress.
            if (expenses != null && !"true".equals(DataUtils.getPathValueAsString(schedE, MEF_TKEDATA_SCHEDULE_E_EXPENSES_SHOWN))) {
                JsonNode expensesList = DataUtils.getPathValue(expenses, "expenses");
                // If the expenses value is not an array, the expenses flag is left as it was.
                if (expensesList.isArray()) {
                    String allDone = "true";
                    int count = 0;
                    int otherAssetCount = 0;
                    int propertyAssetCount = 0;
                    // Only expenses whose have-flag is "true" are checked. The loop stops at the
                    // first one with an amount of "0" or empty. For example, two flagged expenses
                    // with 500 and 0 stop at the second, leaving "false".
                    for (JsonNode oneExpense : expensesList) {
                        String amountBinding = DataUtils.getPathValueAsString(oneExpense, MEF_AMOUNT_BINDING);
                        String haveBinding = DataUtils.getPathValueAsString(oneExpense, MEF_STATE_BINDING);

                        if ("true".equals(DataUtils.getPathValueAsString(schedE, haveBinding))) {
                            count++;
                            if ("0".equals(DataUtils.getPathValueAsString(schedE, amountBinding)) || DataUtils.isEmpty(schedE, amountBinding)) {
                                allDone = "false";
                            }
                        }
                        if ("false".equals(allDone)) {
                            break;
                        }
                    }
                    // With no expense flagged at all, the section is not treated as done.
                    if (count == 0) {
                        allDone = "false";
                    }
                    if ("true".equals(allDone)) {
                        // The asset checks run only when every flagged expense has an amount.
                        JsonNode assetList = DataUtils.getPathValue(schedE, "AssetEntryWorksheet");
                        for (JsonNode asset : assetList) {
                            String typeOfAsset = DataUtils.getPathValueAsString(asset, "TypeOfAsset");
                            // Only these two exact type strings count as property assets; any
                            // other type, including an empty one, counts as an other asset.
                            if ("J1 - Nonresidential".equals(typeOfAsset) || "I - Residential rental".equals(typeOfAsset)) {
                                propertyAssetCount++;
                            } else {
                                otherAssetCount++;
                            }

                        }
                        boolean completeTaxableDisposition = DataUtils.isTrueValue(schedE, "CompleteTaxableDispositionInd");
                        boolean deletedProperty = DataUtils.isTrueValue(schedE, MEF_TKEDATA_SCHEDULE_E_DELETED_PROPERTY);
                        boolean placedInService = DataUtils.isTrueValue(schedE, "NewRentalPropertyWorksheet.PlacedInServiceBoxInd");
                        // A sold rental needs review only when it is not marked deleted and its
                        // sold-review flag reads "needs-review".
                        boolean soldRentalExistsAndNeedsReview = completeTaxableDisposition && !deletedProperty &&
                                "needs-review".equals(DataUtils.getPathValueAsString(schedE, MEF_TKEDATA_SCHEDULE_E_SOLD_RENTAL_NEEDS_REVIEW));
                        boolean rentalExistsAndNeedsReview = !placedInService && !completeTaxableDisposition &&
                                "needs-review".equals(DataUtils.getPathValueAsString(schedE, MEF_TKEDATA_SCHEDULE_E_RENTAL_NEEDS_REVIEW));
                        // A newly placed-in-service rental that has not been sold is incomplete
                        // until at least one property asset exists.
                        boolean newRentalExistsAndNeedsReview = placedInService && !completeTaxableDisposition && propertyAssetCount == 0;
                        // Checking for other assets while none have been entered leaves expenses
                        // incomplete.
                        if (DataUtils.isTrueValue(schedE, "HasOtherAssetsInd") && otherAssetCount == 0) {
                            //if Assets Uncommon Situation exists but no other asset has been entered yet
                            allDone = "false";
                        }
                        // The three review conditions matter only when the worksheet indicates a
                        // property.
                        if (DataUtils.isTrueValue(schedE, "HasPropertyInd") && (soldRentalExistsAndNeedsReview ||
                                rentalExistsAndNeedsReview || newRentalExistsAndNeedsReview)) {
                            allDone = "false";
                        }

                    }
                    // Unlike the income flag, this flag can be written as "false", so it may be
                    // cleared on a later call.
                    DataUtils.setPathValue(schedE, MEF_TKEDATA_SCHEDULE_E_EXPENSES, allDone);
                }
            }

            // Special situations are marked shown only while not yet seen and while uncommon
            // situations do not need review.
            if (!"true".equals(DataUtils.getPathValueAsString(schedE, MEF_TKEDATA_SCHEDULE_E_SPECIALSITUATIONS_SHOWN)) &&
                    !DataUtils.isTrueValue(schedE, "UncommonSituationsNeedsReview")) {
                DataUtils.setPathValue(schedE, MEF_TKEDATA_SCHEDULE_E_SPECIALSITUATIONS, "true");
            }
        }
        return Optional.of(mef);
    }


    /**
     * Loads JSON data from the specified resource.
     * The path should be specified relative to this topic's package.
     */
    public static JsonNode loadJsonNode(TransactionContext transactionContext, String resource) {
        // Resources are resolved under this package's directory through this class's class loader.
        String PACKAGE_PATH_SCHE = "com/intuit/ctg/fuego/topic/scheduleemetatopic";
        ClassLoader classLoader = TopicControllerImpl.class.getClassLoader();
        String resourceStr = StaticContentReader.getResourceAsString(transactionContext,classLoader,PACKAGE_PATH_SCHE, resource);
        return DataUtils.toJsonNode(resourceStr);
    }

    /**
     * For example, locale "en_US" gives "nls/en_US/static_data.json".
     */
    static String getStaticDataPath(String locale) {
        return "nls/" + locale + "/" + DEFAULT_STATIC_DATA;
    }

    /**
     * Any RuntimeException from the locale-specific load is logged, and the default resource is
     * loaded instead. The fallback load is not guarded, so a failure there propagates to the
     * caller.
     */
    private static JsonNode loadJsonNode(TransactionContext transactionContext, String resource, String defaultResource) {
        try {
            return loadJsonNode(transactionContext, resource);
        } catch (RuntimeException e) {
            LoggerFactory.getLogger(TopicControllerImpl.class).warn("msg=\"Could not find resource, " +
                            "returning the default resource\" resource=\"{}\" defaultResource=\"{}\" " +
                            "errorMessage=\"{}\"",
                    resource, defaultResource, e.getMessage());
            return loadJsonNode(transactionContext, defaultResource);
        }
    }
}
