/*
 * Builds the navigation list for the alimonyreceived interview from the given config: left and
 * right entries, a gateway view, and an mcui block holding one entry view bound to four fields,
 * all assembled inside the interviewNavList builder and finished with build().
 */
package com.intuit.ctg.fuego.topic.alimonyreceived

import com.intuit.ctg.fuego.topic.alimonyreceived.completeness.Bindings
import com.intuit.ctg.fuego.topic.alimonyreceived.screens.ScreenIds
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.dsl.entry.entry
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.navigator.interview.dsl.mcui
import com.intuit.navigator.interview.dsl.view
import com.intuit.sok.interview.topic.TopicContext

/**
 * alimonyreceived interview nav list.
 */
class InterviewTopicNavList {
    /**
     * Each call builds a fresh NavList from the passed config, so no state is kept between calls.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> {
        return interviewNavList(config) {
            left {
                entry(ScreenIds.LEFT.id)
            }
            right {
                entry(ScreenIds.RIGHT.id)
            }
            view(ScreenIds.GATEWAY.id) {
                conditions {
                    // Marked always(), so display does not depend on any answer.
                    always()
                }
            }
            mcui(ScreenIds.MCUI.id) {
                conditions {
                    always()
                }
                entries {
                    view(ScreenIds.ENTRY.id) {
                        conditions {
                            always()
                        }

                        // Order follows the Bindings ids listed; these four ids link the entry
                        // view to its data fields.
                        bindings =
                            listOf(
                                Bindings.TP_ALIMONY_RECEIVED_AMT.id,
                                Bindings.SP_ALIMONY_RECEIVED_AMT.id,
                                Bindings.DIVORCE_OR_SEPARATION_AGREEMENT_DATE.id,
                                Bindings.DIVORCE_OR_SEPARATION_AGREEMENT_MODIFIED_IND.id
                            )

                        // Reuses ScreenIds.ENTRY, so the page id matches the view id.
                        pageId = ScreenIds.ENTRY.id
                    }
                }
            }
        }.build()
    }
}
