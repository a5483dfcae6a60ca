/*
 * Builds the navigation flow for a state landing table interview as an ordered list of steps. The
 * first step builds a TKE request from the user data and this class's landing tables, and stores
 * it in the data store. A sync action then runs the TKE read handler with the request and response
 * keys. Optional steps fetch UE data scoped to the asset alias and then fill in the landing table
 * data. Two jumps follow, driven by flags in ueData, and the list ends with the onramp, landing
 * table and offramp views.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.templates.state

import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.extras.action.move
import com.intuit.navigator.extras.jump.jump
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.syncAction
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.tax.taxdev.landingtable.starter.core.action.HandlerFactory
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTable
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableConfig
import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableNavList
import com.intuit.tax.taxdev.landingtable.starter.core.util.GlobalExtensions
import com.intuit.tax.taxdev.landingtable.starter.core.util.LandingTableHelper

/**
 * Open, with protected constructor values, so subclasses can reuse the asset alias, state and
 * tables when they build their own lists; the default config decides which optional steps and
 * views are added.
 */
open class StateLandingTableNavList(
    protected val assetAlias: String,
    protected val stateAbbrev: String,
    protected val landingTables: List<LandingTable>,
    protected val landingTableConfig: LandingTableConfig = LandingTableConfig()
) : LandingTableNavList() {

    override fun getLtNavList(config: InterviewNavConfig): NavList<TopicContext> {
        return interviewNavList(config) {
            right { entry(Entries.OFFRAMP_LAUNCH_TOPIC_VIEW.id) }

            // This step must come before call-tke, because it writes the request that the sync
            // action reads under LT_TKE_DATA_REQUEST.
            move(Entries.INIT.id) {
                conditions {
                    always()
                }
                run { navigator, navList, navData ->
                    val result = LandingTableHelper.buildTkeRequest(
                        navData.userData,
                        landingTables
                    );
                    with(GlobalExtensions) {
                        // The literal store name has the same value as DATA_STORE_READ_KEY, so the
                        // request lands in the store that the call-tke args name.
                        navData.userData.dataStoreProvider.writeToDataStore(
                            "DATA_STORE_READ",
                            LT_TKE_DATA_REQUEST,
                            result
                        )
                    }
                    // A move step only runs its block, so it must hand control back to the
                    // navigator to go on to the next entry in the list.
                    navigator.searchForNextFromCurrent(navData)
                }
            }

            syncAction(Entries.FETCH_TKE_DATA.id, HandlerFactory.HandlerActionId.TKE_READ.actionId) {
                conditions {
                    always()
                }
                // The handler gets the store name, the key it reads the request from and the key
                // it writes the response to, all taken from the companion constants.
                args = mapOf(
                    "dataStoreKey" to DATA_STORE_READ_KEY,
                    "readKey" to LT_TKE_DATA_REQUEST,
                    "writeKey" to LT_TKE_DATA_RESPONSE
                )
            }

            // When ueDataCallEnabled is false, the fetch-ueData entry is never added to the list,
            // rather than being added and then skipped by a condition.
            if (landingTableConfig.ueDataCallEnabled) {
                syncAction(
                    Entries.FETCH_UE_DATA.id,
                    HandlerFactory.HandlerActionId.SCOPED_UEDATA.actionId
                ) {
                    conditions {
                        always()
                    }
                    // The UE data call is scoped to this asset's alias and reads the topicStatus
                    // subpath.
                    args = mapOf(
                        "scope" to assetAlias,
                        "subpath" to UE_DATA_TOPIC_STATUS_PATH,
                        "method" to "READ"
                    )
                }
            }

            move(Entries.BUILD_LANDING_TABLE.id) {
                conditions {
                    always()
                }
                run { navigator, navList, navData ->
                    LandingTableHelper.setLandingTableData(
                        navData.userData,
                        stateAbbrev,
                        landingTables
                    )
                    navigator.searchForNextFromCurrent(navData)
                }
            }

            jump(Entries.JUMP_TO_OFFRAMP.id, Entries.OFFRAMP_LAUNCH_TOPIC_VIEW.id) {
                conditions {
                    // A missing inOffRampFlow field gives null, and ?: false then leaves the jump
                    // excluded.
                    includeIf { navData ->
                        navData.userData.ueData.get()
                            .get("inOffRampFlow")
                            ?.asBoolean() ?: false
                    }
                }
            }

            jump(Entries.JUMP_TO_LT.id, Entries.LANDING_TABLE_VIEW.id) {
                conditions {
                    // As with the offramp jump, a missing pastLt flag counts as false, so
                    // navigation goes on to the views below.
                    includeIf { navData ->
                        navData.userData.ueData.get().get("pastLt")?.asBoolean() ?: false
                    }
                }
            }

            view(Entries.ONRAMP_LAUNCH_TOPIC_VIEW.id) {
                conditions {
                    includeIf { navData ->
                        landingTableConfig.enableOnramp
                    }
                    // The onramp view needs both enableOnramp and a non-empty onrampTopicList;
                    // with an empty list it is excluded even when the config enables it.
                    excludeIf { navData ->
                        navData.userData.fuegoData.get()
                            .at("/returns/landingTable/onrampTopicList")
                            .isEmpty
                    }
                }
            }

            // The only view with no condition, so the jump-to-lt target is always in the list.
            view(Entries.LANDING_TABLE_VIEW.id) {
                conditions {
                    always()
                }
            }

            view(Entries.OFFRAMP_LAUNCH_TOPIC_VIEW.id) {
                conditions {
                    includeIf { navData ->
                        landingTableConfig.enableOfframp
                    }
                    // Same rule as the onramp view, using enableOfframp and offrampTopicList.
                    excludeIf { navData ->
                        navData.userData.fuegoData.get()
                            .at("/returns/landingTable/offrampTopicList")
                            .isEmpty
                    }
                }
            }
        }.build()
    }

    companion object {
        /**
         * These keys link the init step, the call-tke args and whatever later reads the TKE
         * response.
         */
        const val DATA_STORE_READ_KEY = "DATA_STORE_READ";
        const val LT_TYPE_CONTEXT_KEY = "state_lt_type";
        const val LT_TKE_DATA_REQUEST = "LT_TKE_DATA_REQUEST";
        const val LT_TKE_DATA_RESPONSE = "LT_TKE_DATA_RESPONSE";
        private const val UE_DATA_TOPIC_STATUS_PATH = "topicStatus";

        /**
         * Each id names an entry in the list, and two of them are also jump targets, so renaming
         * an id changes where those jumps land.
         */
        enum class Entries(val id: String) {
            INIT("initial-data-load"),
            FETCH_TKE_DATA("call-tke"),
            FETCH_UE_DATA("fetch-ueData"),
            BUILD_LANDING_TABLE("build-landing-table"),
            LANDING_TABLE_VIEW("landing-table-view"),
            ONRAMP_LAUNCH_TOPIC_VIEW("onramp-topic-view"),
            OFFRAMP_LAUNCH_TOPIC_VIEW("offramp-topic-view"),
            JUMP_TO_LT("jump-to-lt"),
            JUMP_TO_OFFRAMP("jump-to-offramp");
        }
    }
}
