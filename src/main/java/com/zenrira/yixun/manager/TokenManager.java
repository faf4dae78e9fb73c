/*
 * Keeps the login token in memory in a lazily created singleton; "" until a token is set.
 */
package com.zenrira.yixun.manager;

/**
 * The login token in memory (callers keep the copy in the "MyPrefs" preferences). Never null.
 */
public class TokenManager {
    private static TokenManager instance;
    /**
     * volatile, so a token set on a network thread is seen at once by readers on other threads.
     */
    private volatile String token = "";

    public static synchronized TokenManager getInstance() {
        if (instance == null) instance = new TokenManager();
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // A null token is stored as "", so readers never need a null check.
        this.token = token == null ? "" : token;
    }
}
