/*
 * A navigation step that writes an empty string under each key listed in ExperimentIds.CLEAR_KEYS
 * through setPiTopicUeData, then continues the flow by returning navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.ExperimentIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class ClearExperimentKeysStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        // Keys are written one by one in the order CLEAR_KEYS yields them; if the collection is
        // empty, nothing is written and navigation still proceeds.
        ExperimentIds.CLEAR_KEYS.forEach {navData.setPiTopicUeData(it, "")}
        return navMethod.navigate()
    }
}
