/*
 * Holds the agreement and privacy texts in a lazily created singleton. setContents replaces both
 * at once, and every getter returns one of the two fields, "" until the texts are stored.
 */
package com.zenrira.yixun.manager;

/**
 * The user agreement and privacy texts from /api/ad/getContent (CommonUtils.fetchAdContent).
 */
public class AccountManager2 {
    private static AccountManager2 instance;
    private String agreementContent = "";
    private String privacyContent = "";

    public static synchronized AccountManager2 getInstance() {
        if (instance == null) instance = new AccountManager2();
        return instance;
    }

    /**
     * The first argument becomes the agreement text and the second the privacy text; swapping them
     * swaps what both screens show.
     */
    public void setContents(String mainContent, String privacyContent) {
        this.agreementContent = mainContent;
        this.privacyContent = privacyContent;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public String getUserAgreement() {
        return agreementContent;
    }

    /**
     * Returns the agreement content itself, whatever form the server sent it in.
     */
    public String getAgreementUrl() {
        return agreementContent;
    }

    public String getPrivacyContent() {
        return privacyContent;
    }

    public String getPrivacyPolicy() {
        return privacyContent;
    }

    /**
     * Returns the same privacy text as getPrivacyContent.
     */
    public String getPrivacyUrl() {
        return privacyContent;
    }
}
