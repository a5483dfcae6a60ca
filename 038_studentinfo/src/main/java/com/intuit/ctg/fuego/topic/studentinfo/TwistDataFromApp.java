/*
 * Sets the LaunchOptimizerInd flag when the user leaves certain student-info screens with a
 * matching outcome. twist reads the previous screen id from the client context and the outcome
 * from the data's _Outcome.value, then checks the pair against three screen lists, each tied to
 * one outcome. On a match it writes "true" to LaunchOptimizerInd. It also records that path in the
 * caller's modifiedFields list and in the data's own _Modified array, which getModified fetches or
 * creates. The data object is changed in place and returned.
 */
package com.intuit.ctg.fuego.topic.studentinfo;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.intuit.servicespatterns.sharedcontent.JsonNodeUtil;
import com.intuit.sok.fuego.model.FuegoData;
import com.intuit.sok.fuego.model.MefPath;
import com.intuit.sok.interview.model.ClientContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;

import static com.intuit.sok.util.DataUtils.getPathValueAsString;
import static com.intuit.sok.util.DataUtils.newArrayNode;
import static com.intuit.sok.util.DataUtils.setPathValue;

public class TwistDataFromApp {

    /**
     * Supplied by the caller and used for debug and info tracing of each decision.
     */
    private Logger logger;


    public static final String _OUTCOME = "_Outcome.value";
    public static final String DONE_WITH_FLOW = "doneWithFlow";
    public static final String DONE_WITH_MCUI = "doneWithMCUI";
    public static final String BACK = "BACK";
    public static final String _MODIFIED = "_Modified";
    public static final String LAUNCH_OPTIMIZER_IND_PATH =
            "returns.IRS1040.Return.ReturnData.EducationTuitionAndFeesSummary.LaunchOptimizerInd";

    public TwistDataFromApp(Logger logger) {
        this.logger = logger;
    }

    /**
     * Screens that set the flag only when the outcome is doneWithFlow.
     */
    private static final List<String> SCREENS_TO_LAUNCH_OPTIMIZER_DONE_WITH_FLOW = Arrays.asList(
            "S1040PERbform1098t_playerdialog",
            "studentinfo-gateway-views-0",
            "studentinfo-tp-book-expenses-views-0",
            "studentinfo-sp-book-expenses-views-0",
            "studentinfo-dp-book-expenses-views-0",
            "studentinfo-tp-scholarship-and-grant-views-0",
            "studentinfo-sp-scholarship-and-grant-views-0",
            "studentinfo-dp-scholarship-and-grant-views-0",
            "studentinfo-tp-receive-scholarship-views-0",
            "studentinfo-sp-receive-scholarship-views-0",
            "studentinfo-dp-receive-scholarship-views-0"
    );

    private static final List<String> SCREENS_TO_LAUNCH_OPTIMIZER_BACK = Arrays.asList(
            "studentinfo-tp-education-info-views-0",
            "studentinfo-sp-education-info-views-0",
            "studentinfo-dp-education-info-views-0"
    );

    private static final List<String> SCREENS_TO_LAUNCH_OPTIMIZER_DONE_WITH_MCUI = Collections.singletonList(
            "studentinfo-1098t-mcui-views-0"
    );

    public FuegoData twist(FuegoData fuegoData, List<MefPath> modifiedFields, ClientContext clientContext) {
        String previousScreenId = clientContext.getScreenId();
        String outcome = getPathValueAsString(fuegoData, _OUTCOME);
        logger.debug("previousScreenId: {}, outcome: {}",
                previousScreenId,
                outcome);

        // && binds tighter than ||, so each outcome is paired only with its own list. For example,
        // BACK from studentinfo-tp-education-info-views-0 matches, but doneWithFlow from that same
        // screen does not.
        if (outcome.equals(DONE_WITH_FLOW) && SCREENS_TO_LAUNCH_OPTIMIZER_DONE_WITH_FLOW.contains(previousScreenId) ||
                outcome.equals(BACK) && SCREENS_TO_LAUNCH_OPTIMIZER_BACK.contains(previousScreenId) ||
                outcome.equals(DONE_WITH_MCUI) && SCREENS_TO_LAUNCH_OPTIMIZER_DONE_WITH_MCUI.contains(previousScreenId)) {
            logger.info("Setting LaunchOptimizerInd to true for previous screen id: {} outcome: {}",
                    previousScreenId,
                    outcome);

            setPathValue(fuegoData, LAUNCH_OPTIMIZER_IND_PATH, "true");
            // The path is appended without checking for an existing entry, so each qualifying call
            // adds it again. The caller's list must accept additions.
            modifiedFields.add(new MefPath(LAUNCH_OPTIMIZER_IND_PATH));

            Optional<ArrayNode> modified = getModified(fuegoData);
            modified.ifPresent(jsonNodes -> jsonNodes.add(LAUNCH_OPTIMIZER_IND_PATH));

            logger.debug("updated modifiedFields: {}, updated modified: {}",
                    modifiedFields,
                    modified);
        }
        return fuegoData;
    }

    /**
     * Returns the data's _Modified array. When it is absent, an empty one is created and stored
     * first, so later additions land in the data itself. A null argument yields an empty Optional.
     */
    public Optional<ArrayNode> getModified(FuegoData fuegoData) {
        Optional<ArrayNode> result;

        if (fuegoData == null) {
            result = Optional.empty();
        } else {
            Optional<ArrayNode> modified = JsonNodeUtil.asArrayNode(fuegoData, _MODIFIED);

            if (modified.isPresent()) {
                result = modified;
            } else {
                ArrayNode newModified = newArrayNode();
                setPathValue(fuegoData, _MODIFIED, newModified);
                result = Optional.of(newModified);
            }
        }

        return result;
    }

}
