/*
 * A navigation step that writes the string "true" under "isTTUAppNonCKUser", the key
 * ClearTtuAppNonCkUserStep sets back to an empty string, then continues the flow through
 * navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class SetTtuAppNonCkUserStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext>  {
        navData.setPiTopicUeData("isTTUAppNonCKUser", "true")
        // navigate is called only after the write, and its EntryResult is returned unchanged.
        return navMethod.navigate()
    }
}
