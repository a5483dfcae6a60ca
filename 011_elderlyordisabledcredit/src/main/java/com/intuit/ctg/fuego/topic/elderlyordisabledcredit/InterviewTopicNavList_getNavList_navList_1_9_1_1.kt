package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.NavData
import com.intuit.navigator.dsl.ConditionsDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

internal class InterviewTopicNavList_getNavList_navList_1_9_1_1(
  private val conditions: ConditionsDSL<InterviewNavConfig, String, TopicContext>,
  private val view: InterviewNavEntryDSL<String, TopicContext>
) : (NavData<TopicContext>) -> Boolean {
  /**
   * Decides inclusion for this screen from its own bound fields and the user's relevant fields;
   * nothing is kept between calls.
   */
  override fun invoke(it: NavData<TopicContext>): Boolean {
      val dsl: ConditionsDSL<InterviewNavConfig, String, TopicContext> = conditions
      // Read on every call, so it sees the bindings set after registration.
      val relevantBindings: Collection<String> = view.bindings
      val relevantFields: Set<String> = it.userData.relevantFields
      return dsl.relevant(relevantBindings, relevantFields)
  }
}
