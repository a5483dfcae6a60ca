/*
 * Entry handler for the lawsuit back wages screen. It passes a LawsuitBackWagesConditions built on
 * this same view to view.conditions.
 */
package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object LawsuitBackWagesView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>): Unit {
    // Hands this entry to its conditions so they can assign its bindings.
    view.conditions(
      LawsuitBackWagesConditions(view)
    )
  }
}
