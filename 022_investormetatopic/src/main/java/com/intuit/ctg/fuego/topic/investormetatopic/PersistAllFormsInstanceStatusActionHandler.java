/*
 * Builds a map from instanceId to the reviewed flag for every instance found in the divInstances
 * and intInstances arrays of Fuego data. It then stores that map under formInstanceStatuses in the
 * topic's UE data node. A new object is built on each call and set at that path, holding only
 * instances present at that moment.
 */
package com.intuit.ctg.fuego.topic.investormetatopic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.interview.model.UeData;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandler;
import com.intuit.sok.interview.model.navigation.actionhandler.TopicSpecificActionHandlerArgs;
import com.intuit.sok.navalgorithm.prioritylist.PriorityListEntry;
import com.intuit.sok.util.DataUtils;

/**
 * Persist the forms instance status into UE Data.
 */
public class PersistAllFormsInstanceStatusActionHandler extends TopicSpecificActionHandler {
  /**
   * The paths are visited in this order. Because ObjectNode.set replaces an existing key, an
   * instanceId present in both arrays keeps its intInstances entry.
   */
  private static final String[] FORM_INSTANCE_DATA_PATHS = {"divInstances", "intInstances"};
  public static final String FORM_INSTANCE_STATUS_REVIEWED_PATH = "reviewed";
  public static final String FORM_INSTANCE_STATUS_ID_PATH = "instanceId";
  public static final String FORM_INSTANCE_STATUSES_UEDATA_PATH = "formInstanceStatuses";
  private final TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs;

  public PersistAllFormsInstanceStatusActionHandler(TopicSpecificActionHandlerArgs topicSpecificActionHandlerArgs) {
    this.topicSpecificActionHandlerArgs = topicSpecificActionHandlerArgs;
  }

  @Override
  public void handleAction(PriorityListEntry priorityListEntry) {
    persistAllStatusesToUeData();
  }

  /**
   * Persist all statuses in CSM data to UE data.
   */
  private void persistAllStatusesToUeData() {
    UeData ueData = topicSpecificActionHandlerArgs.getUeData();
    FuegoData fuegoData = topicSpecificActionHandlerArgs.getFuegoData();
    ObjectNode instanceStatusesUeDataNode = DataUtils.newObjectNode();

    for (String formInstanceDataPath : FORM_INSTANCE_DATA_PATHS) {
      JsonNode formInstances = fuegoData.getPathValue(formInstanceDataPath);

      // A path whose node is empty or is not an array adds nothing.
      if (!formInstances.isEmpty() && formInstances.isArray()) {
        for (JsonNode formInstance : formInstances) {
          // The id is read with asText, so instance {"instanceId":"7","reviewed":true} becomes key
          // "7" mapped to {"reviewed":true}.
          instanceStatusesUeDataNode.set(formInstance.get(FORM_INSTANCE_STATUS_ID_PATH).asText(),
              mapCsmInstanceToUeDataInstance(formInstance));
        }
      }
    }
    // The path is relative to the topic node, not a full topics.* path like the ones in the other
    // handlers.
    DataUtils.setPathValue(ueData.getTopicNode(), FORM_INSTANCE_STATUSES_UEDATA_PATH, instanceStatusesUeDataNode);
  }

  /**
   * Maps CSM instance data to UE data instance
   */
  private ObjectNode mapCsmInstanceToUeDataInstance(JsonNode csmInstance) {
    // asBoolean turns JSON true into true and the text "true" into true; most other values, such
    // as "yes", become false.
    return DataUtils.newObjectNode()
        .put(FORM_INSTANCE_STATUS_REVIEWED_PATH,
            csmInstance.get(FORM_INSTANCE_STATUS_REVIEWED_PATH).asBoolean());
  }
}
