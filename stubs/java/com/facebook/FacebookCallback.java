package com.facebook;

/** Stand-in for the Facebook login SDK (not served on Maven Central): no Facebook account is reachable here, so a login ends as cancelled. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
