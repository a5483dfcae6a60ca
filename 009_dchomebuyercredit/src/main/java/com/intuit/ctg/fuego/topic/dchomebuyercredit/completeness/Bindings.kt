/*
 * Gives one constant paired with its slash-separated path string, read through id.
 */
package com.intuit.ctg.fuego.topic.dchomebuyercredit.completeness

enum class Bindings(val id: String) {
    DC_FIRST_TIME_HOMEBUYER_PY_CREDIT_CARRY_FWD_AMT("/Return/ReturnData/CarryoverWorksheet/DCFirstTimeHomebuyerPYCreditCarryFwdAmt")
}
