/*
 * A navigation step that writes an empty string under "isTTUAppNonCKUser", the key
 * SetTtuAppNonCkUserStep sets to "true", then continues the flow via navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class ClearTtuAppNonCkUserStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        navData.setPiTopicUeData("isTTUAppNonCKUser", "")
        // The value is written first; whatever EntryResult navigate produces is returned as is.
        return navMethod.navigate()
    }
}
