package us.zoom.sdksample.inmeetingfunction.zoommeetingui;

import android.content.Context;

/**
 * Meeting UI settings chosen on the settings screen: whether my video comes from an external
 * source instead of the camera.
 */
public class ZoomMeetingUISettingHelper {

    public static boolean useExternalVideoSource = false;

    public static boolean changeVideoSource(boolean useExternal, Context context) {
        useExternalVideoSource = useExternal;
        return true;
    }
}
