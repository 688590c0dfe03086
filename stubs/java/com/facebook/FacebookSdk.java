package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook login SDK (not served on Maven Central): no Facebook account is reachable here, so a login ends as cancelled. */
public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }
}
