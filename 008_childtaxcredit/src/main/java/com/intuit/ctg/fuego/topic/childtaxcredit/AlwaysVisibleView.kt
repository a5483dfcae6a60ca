/*
 * Supplies a reusable nav-entry block whose only condition is always(), with no data checks.
 */
package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.sok.interview.topic.TopicContext

val AlwaysVisibleView: InterviewNavEntryDSL<String, TopicContext>.() -> Unit = {
  conditions {
    this.always()
  }
}
