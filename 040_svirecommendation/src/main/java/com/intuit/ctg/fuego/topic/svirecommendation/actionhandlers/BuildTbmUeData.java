/*
 * Builds a summary of income adjustments, deductions and credits from one tax return held as a
 * JSON tree, and writes that summary back into the same tree. handleAction runs buildUeData, which
 * reads the data tree from the handler args and calls the income, deduction and credit section
 * builders in turn. It then copies four flags from the sections to the top level and stores the
 * result under returns.IRS1040.calculatedUEData.tbm. Each builder reads amounts through
 * getPathValueAsDouble, which turns a blank value into 0, and wraps them in TbmRowItem rows that
 * carry their own shown flag. Every row, shown or hidden, is serialised into the section's items
 * array.
 */
package com.intuit.ctg.fuego.topic.svirecommendation.actionhandlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.ctg.fuego.topic.svirecommendation.model.ReturnDataPath;
import com.intuit.ctg.fuego.topic.svirecommendation.model.TbmRowItem;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;

/**
 * Action handler whose only state is the args and logger passed to the constructor. The three
 * public section methods take the data tree as a parameter, so they can be called on any tree
 * without running the action.
 */
public class BuildTbmUeData extends TopicSpecificActionHandler {
    public static final String ACTION_ID = "BUILD_TBM_UE_DATA";

    /**
     * Shared mapper, used here only to create empty object nodes for the result and for each
     * section.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Root of every form path below; each form constant is built from it with add, so moving the
     * return data means changing only this string.
     */
    private static final ReturnDataPath RETURN_DATA =
        ReturnDataPath.from("returns.IRS1040.Return.ReturnData");
    private static final ReturnDataPath IRS1040 = RETURN_DATA.add("IRS1040");
    private static final ReturnDataPath IRS1040_SCHEDULE_D = RETURN_DATA.add("IRS1040ScheduleD");
    private static final ReturnDataPath MULTICOPY_IRS1040_SCHEDULE_E =
        RETURN_DATA.add("MultiCopyIRS1040ScheduleE");
    private static final ReturnDataPath IRS8949 = RETURN_DATA.add("IRS8949");
    private static final ReturnDataPath IRSW2 = RETURN_DATA.add("IRSW2");
    private static final ReturnDataPath IRS1040_SCHEDULE_C = RETURN_DATA.add("IRS1040ScheduleC");
    private static final ReturnDataPath IRS1040_SCHEDULE_1 = RETURN_DATA.add("IRS1040Schedule1");
    private static final ReturnDataPath FORM4684 = RETURN_DATA.add("Form4684Pg1");
    private static final ReturnDataPath IRS1040_SCHEDULE_3 = RETURN_DATA.add("IRS1040Schedule3");
    private static final ReturnDataPath IRS1040_SCHEDULE_2 = RETURN_DATA.add("IRS1040Schedule2");
    private static final ReturnDataPath IRS1040_SCHEDULE_A = RETURN_DATA.add("IRS1040ScheduleA");

    /**
     * These keys are written by the section builders and read back by buildUeData. Renaming a key
     * on one side only makes get return null, and the asDouble or asBoolean call on it then throws
     * a NullPointerException.
     */
    private static final String TOTAL_INCOME_KEY = "totalIncomeAmount";
    private static final String STANDARD_DEDUCTION_ONLY_KEY = "standardDeductionOnly";
    private static final String ITEMIZED_DEDUCTION_ONLY_KEY = "itemizedDeductionOnly";
    private static final String SHOW_CREDITS_SECT_KEY = "showCreditsSect";

    private final TopicSpecificActionHandlerArgs args;
    /**
     * Logger supplied by the caller and written to only through logInfo.
     */
    private final Logger LOGGER;

    public BuildTbmUeData(TopicSpecificActionHandlerArgs args, Logger logger) {
        this.args = args;
        this.LOGGER = logger;
    }

    @Override
    public void handleAction(PriorityListEntry priorityListEntry) {
        logInfo("ACTION START");
        buildUeData();
        logInfo("ACTION END");
    }

    private void buildUeData() {
        // The same tree is read by all three sections and then written to at the end, so each
        // section is computed before the tbm node is added.
        JsonNode fuegoData = args.getFuegoData().get();

        ObjectNode tbmUeData = MAPPER.createObjectNode();

        logInfo("Calculate income section - START");
        JsonNode incomeSection = getTotalIncomeAmountSection(fuegoData);
        logInfo("Calculate income section - END");

        logInfo("Calculate deduction section - START");
        JsonNode deductionsSection = getDeductionsAmountSection(fuegoData);
        logInfo("Calculate deduction section - END");

        logInfo("Calculate credits section - START");
        JsonNode creditsSection = getCreditsAmountSection(fuegoData);
        logInfo("Calculate credits section - END");

        logInfo("Populating UE Data with calculated values - START");
        DataUtils.setPathValue(tbmUeData, "incomeSection", incomeSection);
        DataUtils.setPathValue(tbmUeData, "deductionsSection", deductionsSection);
        DataUtils.setPathValue(tbmUeData, "creditsSection", creditsSection);

        // True only when the shown income rows add up to more than zero. With no row shown the
        // total is 0 and the flag is false.
        tbmUeData.put("showTotalIncomeSect",
            incomeSection.get(TOTAL_INCOME_KEY).asDouble() > 0d);
        // Copied from the deductions section so the top level carries the same answer as the
        // section itself.
        tbmUeData.put("standardDeductionOnly",
            deductionsSection.get(STANDARD_DEDUCTION_ONLY_KEY).asBoolean());
        tbmUeData.put("itemizedDeductionOnly",
            deductionsSection.get(ITEMIZED_DEDUCTION_ONLY_KEY).asBoolean());
        tbmUeData.put("showCreditsSect", creditsSection.get(SHOW_CREDITS_SECT_KEY).asBoolean());
        logInfo("Populating UE Data with calculated values - END");

        // Sets the finished object into the caller's data tree, which is how the result leaves
        // this handler, since buildUeData returns nothing.
        DataUtils.setPathValue(fuegoData, "returns.IRS1040.calculatedUEData.tbm", tbmUeData);
    }

    /**
     * Gathers six adjustment amounts from several forms, turns each into a row with a display
     * rule, and returns an object with totalIncomeAmount plus the items array.
     */
    public JsonNode getTotalIncomeAmountSection(JsonNode fuegoData) {
        ObjectNode incomeSection = MAPPER.createObjectNode();

        double capitalGainLossAmt = getPathValueAsDouble(fuegoData,
            IRS1040.add("CapitalGainLossAmt"));
        // The short-term and long-term carryovers are added before any sign test. For example,
        // -1000 and 200 give -800, which is shown as 800 when the row is visible.
        double capitalLossCarryOverAmt =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_D.add("STCapitalLossCarryoverAmt"))
                + getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_D.add("LTCapitalLossCarryoverAmt"));

        // Adds the three property groups of each Schedule E copy, then sums the copies. Copies
        // with -500 and -300 give -800. An empty collection reduces to nothing, and orElse turns
        // that into 0.
        double dedRentalRealEstateLossAmount =
            DataUtils.getPathValueAsCollection(fuegoData, MULTICOPY_IRS1040_SCHEDULE_E.toString())
                .stream().map(it -> getPathValueAsDouble(it, "PropertyAGrp.DeductibleRentalLoss")
                    + getPathValueAsDouble(it, "PropertyBGrp.DeductibleRentalLoss")
                    + getPathValueAsDouble(it, "PropertyCGrp.DeductibleRentalLoss"))
                .reduce(Double::sum).orElse(0d);

        // For each Form 8949, sums TotalGainOrLossAmt over the short-term rows whose
        // PropertyDescription contains the phrase, matching case exactly, then adds up the forms.
        // Rows whose description lacks the phrase add nothing.
        double nonBusinessBadDebtAmount = DataUtils
            .getPathValueAsCollection(fuegoData, IRS8949.toString()).stream()
            .map(IRS8949 -> DataUtils
                .getPathValueAsCollection(IRS8949, "ShortTermCapitalGainAndLossGrp").stream()
                .filter(it -> DataUtils.getPathValueAsString(it, "PropertyDescription")
                    .contains("bad debt statement attached"))
                .map(it -> getPathValueAsDouble(it, "TotalGainOrLossAmt")).reduce(Double::sum)
                .orElse(0d))
            .reduce(Double::sum).orElse(0d);

        // Over all W-2s, sums EmployersUseAmt of the groups whose EmployersUseCd is exactly "D".
        // W-2s with no such group give 0.
        double retrContributionsAmount = DataUtils.getPathValueAsCollection(fuegoData, IRSW2.toString()).stream()
                .map(w2 -> DataUtils.getPathValueAsCollection(w2, "EmployersUseGrp").stream()
                                  .filter(grp -> DataUtils.getPathValueAsString(grp, "EmployersUseCd").equals("D"))
                                  .map(code -> getPathValueAsDouble(code, "EmployersUseAmt"))
                                  .reduce(Double::sum)
                                  .orElse(0d))
                .reduce(Double::sum)
                .orElse(0d);

        // Adds the total and home-business expenses of each Schedule C, then sums the copies. The
        // result is used as is, not made absolute, and is shown only when positive.
        double seExpenseAmount = DataUtils
            .getPathValueAsCollection(fuegoData, IRS1040_SCHEDULE_C.toString()).stream()
            .map(it -> getPathValueAsDouble(it, "TotalExpensesAmt")
                + getPathValueAsDouble(it, "HomeBusinessExpenseAmt"))
            .reduce(Double::sum).orElse(0d);

        // Losses are stored as negatives and shown as positives. For example, capitalGainLossAmt
        // -3000 shows capitalLoss 3000 and hides the carryover and bad-debt rows, since those need
        // a positive capital gain. The carryover row is also shown as a positive, like the loss rows.
        List<TbmRowItem> incomeRows = Arrays.asList(
            TbmRowItem.builder().name("capitalLoss").label("TBMIncomeCapitalLossLabel")
                .value(Math.abs(capitalGainLossAmt)).isShown(capitalGainLossAmt < 0d).build(),
            TbmRowItem.builder().name("capitalLossCarryover")
                .label("TBMIncomeCapitalLossCarryoverLabel")
                .value(Math.abs(capitalLossCarryOverAmt)).isShown(
                capitalGainLossAmt > 0d && capitalLossCarryOverAmt < 0d)
                .build(),
            TbmRowItem.builder().name("realEstateLoss").label("TBMIncomeRealEstateLossLabel")
                .value(Math.abs(dedRentalRealEstateLossAmount))
                .isShown(dedRentalRealEstateLossAmount < 0d).build(),
            TbmRowItem.builder().name("nonBusinessBadDebt")
                .label("TBMIncomeNonBusinessBadDebtLabel")
                .value(Math.abs(nonBusinessBadDebtAmount))
                .isShown(capitalGainLossAmt > 0d && nonBusinessBadDebtAmount < 0d).build(),
            TbmRowItem.builder().name("retrContributions")
                .label("TBMIncomeRetirementContributionsLabel")
                .value(retrContributionsAmount).isShown(retrContributionsAmount > 0d).build(),
            TbmRowItem.builder().name("seExpense").label("TBMIncomeSEExpensesLabel")
                .value(seExpenseAmount).isShown(seExpenseAmount > 0d).build()
        );

        // Only shown rows count toward the total. For example, capitalGainLossAmt -3000 with
        // retirement contributions 2000 and nothing else gives 3000 + 2000 = 5000.
        double totalIncome = incomeRows.stream().filter(TbmRowItem::isShown)
            .map(TbmRowItem::getValue).reduce(Double::sum).orElse(0d);

        incomeSection.put(TOTAL_INCOME_KEY, totalIncome);
        // items keeps all six rows in their fixed order, hidden ones included, so the array's
        // shape does not depend on the data.
        ArrayNode items = incomeSection.putArray("items");
        incomeRows.forEach(it -> items.add(it.toJsonNode()));

        return incomeSection;
    }

    /**
     * Reads the deduction amounts from Schedule 1, Schedule A and the 1040, builds fourteen rows,
     * and returns flags, the total, taxable-income comparisons and the items array.
     */
    public JsonNode getDeductionsAmountSection(JsonNode fuegoData) {
        ObjectNode deductionsSection = MAPPER.createObjectNode();

        double seTaxAmount =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_1.add("DeductibleSelfEmploymentTaxAmt"));
        double seHealthIns =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_1.add("SelfEmpldHealthInsDedAmt"));
        double seRetirement =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_1.add("SelfEmpldSepSimpleQlfyPlansAmt"));
        double teacherExpenses =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_1.add("EducatorExpensesAmt"));
        double jobExpenses =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_1.add("BusExpnsReservistsAndOthersAmt"));
        // Health savings account and Archer MSA deductions are combined into a single row.
        double hsaContributions =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_1.add("HealthSavingsAccountDedAmt"))
                + getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_1.add("ArcherMSADeductionAmt"));
        double movingExpenses =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_1.add("MovingExpenseAmt"));
        double alimonyPaid =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_1.add("TotalAlimonyPaidAmt"));
        double iraContributions =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_1.add("IRADeductionAmt"));
        double studentLoadInt =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_1.add("StudentLoanInterestDedAmt"));
        double qbiDeduction =
            getPathValueAsDouble(fuegoData, IRS1040.add("QualifiedBusinessIncomeDeductionAmt"));

        // This is the deduction actually taken. standardDeductionAmt and itemizedDeductionAmt
        // below feed only the two what-if taxable-income figures.
        double stdOrItemizedDeduction =
            getPathValueAsDouble(fuegoData, IRS1040.add("TotalItemizedOrStandardDedAmt"));
        double standardDeductionAmt =
            getPathValueAsDouble(fuegoData, IRS1040.add("StandardDeduction"));
        double itemizedDeductionAmt =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_A.add("TotalItemizedDeductionsAmt"));
        double totalAdjustments =
            getPathValueAsDouble(fuegoData, IRS1040.add("TotalAdjustmentsAmt"));
        double totalIncome =
            getPathValueAsDouble(fuegoData, IRS1040.add("TotalIncomeAmt"));

        // Sums the twelve amounts that have their own row, whether or not the row is shown,
        // including the taken deduction and QBI.
        double totalDeductionItemsShownAmount = Stream.of(seTaxAmount, seHealthIns, seRetirement,
            teacherExpenses, jobExpenses, hsaContributions, movingExpenses, alimonyPaid,
            iraContributions, studentLoadInt, qbiDeduction, stdOrItemizedDeduction)
            .reduce(Double::sum).orElse(0d);

        // The total deduction comes straight from the return's totals, not from the rows.
        double totalDeductionsAmount = totalAdjustments + stdOrItemizedDeduction + qbiDeduction;
        // The taken deduction and QBI appear in both sums and cancel, so this is
        // TotalAdjustmentsAmt minus the ten listed adjustments. For example, adjustments 5000,
        // self-employment tax 1000 and IRA 3000 leave 1000 in other deductions. If the listed
        // amounts exceed the total, the result is negative and the row is hidden.
        double otherDeductionsAmount = totalDeductionsAmount - totalDeductionItemsShownAmount;

        // The standard and itemized rows both carry the taken deduction. IsItemizedInd shows
        // exactly one of them; a blank or non-"true" indicator shows the standard row.
        List<TbmRowItem> deductionSectionItems = Arrays.asList(
            TbmRowItem.builder().name("standard").label("TBMDeductionsStandardLabel")
                .value(stdOrItemizedDeduction)
                .isShown(!getPathValueAsBoolean(fuegoData, IRS1040.add("IsItemizedInd"))).build(),
            TbmRowItem.builder().name("itemized").label("TBMDeductionsItemizedLabel")
                .value(stdOrItemizedDeduction)
                .isShown(getPathValueAsBoolean(fuegoData, IRS1040.add("IsItemizedInd"))).build(),
            TbmRowItem.builder().name("seTax").label("TBMDeductionsSelfEmploymentTaxLabel")
                .value(seTaxAmount).isShown(seTaxAmount > 0d).build(),
            TbmRowItem.builder().name("seHealthIns")
                .label("TBMDeductionsSelfEmploymentHealthInsuranceLabel")
                .value(seHealthIns).isShown(seHealthIns > 0d).build(),
            TbmRowItem.builder().name("seRetirement")
                .label("TBMDeductionsSelfEmploymentRetirementLabel")
                .value(seRetirement).isShown(seRetirement > 0d).build(),
            TbmRowItem.builder().name("teacherExpenses")
                .label("TBMDeductionsTeacherExpensesLabel")
                .value(teacherExpenses).isShown(teacherExpenses > 0d).build(),
            TbmRowItem.builder().name("jobExpenses").label("TBMDeductionsJobExpensesLabel")
                .value(jobExpenses).isShown(jobExpenses > 0d).build(),
            TbmRowItem.builder().name("hsaContributions").label("TBMDeductionsHSALabel")
                .value(hsaContributions).isShown(hsaContributions > 0d).build(),
            TbmRowItem.builder().name("movingExpenses").label("TBMDeductionsMovingExpensesLabel")
                .value(movingExpenses).isShown(movingExpenses > 0d).build(),
            TbmRowItem.builder().name("alimonyPaid").label("TBMDeductionsAlimonyPaidLabel")
                .value(alimonyPaid).isShown(alimonyPaid > 0d).build(),
            TbmRowItem.builder().name("iraContributions").label("TBMDeductionsIRALabel")
                .value(iraContributions).isShown(iraContributions > 0d).build(),
            TbmRowItem.builder().name("studentLoadInt").label("TBMDeductionsStudentLoanLabel")
                .value(studentLoadInt).isShown(studentLoadInt > 0d).build(),
            TbmRowItem.builder().name("qbiDeduction").label("TBMDeductionsQBILabel")
                .value(qbiDeduction).isShown(qbiDeduction > 0d).build(),
            TbmRowItem.builder().name("otherDeductions").label("TBMDeductionsOtherLabel")
                .value(otherDeductionsAmount).isShown(otherDeductionsAmount > 0d).build()
        );

        // The filtered list is used only for the two "only" flags, while items below still holds
        // all fourteen rows.
        List<TbmRowItem> filteredDeductionSectionItems = deductionSectionItems.stream()
            .filter(TbmRowItem::isShown).collect(Collectors.toList());

        // Exactly one of the standard and itemized rows is always shown, so a size of 1 means
        // every adjustment, QBI and other-deduction row is hidden and the taken deduction is the
        // only entry.
        boolean standardDeductionOnly =
            filteredDeductionSectionItems.size() == 1 && filteredDeductionSectionItems.get(0)
                .getName().equals("standard");
        boolean itemizedDeductionOnly =
            filteredDeductionSectionItems.size() == 1 && filteredDeductionSectionItems.get(0)
                .getName().equals("itemized");

        deductionsSection.put(STANDARD_DEDUCTION_ONLY_KEY, standardDeductionOnly);
        deductionsSection.put(ITEMIZED_DEDUCTION_ONLY_KEY, itemizedDeductionOnly);
        deductionsSection.put("totalDeductionAmount", totalDeductionsAmount);

        // 0 when total income is 0, capped at 100 when the deduction exceeds income, and otherwise
        // truncated to an int. For example, 14600 / 60000 * 100 = 24.33 gives 24.
        deductionsSection.put("stdOrItemizedDeductionPercentage", totalIncome == 0d ? 0
            : (stdOrItemizedDeduction > totalIncome) ? 100
                : (int) (stdOrItemizedDeduction / totalIncome * 100));
        deductionsSection.put("taxableIncomeBefore", totalIncome);
        // Floors at zero: income 10000 with deduction 14600 gives 0, not -4600.
        deductionsSection.put("taxableIncomeAfterDeduction",
            (stdOrItemizedDeduction < totalIncome) ? totalIncome - stdOrItemizedDeduction : 0d);
        // The standard and itemized amounts are each compared with income on their own, so both
        // alternatives are reported whichever one was taken.
        deductionsSection.put("taxableIncomeAfterStandardDeduction",
            (standardDeductionAmt < totalIncome) ? totalIncome - standardDeductionAmt : 0d);
        deductionsSection.put("taxableIncomeAfterItemizedDeduction",
            (itemizedDeductionAmt < totalIncome) ? totalIncome - itemizedDeductionAmt : 0d);
        ArrayNode items = deductionsSection.putArray("items");
        deductionSectionItems.forEach(it -> items.add(it.toJsonNode()));

        return deductionsSection;
    }

    /**
     * Reads the credit amounts mainly from Schedule 3 and the 1040, builds eighteen rows that are
     * each shown only when positive, and returns the flag, the total and the items array.
     */
    public JsonNode getCreditsAmountSection(JsonNode fuegoData) {
        ObjectNode creditsSection = MAPPER.createObjectNode();

        // Sums the net casualty or theft loss across all Form4684Pg1 copies; with no copies the
        // result is 0.
        double disastersDamageOrLossAmount =
            DataUtils.getPathValueAsCollection(fuegoData, FORM4684.toString()).stream()
                .map(it -> getPathValueAsDouble(it, "TotalNetCasualtyOrTheftLossAmt"))
                .reduce(Double::sum).orElse(0d);
        double eicAmount = getPathValueAsDouble(fuegoData, IRS1040.add("EarnedIncomeCreditAmt"));
        // Child tax credit and additional child tax credit are combined into one row.
        double childTaxCredit = getPathValueAsDouble(fuegoData, IRS1040.add("ChildTaxCreditAmt"))
            + getPathValueAsDouble(fuegoData, IRS1040.add("AdditionalChildTaxCreditAmt"));
        double dependentCareCredit =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_3.add("CreditForChildAndDepdCareAmt"));
        double retirementSavingsContrCredit =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_3.add("RtrSavingsContributionsCrAmt"));
        double elderlyOrDisabledCredit =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_3.add("CreditForElderlyOrDisabledAmtPP"));
        // Residential energy and energy-efficient home credits are combined into one row.
        double homeEnergyCredits =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_3.add("ResidentialEnergyCreditAmt"))
                + getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_3.add("EnergyEfficientHomeCreditAmt"));
        double mortIntCreditCert =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_3.add("MortgageInterestCreditAmt"));

        // Read from Schedule 2, unlike the other credit amounts, which come from Schedule 3 or the
        // 1040.
        double homeBuyerCreditRepayment = getPathValueAsDouble(fuegoData,IRS1040_SCHEDULE_2.add("FirstTimeHomebuyerCredit"));
        double dcHomebuyerCredit = getPathValueAsDouble(fuegoData,IRS1040_SCHEDULE_3.add("CurrentYrCreditsFrom8859AmtPP"));
        double adoptionCredit = getPathValueAsDouble(fuegoData,IRS1040_SCHEDULE_3.add("AdoptionCreditAmtPP"));
        // Both vehicle credit amounts are summed into a single row.
        double energyVehicleCredit = getPathValueAsDouble(fuegoData,IRS1040_SCHEDULE_3.add("QlfyElecMotorVehPersUseCrAmt"))
                + getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_3.add("PREVVEH"));
        double energyChargingCredit = getPathValueAsDouble(fuegoData,IRS1040_SCHEDULE_3.add("TotalPersonalUsePartOfCrAmtPP"));
        // Combines the Schedule 3 education credit with the refundable credit read from the 1040.
        double expensesAndScholarships = getPathValueAsDouble(fuegoData,IRS1040_SCHEDULE_3.add("EducationCreditAmt"))
                + getPathValueAsDouble(fuegoData, IRS1040.add("RefundableAmerOppCreditAmt"));


        double acaCredit =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_3.add("ReconciledPremiumTaxCreditAmt"));
        double foreignTaxCredit =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_3.add("ForeignTaxCreditAmt"));
        double amtPaidPriorYearCredit =
            getPathValueAsDouble(fuegoData,
                IRS1040_SCHEDULE_3.add("OtherCreditFrom8801"));
        double otherCredits =
            getPathValueAsDouble(fuegoData, IRS1040_SCHEDULE_3.add("CurrentYearAllowableCreditAmt"));

        List<TbmRowItem> creditSectionItems = Arrays.asList(
            TbmRowItem.builder().name("disasters").label("TBMCreditsDisaster")
                .value(disastersDamageOrLossAmount).isShown(disastersDamageOrLossAmount > 0d)
                .build(),
            TbmRowItem.builder().name("eic").label("TBMCreditsEIC").value(eicAmount)
                .isShown(eicAmount > 0d).build(),
            TbmRowItem.builder().name("childTax").label("TBMCreditsChildTax").value(childTaxCredit)
                .isShown(childTaxCredit > 0d).build(),
            TbmRowItem.builder().name("dependentCare").label("TBMCreditsDependentCare")
                .value(dependentCareCredit).isShown(dependentCareCredit > 0d).build(),
            TbmRowItem.builder().name("retirementSavingsContr").label("TBMCreditsRetirement")
                .value(retirementSavingsContrCredit).isShown(retirementSavingsContrCredit > 0d)
                .build(),
            TbmRowItem.builder().name("elderlyOrDisabled").label("TBMCreditsElderly")
                .value(elderlyOrDisabledCredit).isShown(elderlyOrDisabledCredit > 0d).build(),
            TbmRowItem.builder().name("homeEnergy").label("TBMCreditsHomeEnergy")
                .value(homeEnergyCredits).isShown(homeEnergyCredits > 0d).build(),
            TbmRowItem.builder().name("mortIntCreditCert").label("TBMCreditsMortCreditCert")
                .value(mortIntCreditCert).isShown(mortIntCreditCert > 0d).build(),
            TbmRowItem.builder().name("homeBuyerCreditRepayment").label("TBMCreditsHomebuyer")
                .value(homeBuyerCreditRepayment).isShown(homeBuyerCreditRepayment > 0d)
                .build(),
            TbmRowItem.builder().name("dcHomebuyerCredit").label("TBMCreditsDCHomebuyer")
                .value(dcHomebuyerCredit).isShown(dcHomebuyerCredit > 0d)
                .build(),
            TbmRowItem.builder().name("adoption").label("TBMCreditsAdoption")
                .value(adoptionCredit).isShown(adoptionCredit > 0d)
                .build(),
            TbmRowItem.builder().name("energyVehicle").label("TBMCreditsEnergyVehicle")
                .value(energyVehicleCredit).isShown(energyVehicleCredit > 0d)
                .build(),
            TbmRowItem.builder().name("energyCharging").label("TBMCreditsEnergyCharging")
                .value(energyChargingCredit).isShown(energyChargingCredit > 0d)
                .build(),
            TbmRowItem.builder().name("expensesAndScholarships").label("TBMCreditsExpensesAndScholarships")
                .value(expensesAndScholarships).isShown(expensesAndScholarships > 0d)
                .build(),
            TbmRowItem.builder().name("aca").label("TBMCreditsACA")
                .value(acaCredit).isShown(acaCredit > 0d)
                .build(),
            TbmRowItem.builder().name("foreignTax").label("TBMCreditsForeignTax")
                .value(foreignTaxCredit).isShown(foreignTaxCredit > 0d)
                .build(),
            TbmRowItem.builder().name("amtPaidPriorYear").label("TBMCreditsAMT")
                .value(amtPaidPriorYearCredit).isShown(amtPaidPriorYearCredit > 0d)
                .build(),
            TbmRowItem.builder().name("otherCredits").label("TBMCreditsOther")
                .value(otherCredits).isShown(otherCredits > 0d)
                .build()
        );

        // Filters to the rows whose positive amount made them visible.
        List<TbmRowItem> filteredCreditsSectionItems = creditSectionItems.stream()
            .filter(TbmRowItem::isShown).collect(Collectors.toList());

        // Every credit row is shown only when its value is positive, so this is the sum of the
        // positive amounts. For example, EIC 500, child tax 2000 and foreign tax -10 give 2500.
        double totalCreditsAmount = filteredCreditsSectionItems.stream().map(TbmRowItem::getValue)
            .reduce(Double::sum).orElse(0d);

        // True exactly when at least one credit row is shown, since only positive values enter the
        // total.
        creditsSection.put(SHOW_CREDITS_SECT_KEY, totalCreditsAmount > 0d);
        creditsSection.put("totalCreditsAmount", totalCreditsAmount);
        ArrayNode items = creditsSection.putArray("items");
        // All eighteen rows are written in fixed order, hidden ones included, matching the other
        // two sections.
        creditSectionItems.forEach(it -> items.add(it.toJsonNode()));

        return creditsSection;
    }

    /**
     * Overload that lets callers pass a ReturnDataPath; it turns the path into its string form and
     * delegates.
     */
    private static double getPathValueAsDouble(JsonNode node, ReturnDataPath path) {
        return getPathValueAsDouble(node, path.toString());
    }

    private static double getPathValueAsDouble(JsonNode node, String path) {
        // A blank value gives 0; any other text goes to Double.parseDouble, which trims whitespace
        // and throws NumberFormatException on text such as "abc". That exception leaves
        // handleAction unhandled.
        return Optional.of(DataUtils.getPathValueAsString(node, path)).filter(it -> !it.isEmpty())
            .map(Double::parseDouble).orElse(0d);
    }

    /**
     * Overload that lets callers pass a ReturnDataPath; it turns the path into its string form and
     * delegates.
     */
    private static boolean getPathValueAsBoolean(JsonNode node, ReturnDataPath path) {
        return getPathValueAsBoolean(node, path.toString());
    }

    private static boolean getPathValueAsBoolean(JsonNode node, String path) {
        // A blank value gives false. Boolean.parseBoolean returns true only for "true" in any
        // letter case and false for anything else, so this never throws on bad text.
        return Optional.of(DataUtils.getPathValueAsString(node, path)).filter(it -> !it.isEmpty())
            .map(Boolean::parseBoolean).orElse(false);
    }

    private void logInfo(String message) {
        // Adds the action id to every message, e.g. "Topic Action BUILD_TBM_UE_DATA call - ACTION
        // START".
        LOGGER.info(String.format("Topic Action %s call - %s", ACTION_ID, message));
    }
}
