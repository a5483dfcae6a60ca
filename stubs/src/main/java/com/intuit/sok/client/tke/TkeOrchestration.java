// Stand-in for the host's TkeOrchestration: the plan of one tax-engine call (the stand-in engine needs none).
package com.intuit.sok.client.tke;

public class TkeOrchestration {
}
