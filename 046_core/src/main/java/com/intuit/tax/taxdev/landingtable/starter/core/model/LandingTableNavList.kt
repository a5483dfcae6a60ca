/*
 * Base for consumer-specific landing-table navigation, whose subclasses build the NavList from an
 * InterviewNavConfig.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

/**
 * This abstract class is extended by a consumer specific LT navlist.
 */
abstract class LandingTableNavList {
    abstract fun getLtNavList(config: InterviewNavConfig): NavList<TopicContext>

    /**
     * Moves forward by running navigate again on the current NavData with its operation switched
     * to next; it is open, so subclasses can change how the next entry is found.
     */
    open suspend fun <T> NavMethods<T>.searchForNextFromCurrent(navData: NavData<T>): EntryResult<T> {
        return navigate(navData.withOperation(NavOperationNext()))
    }
}
