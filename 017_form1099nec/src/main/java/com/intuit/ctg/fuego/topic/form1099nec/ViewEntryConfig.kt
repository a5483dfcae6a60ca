/*
 * Attaches EntryConditions to a view entry, so its inclusion follows the HardStopF1099NEC check in
 * HardStopCondition.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

object ViewEntryConfig : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
	override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
		view.conditions(EntryConditions)
	}
}
