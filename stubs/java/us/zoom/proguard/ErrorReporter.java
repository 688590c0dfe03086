// Stand-in for the meeting SDK's internal ErrorReporter (SDK not available): logs the error.
package us.zoom.proguard;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Throwable t) {
        Log.e("ErrorReporter", String.valueOf(t), t);
    }
}
