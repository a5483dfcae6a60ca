package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.experimentBeacon
import com.intuit.ctg.fuego.topic.personalinfo.extensions.experimentData
import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.ExperimentIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

/**
 * Action callback that copies all experiment/beacon data from the data-model into the
 * UeData store under the `personalinfo` root.
 *
 * Destination paths live in [ExperimentIds].
 */
suspend fun populateExperimentUeData(
    navMethod: NavMethods<TopicContext>,
    navData: NavData<TopicContext>
): EntryResult<TopicContext> {
    // Recipe values come from the model's experimentation subtree and beacons from
    // experimentationBeacon; both are written under the personalinfo root.
    for ((ueDataKey, modelKey) in ExperimentIds.DATA_RECIPES) {
        navData.setPiTopicUeData(ueDataKey, navData.experimentData(modelKey))
    }
    for ((ueDataKey, modelKey) in ExperimentIds.BEACON_IDS) {
        navData.setPiTopicUeData(ueDataKey, navData.experimentBeacon(modelKey))
    }
    // Navigation always proceeds; any write whose store is absent is skipped.
    return navMethod.navigate()
}
