/*
 * Holds the experiment (IXP) keys as three read-only lists. CLEAR_KEYS is a flat list of keys.
 * DATA_RECIPES and BEACON_IDS are ordered lists of key-to-label pairs, so a lookup has to scan
 * them or turn them into a map first. The three lists overlap but are not the same set: for
 * example "spiv2.recipe" appears only in CLEAR_KEYS, and "checkmate.recipe" appears only in
 * DATA_RECIPES. Keys are plain strings compared exactly, so case and suffixes such as ".web" or
 * ".ios" matter.
 */
package com.intuit.ctg.fuego.topic.personalinfo.navlist

/**
 * All experiment keys.
 * */
object ExperimentIds {
    // Keys to clear using the "clear-previous-ixp-recipes" node
    val CLEAR_KEYS = listOf(
        "spiv2.recipe",
        "spiv2.experiment.ids",
        "redugpi.recipe",
        "redugpi.experiment.ids",
        "rdd.recipe",
        "rdd.experiment.ids",
        "iae23.recipe",
        "iae23.experiment.ids",
        "iaer23.recipe",
        "iaer23.experiment.ids",
        "aploca.recipe",
        "aploca.experiment.ids",
        "smsConsentWidget.recipe",
        "smsConsentWidget.experiment.ids",
        "mergedBeacon",
        "stickyActions.isNativeApp.recipe",
        "stickyActions.isNativeApp.id",
        "stickyActions.isMobileWeb.recipe",
        "stickyActions.isMobileWeb.id",
        "e2eExcellence.recipe",
        "e2eExcellence.experiment.ids",
        "pdef.recipe",
        "pdef.mobile.experiment.ids",
        "pdef.native.experiment.ids",
        "filingstatusUpdates.recipe",
        "filingstatusUpdates.experiment.ids",
        "EA.recipe",
        "EA.experiment.ids.web",
        "EA.experiment.ids.android",
        "EA.experiment.ids.ios",
    )

    /**
     * Pairs each recipe key with a short label; for instance "iae23.recipe" gives "IAE23". Being a
     * List of Pairs, it neither rejects nor merges a repeated key, and if it is turned into a map
     * with toMap the last pair for a key wins.
     */
    val DATA_RECIPES = listOf(
        "iae23.recipe" to "IAE23",
        "iaer23.recipe" to "IAER23",
        "aploca.recipe" to "APLOCA",
        "stickyActions.recipe" to "SCTA",
        "checkmate.recipe" to "CMCore",
        "checkmateforall.recipe" to "CM4ALL",
        "experimentation.dynamicPons" to "dynamicPons",
        "e2eExcellence.recipe" to "e2eExcellence",
        "errorsExp.recipe" to "EEXPALIGN",
        "pintMobile.recipe" to "PINT-MOBILE-ON",
        "EA.recipe" to "EA",
    )

    /**
     * Pairs each experiment-id key with a fixed id string; the EA experiment has three platform
     * entries, one each for ".web", ".android" and ".ios".
     */
    val BEACON_IDS = listOf(
        "iae23.experiment.ids" to "IXP2_224924",
        "iaer23.experiment.ids" to "IXP2_244342",
        "aploca.experiment.ids" to "IXP2_241740",
        "stickyActions.isMobileWeb.experiment.ids" to "IXP2_312315",
        "stickyActions.isNativeApp.experiment.ids" to "IXP2_312142",
        "checkmate.experiment.ids" to "IXP2_497352",
        "checkmateFs.experiment.ids" to "IXP2_546692",
        "checkmateforall.experiment.ids" to "IXP2_502604",
        "skipYearAndWinBack.experiment.ids" to "IXP2_552407",
        "checkmateforallFs.experiment.ids" to "IXP2_550023",
        "e2eExcellence.experiment.ids" to "IXP2_352385",
        "errorsExp.experiment.ids" to "IXP2_446986",
        "EA.experiment.ids.web" to "IXP2_507390",
        "EA.experiment.ids.android" to "IXP2_699994",
        "EA.experiment.ids.ios" to "IXP2_697910",
    )
}
