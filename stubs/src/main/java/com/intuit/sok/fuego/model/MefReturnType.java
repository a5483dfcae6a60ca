// Stand-in for the host's MefReturnType: the return type a data document holds, such as IRS1040.
package com.intuit.sok.fuego.model;

public class MefReturnType {

    private final String type;

    public MefReturnType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
