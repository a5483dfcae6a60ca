// Stand-in for the host's CompletenessInfo: the relevant and incomplete fields the tax engine reports.
package com.intuit.sok.interview.model;

import com.intuit.sok.fuego.model.MefPath;

import java.util.List;

public class CompletenessInfo {

    private final List<MefPath> relevantList;
    private final List<MefPath> incompleteList;

    public CompletenessInfo(List<MefPath> relevantList, List<MefPath> incompleteList) {
        this.relevantList = relevantList;
        this.incompleteList = incompleteList;
    }

    public List<MefPath> getRelevantList() {
        return relevantList;
    }

    public List<MefPath> getIncompleteList() {
        return incompleteList;
    }
}
