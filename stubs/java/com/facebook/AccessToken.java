package com.facebook;

/** Stand-in for the Facebook login SDK (not served on Maven Central): no Facebook account is reachable here, so a login ends as cancelled. */
public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
