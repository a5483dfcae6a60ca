/*
 * A navigation step, visible only inside its own module because it is internal, that writes the
 * string "true" under "AddressValidationEnabled" and then continues the flow through
 * navMethod.navigate().
 */
package com.intuit.ctg.fuego.topic.personalinfo

import com.intuit.ctg.fuego.topic.personalinfo.extensions.setPiTopicUeData
import com.intuit.navigator.core.NavData
import com.intuit.navigator.core.navlist.EntryResult
import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.core.navlist.NavMethods
import com.intuit.sok.interview.topic.TopicContext

internal class EnableAddressValidationStep {
    suspend operator fun invoke(
        navMethod: NavMethods<TopicContext>,
        navList: NavList<TopicContext>,
        navData: NavData<TopicContext>
    ): EntryResult<TopicContext> {
        navData.setPiTopicUeData("AddressValidationEnabled", "true")
        // The flag is written before navigate is called, and navigate's EntryResult is returned
        // unchanged.
        return navMethod.navigate()
    }
}
