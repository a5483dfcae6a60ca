/*
 * A navigation step that writes the string "true" under "showViolations", the key
 * ClearShowViolationsStep sets back to an empty string, then continues through
 * navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class SetShowViolationsStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        navData.setPiTopicUeData("showViolations", "true")
        // The write finishes before navigate runs; navigate's EntryResult is returned as is.
        return navMethod.navigate()
    }
}
