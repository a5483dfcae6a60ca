/*
 * Sets an entry's rules: IncomeLandingPredicate decides inclusion from the nav list, and
 * IncomeLandingOfferingExclude adds the exclusion for offerings other than the fixed one.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

class IncomeLandingConditions(private val navList: InterviewTopicNavList) : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
        conditions.includeIf(IncomeLandingPredicate(navList))
        conditions.excludeIf(IncomeLandingOfferingExclude())
    }
}
