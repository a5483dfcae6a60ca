/*
 * Writes the form name F1099NEC and the entry method VIEW into the tax-prep dedupe topic data,
 * then advances navigation with a next operation.
 */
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
    override suspend fun invoke(navMethod: NavMethods<TopicContext>, navList: NavList<TopicContext>, navData: NavData<TopicContext>): EntryResult<TopicContext> {
        // Throws ClassCastException if ueData is not JsonData, before either value is written.
        val jsonDataPrepDedupe = navData.userData.ueData as JsonData
        // Both values go under topics.taxprepdedupe rather than this topic's form1099nec path.
        DataUtils.setPathValue(jsonDataPrepDedupe, "topics.taxprepdedupe.taxFormName", "F1099NEC")
        DataUtils.setPathValue(jsonDataPrepDedupe, "topics.taxprepdedupe.entryMethod", "VIEW")
        val navOp: NavOperation = NavOperationNext()
        // Navigation is returned only after both values have been set.
        return navMethod.navigate(navOp)

    }
}
