/*
 * Holds a single list type and title in a lazily created singleton. Each log call overwrites both,
 * so the screen that reads them sees the last pair written.
 */
package com.zenrira.yixun.manager;

/**
 * Hands a list type and its title to the next ranking screen.
 */
public class ActionLogManager {
    private static ActionLogManager instance;
    /**
     * Defaults to 1 when nothing has been logged yet.
     */
    private int type = 1;
    private String title = "";

    public static synchronized ActionLogManager getInstance() {
        if (instance == null) instance = new ActionLogManager();
        return instance;
    }

    public void log(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
