// Stand-in for the host's MefData: the data document as the tax engine answers it.
package com.intuit.sok.fuego.model;

import com.fasterxml.jackson.databind.JsonNode;

public class MefData extends FuegoData {

    public MefData(JsonNode node) {
        super(node);
    }

    @Override
    public MefData copy() {
        return new MefData(get().deepCopy());
    }

    /** The same document, not a copy: writes through it reach the data. */
    public static MefData valueOf(FuegoData data) {
        return new MefData(data.get());
    }
}
