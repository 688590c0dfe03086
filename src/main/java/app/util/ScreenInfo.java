package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The activity's screen, as the player reports it. */
public final class ScreenInfo {
    private ScreenInfo() {
    }

    public static DisplayMetrics measure(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    /** "width x height @ density", e.g. "1080x1920@2.75". */
    public static String describe(DisplayMetrics metrics) {
        return metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.density;
    }
}
