/*
 * Pairs each screen with a string id, and the two boundary ids lack the alr- prefix.
 */
package com.intuit.ctg.fuego.topic.alimonyreceived.screens

internal enum class ScreenIds(val id: String) {
    ENTRY("alr-entry"),
    GATEWAY("alr-gateway"),
    MCUI("alr-mcui"),
    RIGHT("right-boundary"),
    LEFT("left-boundary")
}
