package com.intuit.ctg.fuego.topic.svirecommendation.model;

/**
 * Construct to hold the path of the data in the filing to be returned
 */
public class ReturnDataPath {
    private final String path;

    public ReturnDataPath(String path) {
        this.path = path;
    }

    /**
     * Returns a new path and leaves this one unchanged: "a.b" add "c" gives "a.b.c".
     */
    public ReturnDataPath add(final String addend) {
        return new ReturnDataPath(String.join(".", path, addend));
    }

    @Override
    public String toString() {
        return path;
    }

    public static ReturnDataPath from(final String path) {
        return new ReturnDataPath(path);
    }
}
