package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.core.NavData
import com.intuit.sok.interview.topic.TopicContext

object NotBackwardCondition : (NavData<TopicContext>) -> Boolean {
    // True unless the user is navigating backward
    override fun invoke(navData: NavData<TopicContext>): Boolean = navData.operation.direction.toString() != "Backward"
}
