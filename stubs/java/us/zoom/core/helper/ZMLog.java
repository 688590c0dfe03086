// Stand-in for the meeting SDK's internal logger us.zoom.core.helper.ZMLog (SDK not available):
// writes to android.util.Log, formatting the message with its arguments when there are any.
package us.zoom.core.helper;

import android.util.Log;

public final class ZMLog {
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }
}
