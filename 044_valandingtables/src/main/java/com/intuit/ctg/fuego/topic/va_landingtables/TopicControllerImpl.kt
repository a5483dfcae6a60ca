/*
 * Supplies the topic's controller, inheriting all behavior from DefaultLandingTableController
 * unchanged.
 */
package com.intuit.ctg.fuego.topic.va_landingtables

import com.intuit.tax.taxdev.landingtable.starter.core.controller.DefaultLandingTableController

internal class TopicControllerImpl : DefaultLandingTableController()
