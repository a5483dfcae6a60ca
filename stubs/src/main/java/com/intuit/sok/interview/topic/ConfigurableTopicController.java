// Stand-in for the host's ConfigurableTopicController: the base of the topic controllers, and the
// controller of a topic that has none of its own.
package com.intuit.sok.interview.topic;

public class ConfigurableTopicController extends AbstractTopicController {
}
