/*
 * Maps a fixed set of constants to absolute, slash-separated path strings, each held unchanged in
 * id and each starting with /Return/ReturnData/. The paths fall into four branches: FOnline,
 * IRS1040 (almost all under DependentWorksheetPP), PPPerson with parallel SpouseFilerInfoPP and
 * TaxpayerFilerInfoPP blocks, and PPReturnInformation. The enum has no methods and no mutable
 * state, so callers simply read id from a constant, and being internal it is visible only inside
 * its own module. Entries are declared in ascending character order of id, with uppercase sorting
 * before lowercase, which is why SSNPP comes before SocialSecurityNumberNotValidForEmployment.
 */
package com.intuit.ctg.fuego.topic.personalinfo.completeness

/**
 * Gets access to bindings directly.
 */
internal enum class Bindings(val id: String) {
    /**
     * Each id is a full path from the root, never relative to a parent constant. Kotlin's valueOf
     * resolves the constant name, such as "ZIP_CD", not the path. Going from a path to a constant
     * means scanning entries and comparing id with exact, case-sensitive String equality. The enum
     * does not check that ids are unique. Today no two constants share one, but a copied line with
     * an edited name would give two constants the same path, and a scan would then return
     * whichever is declared first.
     */
    ENTERABLE_NUMBER_OF_DEPENDENTS("/Return/ReturnData/FOnline/EnterableNumberOfDependents"),
    HAS_DEPENDENTS_IND("/Return/ReturnData/FOnline/HasDependentsInd"),
    /**
     * From here through SUFFIX_PP, every id sits under
     * /Return/ReturnData/IRS1040/DependentWorksheetPP. These constant names drop that prefix and
     * keep only the leaf, for example BirthDtPP becomes BIRTH_DT_PP. Throughout this enum, the
     * short form is used only where the leaf appears under a single parent.
     */
    BIRTH_DT_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/BirthDtPP"),
    DEATH_DT_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DeathDtPP"),
    /**
     * The adopted and adoption-final leaves are separate paths, and each needs its own constant.
     * Neither id is a prefix of the other, so a startsWith test on one does not match the other.
     */
    DEPENDENT_ADOPTED_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentAdoptedIndPP"),
    DEPENDENT_ADOPTION_FINAL_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentAdoptionFinalIndPP"),
    DEPENDENT_ALL_PAID_HALF_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentAllPaidHalfIndPP"),
    DEPENDENT_CITIZENSHIP_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentCitizenshipPP"),
    DEPENDENT_DISABLED_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentDisabledIndPP"),
    DEPENDENT_FILE_JOINT_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentFileJointPP"),
    DEPENDENT_FILE_JOINT_REFUND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentFileJointRefundPP"),
    DEPENDENT_FOSTER_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentFosterIndPP"),
    DEPENDENT_FOSTER_PLACED_BY_AGENCY_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentFosterPlacedByAgencyIndPP"),
    DEPENDENT_HIGHER_INCOME_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentHigherIncomePP"),
    DEPENDENT_IS_MARRIED_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentIsMarriedPP"),
    DEPENDENT_IS_SON_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentIsSonPP"),
    DEPENDENT_KIDS_PARENTS_HIGHER_INCOME_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentKidsParentsHigherIncomePP"),
    DEPENDENT_KIDS_PARENTS_WAIVE_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentKidsParentsWaiveIndPP"),
    DEPENDENT_LEGAL_AGREEMENT_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLegalAgreementIndPP"),
    DEPENDENT_LEGAL_PARENTS_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLegalParentsPP"),
    DEPENDENT_LEGAL_TP_CAN_CLAIM_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLegalTPCanClaimPP"),
    DEPENDENT_LET_YOU_CLAIM_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLetYouClaimIndPP"),
    /**
     * The leaf here has no PP suffix, so the name has none either. Names mirror the leaf exactly,
     * so adding _PP would no longer describe this path. DEPENDENT_LIVE_WITH_YOU_WHOLE_YEAR_IND
     * follows the same pattern.
     */
    DEPENDENT_LIVE_IN_US_WHOLE_YEAR_IND("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLiveInUSWholeYearInd"),
    DEPENDENT_LIVE_WITH_REL_HALF_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLiveWithRelHalfIndPP"),
    DEPENDENT_LIVE_WITH_YOU_WHOLE_YEAR_IND("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentLiveWithYouWholeYearInd"),
    DEPENDENT_MFS_TAX_INCOME_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentMFSTaxIncomePP"),
    /**
     * The name keeps the leaf's USPP run as a single USPP word, so searches for a US_PP spelling
     * will not find it.
     */
    DEPENDENT_MONTHS_LIVED_WITH_TAXPAYER_IN_USPP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentMonthsLivedWithTaxpayerInUSPP"),
    DEPENDENT_NUMBER_OF_NIGHTS_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentNumberOfNightsPP"),
    DEPENDENT_OTHER_PARENT_WAIVE_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentOtherParentWaiveIndPP"),
    DEPENDENT_PAID_MORE_THAN_HALF_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPaidMoreThanHalfIndPP"),
    DEPENDENT_PARENT_WAIVE_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentParentWaiveIndPP"),
    DEPENDENT_PERSON_TYPE_MY_CHILD_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPersonTypeMyChildPP"),
    DEPENDENT_PERSON_TYPE_NONE_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPersonTypeNonePP"),
    DEPENDENT_PERSON_TYPE_OTHER_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPersonTypeOtherPP"),
    DEPENDENT_PERSON_TYPE_PARENT_IN_LAW_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPersonTypeParentInLawPP"),
    DEPENDENT_PERSON_TYPE_STEP_PARENT_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPersonTypeStepParentPP"),
    DEPENDENT_PLACED_BY_ADOPTION_AGENCY_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentPlacedByAdoptionAgencyIndPP"),
    DEPENDENT_QW_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentQWIndPP"),
    DEPENDENT_REL_HELP_SUPPORT_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentRelHelpSupportIndPP"),
    DEPENDENT_REL_MEETS_QUALS_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentRelMeetsQualsIndPP"),
    DEPENDENT_REL_PARENT_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentRelParentIndPP"),
    DEPENDENT_RELATIONSHIP_CD_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentRelationshipCdPP"),
    DEPENDENT_RELATIVE_WAIVE_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentRelativeWaiveIndPP"),
    DEPENDENT_STUDENT_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentStudentIndPP"),
    DEPENDENT_TP_OR_REL_HIGHER_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentTPOrRelHigherPP"),
    DEPENDENT_YOU_PAID_HALF_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentYouPaidHalfIndPP"),
    DEPENDENT_YOU_PAY_TEN_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/DependentYouPayTenIndPP"),
    /**
     * Dependent name parts are flat leaves (FirstNmPP, LastNmPP, MiddleInitialPP, SuffixPP). In
     * the two filer blocks, first and last name sit one level deeper under PersonFullNamePP, while
     * the middle initial and suffix do not. Code that builds one person's full name therefore
     * needs different constant sets for a dependent and for a filer.
     */
    FIRST_NM_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/FirstNmPP"),
    HAS_NO_SSN_FOR_DEPENDENT_WHO_DIED_IND("/Return/ReturnData/IRS1040/DependentWorksheetPP/HasNoSSNForDependentWhoDiedInd"),
    INCOME_LESS_THAN_INDICATOR_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/IncomeLessThanIndicatorPP"),
    IS_DECEASED_IND_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/IsDeceasedIndPP"),
    LAST_NM_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/LastNmPP"),
    MIDDLE_INITIAL_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/MiddleInitialPP"),
    MONTHS_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/MonthsPP"),
    /**
     * This constant uses the long, full-path name because the leaf SSNPP also occurs under
     * SpouseFilerInfoPP and TaxpayerFilerInfoPP. Three constants end in the same leaf, so a short
     * name such as SSNPP would not say which path is meant.
     */
    RETURN_RETURN_DATA_IRS1040_DEPENDENT_WORKSHEET_PP_SSNPP("/Return/ReturnData/IRS1040/DependentWorksheetPP/SSNPP"),
    /**
     * This leaf occurs only in the dependent worksheet, so it gets a short name. The filer blocks
     * use a different leaf, SSNInvalidForEmplmnOrEICPrpsIndPP, so no constant pairs up with this
     * one by name.
     */
    SOCIAL_SECURITY_NUMBER_NOT_VALID_FOR_EMPLOYMENT("/Return/ReturnData/IRS1040/DependentWorksheetPP/SocialSecurityNumberNotValidForEmployment"),
    SUFFIX_PP("/Return/ReturnData/IRS1040/DependentWorksheetPP/SuffixPP"),
    /**
     * This is the only constant under IRS1040 outside DependentWorksheetPP. Its id is not a prefix
     * of any other id, so a startsWith check on it matches only itself.
     */
    INDIVIDUAL_RETURN_FILING_STATUS_CD("/Return/ReturnData/IRS1040/IndividualReturnFilingStatusCd"),
    /**
     * Every spouse constant uses the full-path name because each spouse leaf also appears under
     * TaxpayerFilerInfoPP. The two blocks list the same leaves in the same order, 38 in each,
     * except that the taxpayer block has one extra entry, ParentsLivingIndPPR2, placed after
     * OccupationPP. A change to one block usually needs the matching change in the other.
     */
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_ACTIVE_DUTY_COMBAT_ZONE_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/ActiveDutyCombatZonePP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/CanBeClaimedAsDependentIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/CombatZoneDateOfDeploymentPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_BIRTH_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/DateOfBirthPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_DEATH_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/DateOfDeathPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_DATE_OF_STATE_RESIDENCE_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/DateOfStateResidencePP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_FORMER_PLACE_OF_RESIDENCE_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/FormerPlaceOfResidencePP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_FULL_TIME_STUDENT_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/FullTimeStudentPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_HAS_SCHEDULE_LEP_IND("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/HasScheduleLEPInd"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IN_MILITARY_EVER_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/InMilitaryEverPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_INCARCERATED_IND_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/IncarceratedIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_INMATE_ID("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/InmateID"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IS_DEAD_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/IsDeadPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IS_PARENT_GUARDIAN_OR_TAX_PREPARER("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/IsParentGuardianOrTaxPreparer"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_IS_PERSON_REQUIRED_TO_FILE_IND("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/IsPersonRequiredToFileInd"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_LEGALLY_BLIND_IND_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/LegallyBlindIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_LIVED_IN_ANOTHER_STATE_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/LivedInAnotherStatePP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_RANK_PPR2("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryRankPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_RELATED_DEATH_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryRelatedDeathPP"),
    /**
     * This id names a group node, and it is a string prefix of the next two ids, which name nodes
     * inside that group. A startsWith test on this id therefore matches three constants, while an
     * equality test matches only this one.
     */
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryStateStationGrpPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_CHANGE_OF_STATION("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryStateStationGrpPP/ChangeOfStation"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_STATE_STATION_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryStateStationGrpPP/StateStationPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_ACT_PPR2("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryTypeActPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_ENT_PPR2("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryTypeEntPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_LEFT_PPR2("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryTypeLeftPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_MILITARY_TYPE_PPR2("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/MilitaryTypePPR2"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_OCCUPATION_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/OccupationPP"),
    /**
     * First and last name are nested under PersonFullNamePP, while the middle initial, nickname
     * and suffix below sit directly under SpouseFilerInfoPP. The same split holds in the taxpayer
     * block.
     */
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_FIRST_NM("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/PersonFullNamePP/PersonFirstNm"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_LAST_NM("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/PersonFullNamePP/PersonLastNm"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_MIDDLE_INITIAL_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/PersonMiddleInitialPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_NICKNAME_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/PersonNicknamePP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_PERSON_SUFFIX_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/PersonSuffixPP"),
    /**
     * This leaf has an exact twin in the taxpayer block and is a different leaf from the dependent
     * worksheet's SocialSecurityNumberNotValidForEmployment.
     */
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SSN_INVALID_FOR_EMPLMN_OR_EIC_PRPS_IND_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/SSNInvalidForEmplmnOrEICPrpsIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SSNPP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/SSNPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_SCHEDULE_LEP_LANGUAGE("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/ScheduleLEPLanguage"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_STATE_OF_RESIDENCE_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/StateOfResidencePP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/UnderSixteenFirstTimeFilerIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_SPOUSE_FILER_INFO_PP_WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP("/Return/ReturnData/PPPerson/SpouseFilerInfoPP/WillBeClaimedAsDependentIndPP"),
    /**
     * The taxpayer block starts here and mirrors the spouse block leaf for leaf, so swapping the
     * SPOUSE segment for TAXPAYER in a spouse constant's name gives its counterpart. Worked
     * example: the spouse DATE_OF_BIRTH_PP constant maps to the TaxpayerFilerInfoPP/DateOfBirthPP
     * id here.
     */
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_ACTIVE_DUTY_COMBAT_ZONE_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/ActiveDutyCombatZonePP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_CAN_BE_CLAIMED_AS_DEPENDENT_IND_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/CanBeClaimedAsDependentIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_COMBAT_ZONE_DATE_OF_DEPLOYMENT_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/CombatZoneDateOfDeploymentPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_DATE_OF_BIRTH_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/DateOfBirthPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_DATE_OF_DEATH_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/DateOfDeathPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_DATE_OF_STATE_RESIDENCE_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/DateOfStateResidencePP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_FORMER_PLACE_OF_RESIDENCE_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/FormerPlaceOfResidencePP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_FULL_TIME_STUDENT_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/FullTimeStudentPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_HAS_SCHEDULE_LEP_IND("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/HasScheduleLEPInd"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IN_MILITARY_EVER_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/InMilitaryEverPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_INCARCERATED_IND_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/IncarceratedIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_INMATE_ID("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/InmateID"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IS_DEAD_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/IsDeadPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IS_PARENT_GUARDIAN_OR_TAX_PREPARER("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/IsParentGuardianOrTaxPreparer"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_IS_PERSON_REQUIRED_TO_FILE_IND("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/IsPersonRequiredToFileInd"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_LEGALLY_BLIND_IND_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/LegallyBlindIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_LIVED_IN_ANOTHER_STATE_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/LivedInAnotherStatePP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_RANK_PPR2("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryRankPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_RELATED_DEATH_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryRelatedDeathPP"),
    /**
     * As in the spouse block, this group id is a prefix of the ChangeOfStation and StateStationPP
     * ids that follow it.
     */
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryStateStationGrpPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_CHANGE_OF_STATION("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryStateStationGrpPP/ChangeOfStation"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_STATE_STATION_GRP_PP_STATE_STATION_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryStateStationGrpPP/StateStationPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_ACT_PPR2("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryTypeActPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_ENT_PPR2("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryTypeEntPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_LEFT_PPR2("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryTypeLeftPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_MILITARY_TYPE_PPR2("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/MilitaryTypePPR2"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_OCCUPATION_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/OccupationPP"),
    /**
     * This is the only short name among the PPPerson entries, because ParentsLivingIndPPR2 exists
     * only under TaxpayerFilerInfoPP. It has no spouse counterpart, so the name-swap pairing
     * between the blocks does not apply to it.
     */
    PARENTS_LIVING_IND_PPR2("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/ParentsLivingIndPPR2"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_FIRST_NM("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/PersonFullNamePP/PersonFirstNm"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_FULL_NAME_PP_PERSON_LAST_NM("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/PersonFullNamePP/PersonLastNm"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_MIDDLE_INITIAL_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/PersonMiddleInitialPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_NICKNAME_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/PersonNicknamePP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_PERSON_SUFFIX_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/PersonSuffixPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SSN_INVALID_FOR_EMPLMN_OR_EIC_PRPS_IND_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/SSNInvalidForEmplmnOrEICPrpsIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SSNPP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/SSNPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_SCHEDULE_LEP_LANGUAGE("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/ScheduleLEPLanguage"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_STATE_OF_RESIDENCE_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/StateOfResidencePP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_UNDER_SIXTEEN_FIRST_TIME_FILER_IND_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/UnderSixteenFirstTimeFilerIndPP"),
    RETURN_RETURN_DATA_PP_PERSON_TAXPAYER_FILER_INFO_PP_WILL_BE_CLAIMED_AS_DEPENDENT_IND_PP("/Return/ReturnData/PPPerson/TaxpayerFilerInfoPP/WillBeClaimedAsDependentIndPP"),
    /**
     * From here to the end, every id sits under /Return/ReturnData/PPReturnInformation. Leaves
     * that occur once get short names, and leaves repeated under the foreign and US address groups
     * get full-path names.
     */
    BOTH_CITIZENS_OR_RESIDENT_ALIENS_PP("/Return/ReturnData/PPReturnInformation/BothCitizensOrResidentAliensPP"),
    COULD_HAVE_FILED_JOINT_RETURN_IND_PP("/Return/ReturnData/PPReturnInformation/CouldHaveFiledJointReturnIndPP"),
    DAY_TIME_PHONE_NUMBER_PP("/Return/ReturnData/PPReturnInformation/DayTimePhoneNumberPP"),
    DID_NOT_LIVE_WITH_SPOUSE_LAST_SIX_MONTHS_IND_PP("/Return/ReturnData/PPReturnInformation/DidNotLiveWithSpouseLastSixMonthsIndPP"),
    DID_NOT_LIVE_WITH_SPOUSE_LAST_YEAR_IND_PP("/Return/ReturnData/PPReturnInformation/DidNotLiveWithSpouseLastYearIndPP"),
    FILE_JOINT_RETURN_IND_PP("/Return/ReturnData/PPReturnInformation/FileJointReturnIndPP"),
    /**
     * The next constant's id is this id with False appended, so a startsWith test on this id
     * matches both constants. Only an equality test tells them apart.
     */
    FIRST_YEAR_ELECTION_FOR_NON_RESIDENT_ALIEN_SPOUSE("/Return/ReturnData/PPReturnInformation/FirstYearElectionForNonResidentAlienSpouse"),
    FIRST_YEAR_ELECTION_FOR_NON_RESIDENT_ALIEN_SPOUSE_FALSE("/Return/ReturnData/PPReturnInformation/FirstYearElectionForNonResidentAlienSpouseFalse"),
    /**
     * AddressLine1Txt, AddressLine2Txt and CityNm occur under both ForeignAddressPP and
     * USAddressPP, so they get full-path names. CountryCd, ForeignPostalCd and ProvinceOrStateNm
     * occur only here and keep short names.
     */
    RETURN_RETURN_DATA_PP_RETURN_INFORMATION_FOREIGN_ADDRESS_PP_ADDRESS_LINE1_TXT("/Return/ReturnData/PPReturnInformation/ForeignAddressPP/AddressLine1Txt"),
    RETURN_RETURN_DATA_PP_RETURN_INFORMATION_FOREIGN_ADDRESS_PP_ADDRESS_LINE2_TXT("/Return/ReturnData/PPReturnInformation/ForeignAddressPP/AddressLine2Txt"),
    RETURN_RETURN_DATA_PP_RETURN_INFORMATION_FOREIGN_ADDRESS_PP_CITY_NM("/Return/ReturnData/PPReturnInformation/ForeignAddressPP/CityNm"),
    COUNTRY_CD("/Return/ReturnData/PPReturnInformation/ForeignAddressPP/CountryCd"),
    FOREIGN_POSTAL_CD("/Return/ReturnData/PPReturnInformation/ForeignAddressPP/ForeignPostalCd"),
    PROVINCE_OR_STATE_NM("/Return/ReturnData/PPReturnInformation/ForeignAddressPP/ProvinceOrStateNm"),
    HAS_OTHER_INCOME_FROM_NON_RES_STATE_IND("/Return/ReturnData/PPReturnInformation/HasOtherIncomeFromNonResStateInd"),
    /**
     * This and the neighbouring single-leaf entries sit directly under PPReturnInformation with no
     * group node, so each stands alone for prefix tests.
     */
    MAILING_ADDRESS_CHOICES("/Return/ReturnData/PPReturnInformation/MailingAddressChoices"),
    MAINTAIN_HALF_HOME_EXPENSES_IND_PP("/Return/ReturnData/PPReturnInformation/MaintainHalfHomeExpensesIndPP"),
    MARITAL_STATUS_PP("/Return/ReturnData/PPReturnInformation/MaritalStatusPP"),
    /**
     * This group id is a prefix of NON_RESIDENT_STATE_PP's id on the next line, so prefix matching
     * on it covers both constants.
     */
    NON_RESIDENT_STATE_GRP_PP("/Return/ReturnData/PPReturnInformation/NonResidentStateGrpPP"),
    NON_RESIDENT_STATE_PP("/Return/ReturnData/PPReturnInformation/NonResidentStateGrpPP/NonResidentStatePP"),
    PHONE_NUMBER_EXT_PP("/Return/ReturnData/PPReturnInformation/PhoneNumberExtPP"),
    /**
     * The five QWChild leaves are flat siblings under PPReturnInformation with their own
     * spellings, FirstName and LastName rather than FirstNmPP or PersonFirstNm. Name-handling code
     * written for dependents or filers cannot reuse these paths by changing only a prefix.
     */
    QW_CHILD_FIRST_NAME("/Return/ReturnData/PPReturnInformation/QWChildFirstName"),
    QW_CHILD_LAST_NAME("/Return/ReturnData/PPReturnInformation/QWChildLastName"),
    QW_CHILD_MIDDLE_INITIAL_PP("/Return/ReturnData/PPReturnInformation/QWChildMiddleInitialPP"),
    QW_CHILD_SSN("/Return/ReturnData/PPReturnInformation/QWChildSSN"),
    QW_CHILD_SUFFIX_PP("/Return/ReturnData/PPReturnInformation/QWChildSuffixPP"),
    /**
     * This leaf begins with QW but not QWChild, so a startsWith test on a QWChild prefix leaves it
     * out, while one on a bare QW prefix includes it.
     */
    QW_DEPENDENT_WITH_QUALIFYING_CHILD("/Return/ReturnData/PPReturnInformation/QWDependentWithQualifyingChild"),
    RDP_MARRIED_RETURN_IND_PP("/Return/ReturnData/PPReturnInformation/RDPMarriedReturnIndPP"),
    /**
     * The four Spouse-prefixed leaves are sorted together by their full leaf text.
     * SpouseNoGrossIncomeIndPP precedes SpouseNotFilingReturnIndPP because uppercase G sorts
     * before lowercase t.
     */
    SPOUSE_COULD_NOT_BE_CLMD_AS_DEPENDENT_IND_PP("/Return/ReturnData/PPReturnInformation/SpouseCouldNotBeClmdAsDependentIndPP"),
    SPOUSE_IS_NON_RESIDENT_ALIEN("/Return/ReturnData/PPReturnInformation/SpouseIsNonResidentAlien"),
    SPOUSE_NO_GROSS_INCOME_IND_PP("/Return/ReturnData/PPReturnInformation/SpouseNoGrossIncomeIndPP"),
    SPOUSE_NOT_FILING_RETURN_IND_PP("/Return/ReturnData/PPReturnInformation/SpouseNotFilingReturnIndPP"),
    TAXPAYER_IS_NON_RESIDENT_ALIEN("/Return/ReturnData/PPReturnInformation/TaxpayerIsNonResidentAlien"),
    TAXPAYER_OR_SPOUSE_ITEMIZING_IND_PP("/Return/ReturnData/PPReturnInformation/TaxpayerOrSpouseItemizingIndPP"),
    /**
     * As with the first-year election pair, the next id is this id with False appended, so only an
     * equality test separates the two constants.
     */
    TREAT_NON_RESIDENT_ALIEN_SPOUSE_AS_RESIDENT("/Return/ReturnData/PPReturnInformation/TreatNonResidentAlienSpouseAsResident"),
    TREAT_NON_RESIDENT_ALIEN_SPOUSE_AS_RESIDENT_FALSE("/Return/ReturnData/PPReturnInformation/TreatNonResidentAlienSpouseAsResidentFalse"),
    /**
     * The US address group repeats three leaf names from the foreign address group, so these get
     * full-path names. STATE_ABBREVIATION_CD and ZIP_CD below are unique to this group and keep
     * short names.
     */
    RETURN_RETURN_DATA_PP_RETURN_INFORMATION_US_ADDRESS_PP_ADDRESS_LINE1_TXT("/Return/ReturnData/PPReturnInformation/USAddressPP/AddressLine1Txt"),
    RETURN_RETURN_DATA_PP_RETURN_INFORMATION_US_ADDRESS_PP_ADDRESS_LINE2_TXT("/Return/ReturnData/PPReturnInformation/USAddressPP/AddressLine2Txt"),
    RETURN_RETURN_DATA_PP_RETURN_INFORMATION_US_ADDRESS_PP_CITY_NM("/Return/ReturnData/PPReturnInformation/USAddressPP/CityNm"),
    STATE_ABBREVIATION_CD("/Return/ReturnData/PPReturnInformation/USAddressPP/StateAbbreviationCd"),
    ZIP_CD("/Return/ReturnData/PPReturnInformation/USAddressPP/ZIPCd"),
    /**
     * This is the last constant, and Kotlin accepts the trailing comma. Because no members follow
     * the entries, no semicolon is needed. If a property or function is added to the enum body
     * later, a semicolon must end the entry list. New entries placed by their id's sort position
     * shift the ordinal of every later constant.
     */
    WIDOWED_IN_YEAR_PP("/Return/ReturnData/PPReturnInformation/WidowedInYearPP"),
}
