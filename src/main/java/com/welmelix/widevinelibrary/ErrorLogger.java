package com.welmelix.widevinelibrary;

import android.util.Log;

/**
 * Error log of the signer's checks (padding, salt and key errors).
 */
public class ErrorLogger {
    private static final String logTag = "welmelix_error";

    public static void log(String message) {
        Log.e(logTag, message);
    }
}
