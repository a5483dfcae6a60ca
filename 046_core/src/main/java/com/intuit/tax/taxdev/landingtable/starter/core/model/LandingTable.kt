package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.intuit.sok.interview.topic.TopicContext

/**
 * Every Landing Table should be an object type that implements this interface.
 */
interface LandingTable {

    /*
     * A Landing Table info function should accept a TopicContext object for context.
     *
     * @return LandingTableContainer - contains initial table info
     */
    fun info(ctx: TopicContext): LandingTableContainer

}
