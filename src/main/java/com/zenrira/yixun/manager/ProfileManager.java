/*
 * Stores the index of the tab MainActivity shows, in a lazily created singleton.
 */
package com.zenrira.yixun.manager;

/**
 * Keeps the index of the tab MainActivity shows.
 */
public class ProfileManager {
    private static ProfileManager instance;
    private int pageStyle;

    public static synchronized ProfileManager getInstance() {
        if (instance == null) instance = new ProfileManager();
        return instance;
    }

    /**
     * The only access to pageStyle shown here is this setter.
     */
    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }
}
