// Stand-in for the host's CallTkeTaskResult: the MEF data the tax engine answered.
package com.intuit.sok.interview.tke.model.calltke;

import com.intuit.sok.fuego.model.MefData;

public class CallTkeTaskResult {

    private final MefData mefData;

    public CallTkeTaskResult(MefData mefData) {
        this.mefData = mefData;
    }

    public MefData mefData() {
        return mefData;
    }
}
