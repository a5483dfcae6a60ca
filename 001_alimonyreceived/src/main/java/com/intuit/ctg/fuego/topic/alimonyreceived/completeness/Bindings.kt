/*
 * Maps each alimony-received field to its slash-separated path under the IRS1040
 * AlimonyReceivedInfo node of the return data.
 */
package com.intuit.ctg.fuego.topic.alimonyreceived.completeness

internal enum class Bindings(val id: String) {
    /**
     * Separate amount paths carry the TP and SP prefixes.
     */
    TP_ALIMONY_RECEIVED_AMT("/Return/ReturnData/IRS1040/AlimonyReceivedInfo/TPAlimonyReceivedAmt"),
    SP_ALIMONY_RECEIVED_AMT("/Return/ReturnData/IRS1040/AlimonyReceivedInfo/SPAlimonyReceivedAmt"),
    DIVORCE_OR_SEPARATION_AGREEMENT_DATE("/Return/ReturnData/IRS1040/AlimonyReceivedInfo/DivorceOrSeparationAgreementDate"),
    DIVORCE_OR_SEPARATION_AGREEMENT_MODIFIED_IND("/Return/ReturnData/IRS1040/AlimonyReceivedInfo/DivorceOrSeparationAgreementModifiedInd"),
}
