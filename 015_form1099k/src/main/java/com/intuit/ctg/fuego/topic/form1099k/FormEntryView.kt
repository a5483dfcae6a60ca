/*
 * Attaches OtherBindingsConditions to the 1099-K form entry. The conditions are built on this view
 * and invoked with the block's conditions receiver.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal object FormEntryView : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  override operator fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
  view.conditions { OtherBindingsConditions(view)(this) }
  }
}
