/*
 * Lists the string ids of the navigation nodes in this contribution topic: a gateway, a details
 * screen, informational screens named for whether the child and the taxpayer or spouse must file,
 * a 5329 hard stop, and left and right boundary markers.
 */
package com.intuit.ctg.fuego.topic.trumpaccountcontributions.navlist

enum class NodeIds(val id: String) {
    TRUMPACCOUNTCONTRIBUTIONS_GATEWAY("trumpaccountcontributions-gateway"),
    TRUMPACCOUNTCONTRIBUTIONS_DETAILS("trumpaccountcontributions-details"),
    TRUMPACCOUNTCONTRIBUTIONS_NO_FORM_NEEDED("trumpaccountcontributions-info-no-form-needed"),
    TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_NOT_REQ_TPSP_REQ_TO_FILE("trumpaccountcontributions-info-child-not-req-tpsp-req-to-file"),
    TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_REQ_TPSP_REQ_TO_FILE("trumpaccountcontributions-info-child-req-tpsp-req-to-file"),
    TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_REQ_TPSP_NOT_REQ_TO_FILE("trumpaccountcontributions-info-child-req-tpsp-not-req-to-file"),
    TRUMPACCOUNTCONTRIBUTIONS_5329_HARDSTOP("trumpaccountcontributions-5329-hardstop"),
    TRUMPACCOUNTCONTRIBUTIONS_INFO_CHILD_REQ_TO_FILE("trumpaccountcontributions-info-child-req-to-file"),
    TRUMPACCOUNTCONTRIBUTIONS_INFO_NOT_REQ_TO_FILE("trumpaccountcontributions-info-not-req-to-file"),
    /**
     * Unlike every other id here, the two boundary ids carry no topic prefix.
     */
    RIGHT_BOUNDARY("right-boundary"),
    LEFT_BOUNDARY("left-boundary")
}
