// Stand-in for the host's TaskUtils: builds the models of a tax-engine request and call.
package com.intuit.sok.interview.task.util;

import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefData;
import com.intuit.sok.interview.baseke.model.UuidProvider;
import com.intuit.sok.interview.model.CompletenessInfo;
import com.intuit.sok.interview.model.JobData;
import com.intuit.sok.interview.tke.model.TkeModel;
import com.intuit.sok.interview.tke.model.calltke.CallTkeModel;
import javaslang.Function3;

import java.util.List;
import java.util.function.Function;

public final class TaskUtils {

    private TaskUtils() {
    }

    /** The request model of the job's MEF data; the stand-in engine reads no other setting. */
    public static TkeModel createTkeModel(JobData jobData, boolean useV2Completeness, List<String> completenessTopics,
                                          String violations, UuidProvider uuidProvider, boolean filtered,
                                          boolean metadata, boolean calculate) {
        return new TkeModel(jobData.getMefDataStructure());
    }

    /** The call model of the request; the stand-in engine changes no completion list and reports no violation. */
    public static CallTkeModel createCallTkeModel(JobData jobData, String request, boolean calculate,
                                                  Function3<MefData, CompletenessInfo, Boolean, ?> completionLists,
                                                  Function<FuegoData, ?> legacyViolationAgencies,
                                                  boolean omitLegacyViolations) {
        return new CallTkeModel(request);
    }
}
