// Stand-in for the nav-list library's flow participation: one flow an entry takes part in ("*" = every flow).
package com.intuit.navigator.interview.flows

class FlowParticipation(val flowId: String)
