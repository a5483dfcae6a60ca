package com.intuit.ctg.fuego.topic.personalinfo.navlist

/**
 * All paths that multiple NodeId depend on
 * */
enum class CommonPaths(val id: String) {
    /**
     * Dotted data path read by several nodes, so renaming it affects all of them.
     */
    PPReturnInformation("returns.IRS1040.Return.ReturnData.PPReturnInformation"),
}
