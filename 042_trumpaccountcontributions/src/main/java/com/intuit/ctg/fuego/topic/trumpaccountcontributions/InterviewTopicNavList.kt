/*
 * Builds the navigation list for the account-contributions interview topic by declaring its
 * screens in order between a left and a right boundary entry. Each screen is gated by conditions
 * that the navigator evaluates against the current nav data. Most gates are small private checks
 * that read one worksheet or configuration value from the read data store and count it as set only
 * when it equals the string "true". The final hard-stop screen combines one include check with two
 * exclude checks, one of which also looks at the taxpayer's age from the model data.
 */
package com.intuit.ctg.fuego.topic.trumpaccountcontributions

import com.intuit.ctg.fuego.topic.trumpaccountcontributions.completeness.Bindings
import com.intuit.ctg.fuego.topic.trumpaccountcontributions.extensions.isLessThan
import com.intuit.ctg.fuego.topic.trumpaccountcontributions.extensions.modelData
import com.intuit.ctg.fuego.topic.trumpaccountcontributions.navlist.NodeIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * The **[InterviewTopicNavList]** builds the navigation list for the Trump account contributions topic.
 */
class InterviewTopicNavList {
    /**
     * Builds a fresh list on every call from the given config; the screen order written here is
     * the order in which the views are declared to the navigator.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> {
        val nav = interviewNavList<TopicContext>(config) {
            left {
                // The left and right blocks each hold a single boundary entry, placed before and
                // after the topic's screens.
                entry(NodeIds.LEFT_BOUNDARY.id)
            }
            right {
                entry(NodeIds.RIGHT_BOUNDARY.id)
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_GATEWAY.id) {
                conditions {
                    // The gateway screen has no data dependency, so it is declared with an
                    // unconditional condition.
                    always()
                }
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_DETAILS.id) {
                conditions {
                    // The lambda reads the bindings property when it runs, not when it is defined,
                    // so assigning the bindings on the next line still supplies these five fields
                    // to the relevance check against the user's relevant fields.
                    includeIf { relevant(bindings, it.userData.relevantFields) }
                    bindings = listOf( Bindings.CHILD_REQUIRED_TO_FILE_TAX_RETURN_IND.id,
                                       Bindings.TAXPAYER_WHO_HAD_TRUMP_ACCOUNT_IND.id,
                                       Bindings.SPOUSE_WHO_HAD_TRUMP_ACCOUNT_IND.id,
                                       Bindings.CHILD_WHO_HAD_TRUMP_ACCOUNT_IND.id,
                                       Bindings.TAXPAYER_SPOUSE_REQUIRED_TO_FILE_TAX_RETURN_IND.id )
                }
            }
            // Each info screen below is keyed to exactly one worksheet indicator, so which one
            // appears depends entirely on the values the worksheet has already stored.
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_NOT_REQ_TPSP_REQ_TO_FILE.id) {
                conditions {
                    includeIf {
                        isInfoScreen4IndTrue(it)
                    }
                }
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_REQ_TPSP_REQ_TO_FILE.id) {
                conditions {
                    includeIf {
                        isInfoScreen5IndTrue(it)
                    }
                }
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_REQ_TPSP_NOT_REQ_TO_FILE.id) {
                conditions {
                    includeIf {
                        isInfoScreen6IndTrue(it)
                    }
                }
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_REQ_TO_FILE.id) {
                conditions {
                    includeIf {
                        isInfoScreen1IndTrue(it)
                    }
                }
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_INFO_NOT_REQ_TO_FILE.id) {
                conditions {
                    includeIf {
                        // One shared "not required to file" screen covers three separate
                        // indicators; it is included if any one of indicators 2, 3 or 7 reads
                        // "true".
                        isInfoScreen2IndTrue(it) || isInfoScreen3IndTrue(it) || isInfoScreen7IndTrue(it)
                    }
                }
            }
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_NO_FORM_NEEDED.id) {
                conditions {
                    includeIf {
                        isInfoScreen8IndTrue(it)
                    }
                }
            }
            // The hard stop is included when the configuration flag is "true", and it has two
            // separate exclude conditions beside that include condition.
            view(NodeIds.TRUMPACCOUNTCONTRIBUTIONS_5329_HARDSTOP.id) {
                conditions {
                    includeIf{
                        is5329HardstopTrue(it)
                    }
                    excludeIf {
                        // The Form 5329 indicator counts as not required when it is missing or
                        // holds anything other than "true", so an unset worksheet also triggers
                        // this exclusion.
                        !isForm5329RequiredTrue(it)
                    }
                    excludeIf{
                        // For example, with both indicators empty and a taxpayer age of 20 this
                        // condition is true, while with an age of 10 the age check returns true
                        // and this condition is false.
                        areChildRequiredAndTaxpayerTrumpAccountEmpty(it) &&
                            !isTaxpayerAgeUnder15(it)
                    }
                }
            }
        }.build()
        return nav
    }

    private fun isInfoScreen4IndTrue(navData: NavData<TopicContext>): Boolean {
        // The cast is to a nullable type, so a missing provider entry leaves dataStore null,
        // getValue is skipped and the method returns false; a non-null entry of another type would
        // throw ClassCastException instead.
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen4Ind")
        // The comparison is exact and case-sensitive, so values such as "TRUE", "1" or null all
        // give false.
        return readData == "true"
    }

    private fun isInfoScreen5IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen5Ind")
        return readData == "true"
    }

    private fun isInfoScreen6IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen6Ind")
        return readData == "true"
    }

    private fun isInfoScreen8IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen8Ind")
        return readData == "true"
    }

    /**
     * This check reads the Configuration section instead of the contribution worksheet, unlike the
     * info-screen checks.
     */
    private fun is5329HardstopTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.Configuration.HardStopTrumpAccountContributions")
        return readData == "true"
    }

    private fun isForm5329RequiredTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.Form5329RequiredInd")
        return readData == "true"
    }

    /**
     * Returns true only when both the child-required and the taxpayer indicators are null or empty
     * strings.
     */
    private fun areChildRequiredAndTaxpayerTrumpAccountEmpty(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val childReqData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.ChildRequiredToFileTaxReturnInd")
        // Any stored child value, even "false", counts as answered and leads straight to false, so
        // in that case the taxpayer indicator is never read.
        if (childReqData.isNullOrEmpty()) {
            val taxpayerTrumAccData =
                dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.TaxpayerWhoHadTrumpAccountInd")
            if (taxpayerTrumAccData.isNullOrEmpty()) {
                return true
            } else {
                return false
            }
        }
        return false
    }

    private fun isInfoScreen1IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen1Ind")
        return readData == "true"
    }

    private fun isInfoScreen2IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen2Ind")
        return readData == "true"
    }

    private fun isInfoScreen3IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen3Ind")
        return readData == "true"
    }

    private fun isInfoScreen7IndTrue(navData: NavData<TopicContext>): Boolean {
        val dataStore =
            navData.userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?
        val readData =
            dataStore?.getValue("returns.IRS1040.Return.ReturnData.TrumpAccountContributionWorksheet.InfoScreen7Ind")
        return readData == "true"
    }

    private fun isTaxpayerAgeUnder15(navData: NavData<TopicContext>) : Boolean {
        // The age is read as a string and parsed with toIntOrNull, so a missing or non-numeric
        // value becomes null instead of throwing; for example "14" becomes 14.
        val taxpayerAge = navData.modelData("returns.IRS1040.Return.ReturnData.PPPerson.TaxpayerFilerInfoPP.PersonAgePP")?.toIntOrNull()
        // Uses the isLessThan extension with a strict bound of 15, so an age of exactly 15 does
        // not count as under 15.
        return taxpayerAge.isLessThan(15)
    }
}
