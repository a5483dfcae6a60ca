package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object NavView18 : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  @Suppress("ktlint")
  override fun invoke(p1: InterviewNavEntryDSL<String, TopicContext>): Unit {
    // Hands this entry to its conditions so they can assign its bindings.
    p1.conditions(
      NavConditions18(p1)
    )
  }
}
