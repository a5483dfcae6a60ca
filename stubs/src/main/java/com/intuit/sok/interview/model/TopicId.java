// Stand-in for the host's TopicId: a topic's id, the package segment of the topic.
package com.intuit.sok.interview.model;

public class TopicId {

    private final String id;

    public TopicId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
