/*
 * Writes per-section "true"/"false" flags into a return's data tree, derived from a
 * CompletenessInfo. Each static SectionRelevancyModel pairs output paths under calculatedUEData
 * with a list of MefPath bindings, built by the path helpers from shared roots. A section counts
 * as incomplete or relevant when any of its bindings is contained in CompletenessInfo's incomplete
 * or relevant list. updateMefDataWithCalculatedUEData is the entry point: it runs both checks over
 * AllSections, then only the completeness check for FilingStatus, then only the relevancy check
 * for the dependent sections. Some sections read a precondition path that either forces
 * "incomplete" when absent or skips writing altogether.
 */
package com.intuit.ctg.fuego.topic.personalinfo;

import com.google.common.annotations.VisibleForTesting;
import com.intuit.ctg.fuego.topic.personalinfo.model.SectionRelevancyModel;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.util.DataUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static constants and static methods, so callers use it without an instance.
 */
public final class TwistDataFromTkeProcessor {
    /**
     * Slash-separated root used for every MefPath binding; the bindings are compared against
     * CompletenessInfo entries, so this notation must match theirs.
     */
    private static final String MEF_ROOT = "/Return/ReturnData";
    /**
     * Dot-separated root under which every incomplete and relevant flag is written.
     */
    private static final String CALCULATED_UEDATA_ROOT = "returns.IRS1040.calculatedUEData";
    /**
     * Dot-separated root for precondition paths read back from the data tree. It names the same
     * ReturnData area as MEF_ROOT but in dot notation, because these paths go to DataUtils and
     * getPathValue, not into MefPath.
     */
    private static final String HAS_DATA_ROOT = "returns.IRS1040.Return.ReturnData";

    /**
     * Field names in this block are shared by the taxpayer and spouse models; each person's helper
     * prefixes them, so one constant yields two distinct paths.
     */
    private static final String IS_PARENT_GUARDIAN_OR_TAX_PREPARER = "IsParentGuardianOrTaxPreparer";
    private static final String UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP = "UnderSixteenFirstTimeFilerIndPP";
    private static final String CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP = "CanBeClaimedAsDependentIndPP";
    private static final String WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP = "WillBeClaimedAsDependentIndPP";
    private static final String IS_PERSON_REQUIRED_TO_FILE_IND = "IsPersonRequiredToFileInd";
    private static final String LEGALLY_BLIND_IND_PP = "LegallyBlindIndPP";
    private static final String IS_DEAD_PP = "IsDeadPP";
    private static final String DATE_OF_DEATH_PP = "DateOfDeathPP";
    private static final String MILITARY_RELATED_DEATH_PP = "MilitaryRelatedDeathPP";

    private static final String STATE_OF_RESIDENCE_PP = "StateOfResidencePP";

    private static final String LIVED_IN_ANOTHER_STATE_PP = "LivedInAnotherStatePP";
    private static final String FORMER_PLACE_OF_RESIDENCE_PP = "FormerPlaceOfResidencePP";
    private static final String DATE_OF_STATE_RESIDENCE_PP = "DateOfStateResidencePP";

    private static final String HAS_SCHEDULE_LEP_IND = "HasScheduleLEPInd";
    private static final String SCHEDULE_LEP_LANGUAGE = "ScheduleLEPLanguage";

    private static final String INCARCERATED_IND_PP = "IncarceratedIndPP";
    private static final String INMATE_ID = "InmateID";

    private static final String IN_MILITARY_EVER_PP = "InMilitaryEverPP";
    private static final String MILITARY_TYPE_PPR2 = "MilitaryTypePPR2";
    private static final String MILITARY_TYPE_ENT_PPR2 = "MilitaryTypeEntPPR2";
    private static final String MILITARY_TYPE_LEFT_PPR2 = "MilitaryTypeLeftPPR2";
    private static final String MILITARY_TYPE_ACT_PPR2 = "MilitaryTypeActPPR2";
    private static final String MILITARY_TYPE_OF_RANK_PPR2 = "MilitaryTypeofRankPPR2";
    private static final String MILITARY_RANK_PPR2 = "MilitaryRankPPR2";
    private static final String ACTIVE_DUTY_COMBAT_ZONE_PP = "ActiveDutyCombatZonePP";
    private static final String COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP = "CombatZoneDateOfDeploymentPP";
    /**
     * This name holds a slash, so it reaches a nested group: for the taxpayer it becomes
     * /Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryStateStationGrpPP/StateStationPP.
     */
    private static final String MILITARY_STATE_STATION_PP = "MilitaryStateStationGrpPP/StateStationPP";
    private static final String MILITARY_CHANGE_OF_STATION = "MilitaryStateStationGrpPP/ChangeOfStation";

    private static final String FULL_TIME_STUDENT_PP = "FullTimeStudentPP";

    /**
     * Flags are stored as these strings, not as booleans, by both setter methods and the dependent
     * loop.
     */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    /**
     * Example: "TPOtherRelevant" becomes "returns.IRS1040.calculatedUEData.TPOtherRelevant".
     */
    private static String calculatedUeDataPathForField(final String field) {
        return CALCULATED_UEDATA_ROOT + "." + field;
    }

    /**
     * No separator is inserted, so each caller passes a path that begins with "/".
     */
    private static String mefPathFromRoot(final String path) {
        return MEF_ROOT + path;
    }

    /**
     * Example: IS_DEAD_PP becomes "/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/IsDeadPP".
     */
    private static String mefPathForTaxpayerFilerInfoField(final String field) {
        return mefPathFromRoot("/PPPerson/TaxpayerFilerInfoPP/" + field);
    }

    /**
     * Same layout as the taxpayer helper, with SpouseFilerInfoPP as the person segment.
     */
    private static String mefPathForSpouseFilerInfoField(final String field) {
        return mefPathFromRoot("/PPPerson/SpouseFilerInfoPP/" + field);
    }

    /**
     * Return-level fields that belong to neither person, used by OtherStateIncome and
     * FilingStatus.
     */
    private static String mefPathForPPReturnInformationField(final String field) {
        return mefPathFromRoot("/PPReturnInformation/" + field);
    }

    private static String mefPathForIRS1040Field(final String field) {
        return mefPathFromRoot("/IRS1040/" + field);
    }

    /**
     * Example: "DependentPaidMoreThanHalfIndPP" becomes
     * "/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPaidMoreThanHalfIndPP".
     */
    private static String mefPathForDependentField(final String field) {
        return mefPathForIRS1040Field("DependentWorksheetPP/" + field);
    }

    /**
     * Example: HAS_SCHEDULE_LEP_IND becomes
     * "returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.HasScheduleLEPInd". The same
     * field then appears once in dot form here and once in slash form as a binding, so a rename
     * must change both.
     */
    private static String preconditionBindingPathForTaxpayerFilerInfoField(final String field) {
        return HAS_DATA_ROOT + ".PPPerson.TaxpayerFilerInfoPP." + field;
    }

    /**
     * Spouse counterpart of the precondition path builder, differing only in the person segment.
     */
    private static String preconditionBindingPathForSpouseFilerInfoField(final String field) {
        return HAS_DATA_ROOT + ".PPPerson.SpouseFilerInfoPP." + field;
    }

    /**
     * Nine taxpayer filer-info bindings and no precondition, so the default branches of both
     * update methods always write both flags.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerOther = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPOtherRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPOtherIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(IS_PARENT_GUARDIAN_OR_TAX_PREPARER)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(IS_PERSON_REQUIRED_TO_FILE_IND)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(LEGALLY_BLIND_IND_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(IS_DEAD_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(DATE_OF_DEATH_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_RELATED_DEATH_PP))
            ))
            .build();

    /**
     * Uses the same nine field names as TaxpayerOther, resolved under SpouseFilerInfoPP, and
     * writes to the SP-prefixed flags.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpouseOther = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPOtherRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPOtherIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(IS_PARENT_GUARDIAN_OR_TAX_PREPARER)),
                    new MefPath(mefPathForSpouseFilerInfoField(UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(IS_PERSON_REQUIRED_TO_FILE_IND)),
                    new MefPath(mefPathForSpouseFilerInfoField(LEGALLY_BLIND_IND_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(IS_DEAD_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(DATE_OF_DEATH_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_RELATED_DEATH_PP))
            ))
            .build();

    /**
     * A single binding, so the flags follow only whether StateOfResidencePP appears in each list.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerResidentState = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPResidentStateRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPResidentStateIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(STATE_OF_RESIDENCE_PP))
            ))
            .build();

    /**
     * Spouse form of the resident-state section; a single binding, like the taxpayer one.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpouseResidentState = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPResidentStateRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPResidentStateIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(STATE_OF_RESIDENCE_PP))
            ))
            .build();

    /**
     * Three bindings covering a move from another state; any one of them being listed sets the
     * matching flag to "true".
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerPreviousState = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPPreviousStateRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPPreviousStateIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(LIVED_IN_ANOTHER_STATE_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(FORMER_PLACE_OF_RESIDENCE_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(DATE_OF_STATE_RESIDENCE_PP))
            ))
            .build();

    /**
     * Spouse form of the previous-state section, with the same three field names.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpousePreviousState = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPPreviousStateRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPPreviousStateIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(LIVED_IN_ANOTHER_STATE_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(FORMER_PLACE_OF_RESIDENCE_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(DATE_OF_STATE_RESIDENCE_PP))
            ))
            .build();

    /**
     * Bindings sit under PPReturnInformation rather than a person, so one model covers the whole
     * return.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel OtherStateIncome = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("OtherStateIncomeRelevant"))
            .incompletePath(calculatedUeDataPathForField("OtherStateIncomeIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForPPReturnInformationField("HasOtherIncomeFromNonResStateInd")),
                    new MefPath(mefPathForPPReturnInformationField("NonResidentStateGrpPP/NonResidentStatePP"))
            ))
            .build();

    /**
     * Because incompleteIfPreconditionBindingPathMissing is true, the incomplete flag is "true"
     * whenever HasScheduleLEPInd has no value, even with an empty incomplete list. Relevancy is
     * still written unconditionally, since the only-evaluate flag is false. The precondition field
     * is also the first binding.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerLEP = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPLEPRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPLEPIncomplete"))
            .preconditionBindingPath(preconditionBindingPathForTaxpayerFilerInfoField(HAS_SCHEDULE_LEP_IND))
            .incompleteIfPreconditionBindingPathMissing(true)
            .onlyEvaluateCompletenessAndRelevancyIfPreconditionBindingPathIsPresent(false)
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(HAS_SCHEDULE_LEP_IND)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(SCHEDULE_LEP_LANGUAGE))
            ))
            .build();

    /**
     * Same precondition rule as TaxpayerLEP, applied to the spouse's HasScheduleLEPInd.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpouseLEP = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPLEPRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPLEPIncomplete"))
            .preconditionBindingPath(preconditionBindingPathForSpouseFilerInfoField(HAS_SCHEDULE_LEP_IND))
            .incompleteIfPreconditionBindingPathMissing(true)
            .onlyEvaluateCompletenessAndRelevancyIfPreconditionBindingPathIsPresent(false)
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(HAS_SCHEDULE_LEP_IND)),
                    new MefPath(mefPathForSpouseFilerInfoField(SCHEDULE_LEP_LANGUAGE))
            ))
            .build();

    /**
     * Both bindings are plain taxpayer filer-info fields, with no precondition.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerIncarcerated = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPIncarceratedRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPIncarceratedIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(INCARCERATED_IND_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(INMATE_ID))
            ))
            .build();

    /**
     * Spouse form of the incarcerated section.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpouseIncarcerated = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPIncarceratedRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPIncarceratedIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(INCARCERATED_IND_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(INMATE_ID))
            ))
            .build();

    /**
     * When DateOfBirthPP is absent, neither flag is written, so any value already stored at the
     * two output paths is left as is. There is no spouse form of this section.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerSupport = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPSupportRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPSupportIncomplete"))
            .preconditionBindingPath(preconditionBindingPathForTaxpayerFilerInfoField("DateOfBirthPP"))
            .incompleteIfPreconditionBindingPathMissing(false)
            .onlyEvaluateCompletenessAndRelevancyIfPreconditionBindingPathIsPresent(true)
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField("ParentSupportIndPPR2")),
                    new MefPath(mefPathForTaxpayerFilerInfoField("ParentsLivingIndPPR2"))
            ))
            .build();

    /**
     * Eleven bindings, two of them nested group paths; any one of them appearing in a list marks
     * the whole military section.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerMilitary = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPMilitaryRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPMilitaryIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(IN_MILITARY_EVER_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_TYPE_PPR2)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_TYPE_ENT_PPR2)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_TYPE_LEFT_PPR2)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_TYPE_ACT_PPR2)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_TYPE_OF_RANK_PPR2)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_RANK_PPR2)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(ACTIVE_DUTY_COMBAT_ZONE_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_STATE_STATION_PP)),
                    new MefPath(mefPathForTaxpayerFilerInfoField(MILITARY_CHANGE_OF_STATION))
            ))
            .build();

    /**
     * Mirrors TaxpayerMilitary field for field under SpouseFilerInfoPP.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpouseMilitary = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPMilitaryRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPMilitaryIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(IN_MILITARY_EVER_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_TYPE_PPR2)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_TYPE_ENT_PPR2)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_TYPE_LEFT_PPR2)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_TYPE_ACT_PPR2)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_TYPE_OF_RANK_PPR2)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_RANK_PPR2)),
                    new MefPath(mefPathForSpouseFilerInfoField(ACTIVE_DUTY_COMBAT_ZONE_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_STATE_STATION_PP)),
                    new MefPath(mefPathForSpouseFilerInfoField(MILITARY_CHANGE_OF_STATION))
            ))
            .build();

    /**
     * No relevant path is set, so only its incomplete flag is computed, through a direct call from
     * the entry point rather than through AllSections. The bindings mix return-level fields with
     * the IRS1040 filing status code.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel FilingStatus = SectionRelevancyModel.builder()
            .incompletePath(calculatedUeDataPathForField("FilingStatusIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForPPReturnInformationField("RDPMarriedReturnIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("DidNotLiveWithSpouseLastSixMonthsIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("DidNotLiveWithSpouseLastYearIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("SpouseNotFilingReturnIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("SpouseNoGrossIncomeIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("SpouseCouldNotBeClmdAsDependentIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("CouldHaveFiledJointReturnIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("MaintainHalfHomeExpensesIndPP")),
                    new MefPath(mefPathForPPReturnInformationField("QWDependentWithQualifyingChild")),
                    new MefPath(mefPathForPPReturnInformationField("QWChildFirstName")),
                    new MefPath(mefPathForPPReturnInformationField("QWChildMiddleInitialPP")),
                    new MefPath(mefPathForPPReturnInformationField("QWChildLastName")),
                    new MefPath(mefPathForPPReturnInformationField("QWChildSuffixPP")),
                    new MefPath(mefPathForPPReturnInformationField("QWChildSSN")),
                    new MefPath(mefPathForIRS1040Field("IndividualReturnFilingStatusCd"))
            ))
            .build();

    /**
     * One binding for full-time student status.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel TaxpayerStudent = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("TPFullTimeRelevant"))
            .incompletePath(calculatedUeDataPathForField("TPFullTimeIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForTaxpayerFilerInfoField(FULL_TIME_STUDENT_PP))
            ))
            .build();

    /**
     * Spouse form of the full-time student section.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel SpouseStudent = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("SPFullTimeRelevant"))
            .incompletePath(calculatedUeDataPathForField("SPFullTimeIncomplete"))
            .bindings(Arrays.asList(
                    new MefPath(mefPathForSpouseFilerInfoField(FULL_TIME_STUDENT_PP))
            ))
            .build();

    /**
     * No incomplete path is set; only relevancy is written. The field name carries its own
     * "personalinfo." prefix, giving
     * "returns.IRS1040.calculatedUEData.personalinfo.showDependentPaidMoreThanHalf".
     */
    @VisibleForTesting
    public static final SectionRelevancyModel DependentSTEXPaidMoreThanHalf = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("personalinfo.showDependentPaidMoreThanHalf"))
            .bindings(Collections.singletonList(new MefPath(mefPathForDependentField("DependentPaidMoreThanHalfIndPP"))))
            .build();

    /**
     * Relevancy-only dependent flag with a single worksheet binding.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel DependentSTEXIncomeLessThanIndicator = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("personalinfo.showIncomeLessThanIndicator"))
            .bindings(Collections.singletonList(new MefPath(mefPathForDependentField("IncomeLessThanIndicatorPP"))))
            .build();

    /**
     * Relevancy-only dependent flag; it is the last entry of DependentStexSections.
     */
    @VisibleForTesting
    public static final SectionRelevancyModel DependentSTEXDependentYouPaidHalf = SectionRelevancyModel.builder()
            .relevantPath(calculatedUeDataPathForField("personalinfo.showDependentYouPaidHalf"))
            .bindings(Collections.singletonList(new MefPath(mefPathForDependentField("DependentYouPaidHalfIndPP"))))
            .build();

    /**
     * Sixteen sections that get both a completeness and a relevancy update. FilingStatus and the
     * dependent models are left out because each lacks one of the two output paths. Arrays.asList
     * gives a fixed-size list shared by all callers.
     */
    public static final List<SectionRelevancyModel> AllSections = Arrays.asList(
            TaxpayerOther, SpouseOther,
            TaxpayerResidentState, SpouseResidentState,
            TaxpayerPreviousState, SpousePreviousState,
            OtherStateIncome,
            TaxpayerIncarcerated, SpouseIncarcerated,
            TaxpayerMilitary, SpouseMilitary,
            TaxpayerStudent, SpouseStudent,
            TaxpayerLEP, SpouseLEP,
            TaxpayerSupport
    );

    /**
     * Three sections for which only relevancy is written.
     */
    public static final List<SectionRelevancyModel> DependentStexSections = Arrays.asList(
            DependentSTEXPaidMoreThanHalf,
            DependentSTEXIncomeLessThanIndicator,
            DependentSTEXDependentYouPaidHalf
    );

    /**
     * Writes land under calculatedUEData, while precondition reads target Return.ReturnData, so no
     * step reads a flag that an earlier step wrote. mefData.get() must return the tree that
     * DataUtils writes into.
     */
    public static void updateMefDataWithCalculatedUEData(MefData mefData, CompletenessInfo completenessInfo) {
        // first deal with all the regular sections that follow the common pattern
        updateCalculatedUEDataCommonPattern(mefData, completenessInfo);

        // then deal with sections that need special treatment
        updateCalculatedUEDataCompletenessStatusForSection(mefData, completenessInfo, FilingStatus);

        // then the dependent state-specific relevancy info from the relevant list
        updateMefDataWithDependentStexRelevancyInfo(mefData, completenessInfo);
    }

    /**
     * For each section the completeness update runs before the relevancy update; both read the
     * same CompletenessInfo lists.
     */
    private static void updateCalculatedUEDataCommonPattern(MefData mefData, CompletenessInfo completenessInfo) {
        for (SectionRelevancyModel section : AllSections) {
            updateCalculatedUEDataCompletenessStatusForSection(mefData, completenessInfo, section);
            updateCalculatedUeDataRelevancyForSection(mefData, completenessInfo, section);
        }
    }

    @VisibleForTesting
    public static void updateCalculatedUEDataCompletenessStatusForSection(final MefData mefData, final CompletenessInfo completenessInfo, final SectionRelevancyModel section) {
        // True when any incomplete entry is one of the section's bindings; an empty incomplete
        // list gives false.
        final boolean anyIncompleteBindings = completenessInfo.getIncompleteList().stream().anyMatch(section.getBindings()::contains);

        // The three branches are exclusive, and the first true flag decides. Example for
        // TaxpayerLEP with an empty incomplete list and no HasScheduleLEPInd value:
        // anyIncompleteBindings is false and the missing check is true, so "true" is written.
        if (section.isIncompleteIfPreconditionBindingPathMissing()) {
            // Missing is judged on the value returned by getPathValue, while the next branch uses
            // existsPath on the tree.
            boolean isPreconditionBindingPathMissing = DataUtils.notExists(mefData.getPathValue(section.getPreconditionBindingPath()));
            setIncompleteValueForPath(mefData, section.getIncompletePath(), anyIncompleteBindings || isPreconditionBindingPathMissing);
        } else if (section.isOnlyEvaluateCompletenessAndRelevancyIfPreconditionBindingPathIsPresent()) {

            // If the precondition path is absent, nothing is written, which preserves whatever the
            // flag held before.
            final boolean shouldEvaluateBecauseFieldIsPresent = DataUtils.existsPath(mefData, section.getPreconditionBindingPath());
            if (shouldEvaluateBecauseFieldIsPresent) {
                setIncompleteValueForPath(mefData, section.getIncompletePath(), anyIncompleteBindings);
            }

        } else {
            // Taken by sections with neither precondition flag set, which always get "true" or
            // "false".
            setIncompleteValueForPath(mefData, section.getIncompletePath(), anyIncompleteBindings);
        }
    }

    /**
     * Writes into the tree from mefData.get(), overwriting any earlier flag at that path.
     */
    private static void setIncompleteValueForPath(MefData mefData, String path, boolean incomplete) {
        DataUtils.setPathValue(mefData.get(), path, incomplete ? TRUE : FALSE);
    }

    @VisibleForTesting
    public static void updateCalculatedUeDataRelevancyForSection(final MefData mefData, final CompletenessInfo completenessInfo, final SectionRelevancyModel section) {
        // Membership is tested the same way as completeness, but against the relevant list.
        final boolean anyRelevantBindings = completenessInfo.getRelevantList().stream().anyMatch(section.getBindings()::contains);

        // incompleteIfPreconditionBindingPathMissing plays no part here, so the LEP sections
        // always get a relevancy value.
        if (section.isOnlyEvaluateCompletenessAndRelevancyIfPreconditionBindingPathIsPresent()) {

            // Same presence check as in the completeness method, so TaxpayerSupport's two flags
            // are written together or not at all.
            final boolean shouldEvaluateBecauseFieldIsPresent = DataUtils.existsPath(mefData, section.getPreconditionBindingPath());
            if (shouldEvaluateBecauseFieldIsPresent) {
                setRelevantPath(mefData, section.getRelevantPath(), anyRelevantBindings);
            }

        } else {
            // Default branch: every section without the only-evaluate flag gets its relevant path
            // written.
            setRelevantPath(mefData, section.getRelevantPath(), anyRelevantBindings);
        }
    }

    /**
     * Same string encoding as setIncompleteValueForPath, kept separate for relevant paths.
     */
    private static void setRelevantPath(MefData mefData, String path, boolean relevant) {
        DataUtils.setPathValue(mefData.get(), path, relevant ? TRUE : FALSE);
    }

    @VisibleForTesting
    public static void updateMefDataWithDependentStexRelevancyInfo(MefData mefData, CompletenessInfo completenessInfo) {
        for (SectionRelevancyModel section : DependentStexSections) {
            // Example: if the relevant list holds the IncomeLessThanIndicatorPP binding, only
            // showIncomeLessThanIndicator becomes "true", and the other two dependent flags become
            // "false".
            if (completenessInfo.getRelevantList().stream().anyMatch(section.getBindings()::contains)) {
                DataUtils.setPathValue(mefData.get(), section.getRelevantPath(), TRUE);
            } else {
                DataUtils.setPathValue(mefData.get(), section.getRelevantPath(), FALSE);
            }
        }
    }

}
