/*
 * Each constant pairs one field of this topic with its data path, read through `id`. Every path
 * sits under /Return/ReturnData/IRS3903 and ends in a segment that mirrors the constant's name in
 * camel case. The constants are kept in alphabetical order.
 */
package com.intuit.ctg.fuego.topic.movingexpenses.completeness

/**
 * All data bindings in this topic
 */
enum class Bindings(val id: String) {

	// Form 3903 bindings
    BUSINESS_RELATED_QUALIFIED("/Return/ReturnData/IRS3903/BusinessRelatedQualified"),
    EMPLOYEE_STATUS_IND("/Return/ReturnData/IRS3903/EmployeeStatusInd"),
    /**
     * This and SELF_EMPLOYEE_TIME_TEST name separate paths, so each value is read and stored on
     * its own.
     */
    EMPLOYEE_TIME_TEST("/Return/ReturnData/IRS3903/EmployeeTimeTest"),
    FOREIGN_MOVE_CONDITIONAL_IND("/Return/ReturnData/IRS3903/ForeignMoveConditionalInd"),
    FOREIGN_MOVE_STORAGE_IND("/Return/ReturnData/IRS3903/ForeignMoveStorageInd"),
    GAS_AND_OIL_AMT("/Return/ReturnData/IRS3903/GasAndOilAmt"),
    INTELLIGENCE_COMMUNITY_RELOCATION_IND("/Return/ReturnData/IRS3903/IntelligenceCommunityRelocationInd"),
    MILES_DRIVEN_TO_NEW_HOME_AMT("/Return/ReturnData/IRS3903/MilesDrivenToNewHomeAmt"),
    MILITARY_MOVE_PERMANT_STATION_CHANGE_IND("/Return/ReturnData/IRS3903/MilitaryMovePermantStationChangeInd"),
    NEITHER_GOV_QUALIFICATION_IND("/Return/ReturnData/IRS3903/NeitherGovQualificationInd"),
    NEW_WORK_PLACE_CITY_NAME_PP("/Return/ReturnData/IRS3903/NewWorkPlaceCityNamePP"),
    NONE_OF_THE_ABOVE_IND("/Return/ReturnData/IRS3903/NoneOfTheAboveInd"),
    /**
     * This and the next constant point to two distinct mileage paths, both measured from the old
     * home.
     */
    OLD_HOME_NEW_WORK_MILES("/Return/ReturnData/IRS3903/OldHomeNewWorkMiles"),
    OLD_HOME_OLD_WORK_MILES("/Return/ReturnData/IRS3903/OldHomeOldWorkMiles"),
    PARKING_FEES_AND_TOLLS_AMT("/Return/ReturnData/IRS3903/ParkingFeesAndTollsAmt"),
    REIMBURSEMENTS_NOT_IN_WAGES_AMT("/Return/ReturnData/IRS3903/ReimbursementsNotInWagesAmt"),
    RETIREE_SURVIVOR_QUALIFIED("/Return/ReturnData/IRS3903/RetireeSurvivorQualified"),
    SELF_EMPLOYEE_TIME_TEST("/Return/ReturnData/IRS3903/SelfEmployeeTimeTest"),
    /**
     * Mileage for the two halves lives in two paths, and nothing here sums them.
     */
    SPLIT_YEAR_MILEAGE_FIRST_HALF("/Return/ReturnData/IRS3903/SplitYearMileageFirstHalf"),
    SPLIT_YEAR_MILEAGE_SECOND_HALF("/Return/ReturnData/IRS3903/SplitYearMileageSecondHalf"),
    STORAGE_FEES_DURING_US_ABSENCE_AMT("/Return/ReturnData/IRS3903/StorageFeesDuringUSAbsenceAmt"),
    TRANSPORT_HOUSEHOLD_GOODS_AMT("/Return/ReturnData/IRS3903/TransportHouseholdGoodsAmt"),
    TRAVEL_LODGING_NOT_AUTO_EXPENSE_AMT("/Return/ReturnData/IRS3903/TravelLodgingNotAutoExpenseAmt"),
    /**
     * The semicolon closes the entry list, so new constants go above it and any other members go
     * below it.
     */
    ;
}
