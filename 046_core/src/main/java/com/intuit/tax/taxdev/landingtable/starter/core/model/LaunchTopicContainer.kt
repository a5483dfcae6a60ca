/*
 * Holds a topic id, optional backing topic id and conductor flag.
 */
package com.intuit.tax.taxdev.landingtable.starter.core.model

data class LaunchTopicContainer(
    val topicId: String,
    val backingTopicId: String? = null,
    val useConductor: Boolean = false
)
