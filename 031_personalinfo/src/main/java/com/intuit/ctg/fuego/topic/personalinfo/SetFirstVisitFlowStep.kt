/*
 * A navigation step that stores the id of FlowIds.FIRST_VISIT_FLOW under the "currentFlow.id" key
 * through setPiTopicUeData, then continues the flow by returning navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.ctg.fuego.topic.personalinfo.navlist.FlowIds
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

class SetFirstVisitFlowStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        // The key is passed to setPiTopicUeData as one literal string, dot included, and the value
        // is whatever id FIRST_VISIT_FLOW carries.
        navData.setPiTopicUeData("currentFlow.id", FlowIds.FIRST_VISIT_FLOW.id)
        return navMethod.navigate()
    }
}
