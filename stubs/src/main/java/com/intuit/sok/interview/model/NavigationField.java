// Stand-in for the host's NavigationField: the nav-list entry the answer goes to.
package com.intuit.sok.interview.model;

public class NavigationField {

    private final String id;
    private final String pageId;
    private final String type;

    public NavigationField(String id, String pageId, String type) {
        this.id = id;
        this.pageId = pageId;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getPageId() {
        return pageId;
    }

    public String getType() {
        return type;
    }
}
