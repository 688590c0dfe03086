package com.facebook.login;

/** Stand-in for the Facebook login SDK (not served on Maven Central): no Facebook account is reachable here, so a login ends as cancelled. */
public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
