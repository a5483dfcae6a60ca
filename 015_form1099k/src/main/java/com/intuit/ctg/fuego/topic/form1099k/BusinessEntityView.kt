/*
 * Entry handler for the 1099-K business entity screen. It is a class rather than a singleton
 * because its conditions need the InterviewTopicNavList it is constructed with.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

internal class BusinessEntityView(private val navList: InterviewTopicNavList,
): (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
  override operator fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
  // Builds a new block on each call, sharing this view and navList.
  view.conditions {BusinessEntityConditions(view,navList)(this) }
  }
}
