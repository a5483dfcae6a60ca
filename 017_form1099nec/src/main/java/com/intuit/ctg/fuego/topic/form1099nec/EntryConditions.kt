/*
 * Registers HardStopCondition through includeIf on the supplied conditions block, and
 * ViewEntryConfig applies this block to its view entry.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

object EntryConditions : (ConditionsDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
	override fun invoke(conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>) {
		conditions.includeIf(
			HardStopCondition
		)
	}
}
