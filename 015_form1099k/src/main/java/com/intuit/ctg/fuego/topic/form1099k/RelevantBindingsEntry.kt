/*
 * Includes an interview entry only when two things hold. relevant() must accept the schedule and
 * form-type bindings set below against the user's relevant fields. Also, isCallingFromTopics must
 * report false for this navigation.
 */
package com.intuit.ctg.fuego.topic.form1099k

import com.intuit.ctg.fuego.topic.form1099k.completeness.Bindings
import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL
import com.intuit.navigator.interview.dsl.relevant
import com.intuit.sok.interview.topic.TopicContext

class RelevantBindingsEntry(val topicNavList: InterviewTopicNavList) : (InterviewNavEntryDSL<String, TopicContext>) -> Unit {
    override fun invoke(view: InterviewNavEntryDSL<String, TopicContext>) {
        view.conditions {
            includeIf { navData ->
                relevant(this, view.bindings, navData.userData.relevantFields) && !topicNavList.isCallingFromTopics(navData)
            }
            // These bindings are set inside the conditions block after includeIf. The predicate
            // reads view.bindings on each evaluation, so it checks this list.
            view.bindings = listOf(
                Bindings.IS_SCHEDULE_C.id,
                Bindings.IS_SCHEDULE_D.id,
                Bindings.IS_SCHEDULE_E.id,
                Bindings.IS_SCHEDULE_F.id,
                Bindings.IS_FORM4835.id,
                Bindings.IS_PERSONAL_PROPERTY_RENTAL.id,
                Bindings.IS_OTHER.id,
                Bindings.IS_HOBBY.id
            )
        }
    }
}
