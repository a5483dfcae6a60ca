/*
 * Builds Virginia's landing-table navigation list only from the fixed constructor arguments passed
 * to StateLandingTableNavList, and adds no members of its own.
 */
package com.intuit.ctg.fuego.topic.va_landingtables

import com.intuit.ctg.fuego.topic.va_landingtables.model.VirginiaLandingTable
import com.intuit.ctg.fuego.topic.va_landingtables.model.VirginiaLandingTableConfig
import com.intuit.tax.taxdev.landingtable.starter.core.templates.state.StateLandingTableNavList

/**
 * landingTables holds just INCOME, the only VirginiaLandingTable constant, alongside the "VA"
 * abbreviation.
 */
class VirginiaStateLandingTableNavList :
        StateLandingTableNavList(
            assetAlias = "Intuit.ctg.topics.VAlandingtables",
            stateAbbrev = "VA",
            landingTables = listOf(VirginiaLandingTable.INCOME),
            landingTableConfig = VirginiaLandingTableConfig()
        )
