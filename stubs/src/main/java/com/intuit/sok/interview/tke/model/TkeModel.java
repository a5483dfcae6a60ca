// Stand-in for the host's TkeModel: what a tax-engine request is built from, the MEF data sent.
package com.intuit.sok.interview.tke.model;

import com.intuit.sok.fuego.model.MefData;

public class TkeModel {

    private final MefData mefData;

    public TkeModel(MefData mefData) {
        this.mefData = mefData;
    }

    public MefData getMefData() {
        return mefData;
    }
}
