package com.intuit.ctg.fuego.topic.form1099nec

import com.intuit.navigator.extras.action.ActionDSL
import com.intuit.navigator.interview.dsl.InterviewNavConfig
import com.intuit.sok.interview.topic.TopicContext

/**
 * The move action is gated by EntitlementNecStatusConditions, then records the NEC status and advances.
 */
object MoveActionConfig: (ActionDSL<InterviewNavConfig, String, TopicContext>) -> Unit {
    override fun invoke(move: ActionDSL<InterviewNavConfig, String, TopicContext>) {
        move.conditions(EntitlementNecStatusConditions)
        move.run(SetNecStatusAndNavigate())
    }
}
