package com.welmelix.widevinelibrary;

import android.util.Log;

/**
 * Debug log of the download task's parameters.
 */
public class WelmelixLog {
    private static final String logTag = "welmelix_download";

    public static void log(String message) {
        Log.d(logTag, message);
    }
}
