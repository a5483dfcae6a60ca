// Stand-in for the host's TopicController: the controller hooks the tax-engine request asks.
package com.intuit.sok.interview.topic;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.model.ClientContext;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.Direction;
import com.intuit.sok.interview.model.TopicId;

import java.util.List;
import java.util.Optional;

public interface TopicController {

    ClientContext getContext();

    boolean useV2Completeness();

    List<String> getCompletenessTopics(TopicId topicId);

    Optional<String> maybeAddTkeViolations(String cursor);

    boolean useFilteredTkeRequest(String cursor, Direction direction);

    CompletenessInfo maybeModifyCompletionLists(MefData mefData, CompletenessInfo completenessInfo, Boolean errorCheck);

    List<String> getLegacyViolationAgencies(FuegoData fuegoData);

    boolean omitLegacyViolations();
}
