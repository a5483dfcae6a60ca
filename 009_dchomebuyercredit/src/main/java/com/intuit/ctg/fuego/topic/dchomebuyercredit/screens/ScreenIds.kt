/*
 * Pairs each screen constant with its hyphenated string id, which is read through id.
 */
package com.intuit.ctg.fuego.topic.dchomebuyercredit.screens

enum class ScreenIds(val id: String) {
    DCHOMEBUYERGATEWAY("dchomebuyercredit-gateway"),
    DCHOMEBUYERCARRYOVERAMOUNT("dchomebuyercredit-carryover-amount"),
    DCHOMEBUYERNOENTRY("dchomebuyercredit-noentry"),
    DCHOMEBUYERALLCARRYOVER("dchomebuyercredit-allcarryover"),
    DCHOMEBUYERSUMMARY("dchomebuyercredit-summary"),
    DCHOMEBUYEREMPATHY("dchomebuyercredit-empathy"),
    /**
     * RIGHT and LEFT carry boundary ids without the dchomebuyercredit prefix that the other
     * constants use.
     */
    RIGHT("right-boundary"),
    LEFT("left-boundary")
}
