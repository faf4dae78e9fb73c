/*
 * Passes one (value, title) pair between screens through a lazily created singleton. Five alias
 * methods all forward to setContent, so whichever is called last sets what the next screen reads.
 */
package com.zenrira.yixun.manager;

/**
 * Hands a (value, title) pair to the next screen: ContentActivity shows the content or URL under the
 * title, PaymentSuccesseActivity the paid card, OpeningPagesActivity the chosen category.
 */
public class StatisticsManager {
    private static StatisticsManager instance;
    private String value = "";
    private String title = "";

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) instance = new StatisticsManager();
        return instance;
    }

    /**
     * Overwrites both fields together, so a value from one screen cannot pair with a title from
     * another.
     */
    public void setContent(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public void record(String value, String title) {
        setContent(value, title);
    }

    public void track(String value, String title) {
        setContent(value, title);
    }

    public void trackEvent(String value, String title) {
        setContent(value, title);
    }

    public void reportEvent(String value, String title) {
        setContent(value, title);
    }

    public void logEvent(String value, String title) {
        setContent(value, title);
    }

    /**
     * Returns the first argument of setContent; getCategory returns the second.
     */
    public String getDramaTitle() {
        return value;
    }

    public String getCategory() {
        return title;
    }
}
