package com.intuit.ctg.fuego.topic.childtaxcredit

import com.intuit.navigator.core.navlist.NavList
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.navigator.interview.dsl.interviewNavList
import com.intuit.sok.interview.topic.TopicContext

class InterviewTopicNavList {
    /**
     * Each call builds the list from NavListConfig using the supplied config.
     */
    fun getNavList(config: InterviewNavConfig): NavList<TopicContext> = interviewNavList(config, NavListConfig).build()
}
