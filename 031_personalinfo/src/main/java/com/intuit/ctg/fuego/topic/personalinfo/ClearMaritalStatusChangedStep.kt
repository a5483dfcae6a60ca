/*
 * A navigation step that writes an empty string under the "maritalStatusChanged" key through
 * setPiTopicUeData and then continues the flow by returning the result of navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class ClearMaritalStatusChangedStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        navData.setPiTopicUeData("maritalStatusChanged", "")
        // The write completes before navigate is called, and the EntryResult from navigate is
        // returned unchanged.
        return navMethod.navigate()
    }
}
