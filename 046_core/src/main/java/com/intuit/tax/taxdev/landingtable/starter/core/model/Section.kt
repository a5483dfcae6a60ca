/*
 * Single-method interface that builds a section's container from a topic context.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.intuit.sok.interview.topic.TopicContext

fun interface Section {
    fun info(topicContext: TopicContext): SectionContainer
}
