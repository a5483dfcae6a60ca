package com.intuit.ctg.fuego.topic.va_landingtables.model

import com.intuit.tax.taxdev.landingtable.starter.core.model.LandingTableConfig

/**
 * Offers the onramp and offramp topics, with no ueData call.
 */
class VirginiaLandingTableConfig :
        LandingTableConfig(ueDataCallEnabled = false, enableOnramp = true, enableOfframp = true)
