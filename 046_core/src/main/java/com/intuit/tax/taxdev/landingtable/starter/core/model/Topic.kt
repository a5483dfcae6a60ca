/*
 * Single-method interface that builds a topic's container from a topic context.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

import com.intuit.sok.interview.topic.TopicContext

fun interface Topic {
    fun info(topicContext: TopicContext): TopicContainer
}
