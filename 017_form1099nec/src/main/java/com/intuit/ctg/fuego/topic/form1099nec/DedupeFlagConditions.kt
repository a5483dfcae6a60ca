package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class DedupeFlagConditions : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        // The entry is included unless navigating backward, and no exclude rule is added.
        conditions.includeIf(NotBackwardCondition)
    }
}
