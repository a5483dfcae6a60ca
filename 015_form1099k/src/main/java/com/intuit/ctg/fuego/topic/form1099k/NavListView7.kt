package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object NavListView7 : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  override operator fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
  // Leaves the conditions block empty, so this entry adds no include rule.
  view.conditions {  }
  }
}
