package app.logging;

import android.util.Log;

// Only queries whether the tag is loggable; the message is never written.
public final class LogLevels {
    /**
     * On older Android releases isLoggable throws IllegalArgumentException for tags longer than 23
     * characters.
     */
    public static void isVerboseLoggable(String tag, String message) {
        Log.isLoggable(tag, Log.VERBOSE);
    }

    public static void isWarnLoggable(String tag, String message) {
        Log.isLoggable(tag, Log.WARN);
    }
}
