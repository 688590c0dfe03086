// Stand-in for the meeting SDK's internal device helpers us.zoom.proguard.DeviceUtils (SDK not
// available): a tablet is a screen at least 600dp wide on its smallest side.
package us.zoom.proguard;

import android.content.Context;

public final class DeviceUtils {
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
