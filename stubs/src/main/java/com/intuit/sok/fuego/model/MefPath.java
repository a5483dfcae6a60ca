// Stand-in for the host's MefPath: a field path of the return data, compared by value.
package com.intuit.sok.fuego.model;

import java.util.Objects;

public class MefPath {

    private final String path;

    public MefPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MefPath && Objects.equals(path, ((MefPath) other).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    @Override
    public String toString() {
        return path;
    }
}
