// Stand-in for the host's TaskUtils: builds the models of a tax-engine request and call.
package com.intuit.sok.interview.task.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.baseke.model.UuidProvider;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.JobData;
import com.intuit.sok.interview.tke.model.TkeModel;
import com.intuit.sok.interview.tke.model.calltke.CallTkeModel;
import javaslang.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class TaskUtils {

    private TaskUtils() {
    }

    /**
     * The request model of the job's MEF data, each value it asks for answered with the value the job's
     * return holds at that path (a path the return lacks stays empty); the stand-in engine reads no other
     * setting and calculates nothing.
     */
    public static TkeModel createTkeModel(JobData jobData, boolean useV2Completeness, List<String> completenessTopics,
                                          String violations, UuidProvider uuidProvider, boolean filtered,
                                          boolean metadata, boolean calculate) {
        JsonNode request = jobData.getMefDataStructure().get();
        JsonNode data = jobData.getData() == null ? null : jobData.getData().get();
        return new TkeModel(new MefData(request == null ? null : answer(request.deepCopy(), data == null ? MissingNode.getInstance() : data)));
    }

    /** Fills the request's empty objects with the values at the same paths in the data. */
    private static JsonNode answer(JsonNode request, JsonNode data) {
        if (request instanceof ObjectNode) {
            ObjectNode fields = (ObjectNode) request;
            List<String> names = new ArrayList<>();
            fields.fieldNames().forEachRemaining(names::add);
            names.forEach(name -> {
                JsonNode asked = fields.get(name);
                JsonNode value = data.path(name);
                if (asked.isObject() && asked.isEmpty() && !value.isMissingNode()) {
                    fields.set(name, value);
                } else {
                    answer(asked, value);
                }
            });
        }
        return request;
    }

    /** The call model of the request; the stand-in engine changes no completion list and reports no violation. */
    public static CallTkeModel createCallTkeModel(JobData jobData, String request, boolean calculate,
                                                  Function3<MefData, CompletenessInfo, Boolean, ?> completionLists,
                                                  Function<FuegoData, ?> legacyViolationAgencies,
                                                  boolean omitLegacyViolations) {
        return new CallTkeModel(request);
    }
}
