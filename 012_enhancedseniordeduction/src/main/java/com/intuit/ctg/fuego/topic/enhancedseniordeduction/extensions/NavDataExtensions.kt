package com.intuit.ctg.fuego.topic.enhancedseniordeduction.extensions

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.navalgorithm.DataStore

/**
 * returns true if the Schedule 1A senior deduction disqualification flag is the string "true"
 */
fun NavData<TopicContext>.isSeniorDedDQ(): Boolean =
    (userData.dataStoreProvider.get("DATA_STORE_READ") as DataStore?)
        ?.getValue("returns.IRS1040.Return.ReturnData.IRS1040Schedule1A.SeniorDedDQ").equals("true")
