// Stand-in for the meeting SDK's internal dimension helpers us.zoom.proguard.DimensionUtils (SDK not
// available): dp/px conversions and the display's width and orientation.
package us.zoom.proguard;

import android.content.Context;
import android.content.res.Configuration;

public final class DimensionUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A pixel size in dp. */
    public static int convertDimension(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isPortraitMode(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
