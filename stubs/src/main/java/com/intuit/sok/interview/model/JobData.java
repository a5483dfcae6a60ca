// Stand-in for the host's JobData: one tax-engine job, the request and the data it works on.
package com.intuit.sok.interview.model;

import com.intuit.sok.client.tke.TkeOrchestration;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.topic.TopicController;

public class JobData {

    private TopicController topicController;
    private FuegoData data;
    private UeData ueData;
    private Direction direction;
    private TopicId topicId;
    private boolean topicTkeMetaDataEnabled;
    private MultiCopyElements multiCopyElements;
    private MefData mefDataStructure;
    private TkeOrchestration tkeOrchestration;

    /** The job's facts are set one by one after; the stand-in keeps nothing else of the request. */
    public JobData(RequestInfo requestInfo) {
    }

    public TopicController getTopicController() {
        return topicController;
    }

    public void setTopicController(TopicController topicController) {
        this.topicController = topicController;
    }

    public FuegoData getData() {
        return data;
    }

    public void setData(FuegoData data) {
        this.data = data;
    }

    public UeData getUeData() {
        return ueData;
    }

    public void setUeData(UeData ueData) {
        this.ueData = ueData;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public TopicId getTopicId() {
        return topicId;
    }

    public void setTopicId(TopicId topicId) {
        this.topicId = topicId;
    }

    public boolean isTopicTkeMetaDataEnabled() {
        return topicTkeMetaDataEnabled;
    }

    public void setTopicTkeMetaDataEnabled(boolean topicTkeMetaDataEnabled) {
        this.topicTkeMetaDataEnabled = topicTkeMetaDataEnabled;
    }

    public MultiCopyElements getMultiCopyElements() {
        return multiCopyElements;
    }

    public void setMultiCopyElements(MultiCopyElements multiCopyElements) {
        this.multiCopyElements = multiCopyElements;
    }

    /** The MEF data the job sends to the tax engine. */
    public MefData getMefDataStructure() {
        return mefDataStructure;
    }

    public void setMefDataStructure(MefData mefDataStructure) {
        this.mefDataStructure = mefDataStructure;
    }

    public TkeOrchestration getTkeOrchestration() {
        return tkeOrchestration;
    }

    public void setTkeOrchestration(TkeOrchestration tkeOrchestration) {
        this.tkeOrchestration = tkeOrchestration;
    }
}
