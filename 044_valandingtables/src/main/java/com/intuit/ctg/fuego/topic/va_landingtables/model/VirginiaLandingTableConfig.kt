package com.intuit.ctg.fuego.topic.va_landingtables.model

import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableConfig

/**
 * Keeps empty sections and groups, with showAll set to false.
 */
class VirginiaLandingTableConfig :
        LandingTableConfig(showAll = false, showEmptySections = true, showEmptyGroups = true)
