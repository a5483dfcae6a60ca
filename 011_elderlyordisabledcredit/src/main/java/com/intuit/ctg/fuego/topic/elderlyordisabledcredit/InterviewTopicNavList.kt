/*
 * Builds the topic's navigation list by passing the caller's interview config and NavListConfig to
 * interviewNavList, then returning the built NavList over TopicContext.
 */
package com.intuit.ctg.fuego.topic.elderlyordisabledcredit

import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.sok.interview.topic.TopicContext

class InterviewTopicNavList {
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> = interviewNavList(config, NavListConfig).build()
}
