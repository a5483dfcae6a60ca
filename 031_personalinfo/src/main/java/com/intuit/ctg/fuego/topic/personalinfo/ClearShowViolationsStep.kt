/*
 * A navigation step that writes an empty string under "showViolations", the same key
 * SetShowViolationsStep sets to "true", and then continues the flow through navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class ClearShowViolationsStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        navData.setPiTopicUeData("showViolations", "")
        // navigate runs only after the write, and its EntryResult is passed back as is.
        return navMethod.navigate()
    }
}
