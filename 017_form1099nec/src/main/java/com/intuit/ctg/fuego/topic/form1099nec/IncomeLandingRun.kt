package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.navigator.core.operation.NavOperation
import com.intuit.navigator.core.operation.NavOperationNext
import com.intuit.sok.fuego.model.JsonData
import com.intuit.sok.interview.topic.TopicContext
import com.intuit.sok.util.DataUtils

class IncomeLandingRun: suspend (NavMethods<TopicContext>, NavList<TopicContext>, NavData<TopicContext>) -> EntryResult<TopicContext> {
    override suspend fun invoke(p1: NavMethods<TopicContext>, p2: NavList<TopicContext>, p3: NavData<TopicContext>): EntryResult<TopicContext> {
        // The cast throws ClassCastException if ueData is not JsonData.
        val jsonDataPrepDedupe = p3.userData.ueData as JsonData
        // Both paths are written before NavOperationNext, so later entries find form name and
        // entry method already set.
        DataUtils.setPathValue(jsonDataPrepDedupe, "topics.taxprepdedupe.taxFormName", "F1099NEC")
        DataUtils.setPathValue(jsonDataPrepDedupe, "topics.taxprepdedupe.entryMethod", "VIEW")
        val navOp: NavOperation = NavOperationNext()
        return p1.navigate(navOp)

    }
}
