// Stand-in for the nav-list library's interview Provider, the third part of an InterviewNavConfig.
package com.intuit.navigator.interview

import com.intuit.navigator.interview.dsl.InterviewNavEntryDSL

/** The host's side of a navigation: the entries shown so far and the runner of the host actions entries name. */
class Provider @JvmOverloads constructor(
    val history: Collection<String> = emptyList(),
    val actions: ActionRunner = ActionRunner {}
)

/** Runs the host action an action entry names, with its args, when navigation passes it. */
fun interface ActionRunner {
    fun run(action: InterviewNavEntryDSL<*, *>)
}
