/*
 * Entry handler for the tips eligibility question. Inside the conditions block it builds
 * TipsEligibilityQuestionConditions for this view and runs it with the block's receiver.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object TipsEligibilityQuestionView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  override operator fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
  // A singleton is enough here because the block needs only the view, not a navList.
  view.conditions {TipsEligibilityQuestionConditions(view)(this) }
  }
}
