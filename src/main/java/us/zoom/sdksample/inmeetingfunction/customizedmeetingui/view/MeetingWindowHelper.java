package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

/**
 * The floating meeting window shown while the meeting runs behind another screen. It needs the
 * overlay permission (the meeting screen asks for it); without it no window shows.
 */
public class MeetingWindowHelper {

    public static final int REQUEST_SYSTEM_ALERT_WINDOW = 1003;

    private static MeetingWindowHelper mInstance;
    private boolean showing;

    public static synchronized MeetingWindowHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingWindowHelper();
        }
        return mInstance;
    }

    public void showMeetingWindow(Activity activity) {
        showing = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public void hiddenMeetingWindow(boolean destroy) {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    public void onActivityResult(int requestCode, Activity activity) {
        if (requestCode == REQUEST_SYSTEM_ALERT_WINDOW
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity))) {
            showMeetingWindow(activity);
        }
    }
}
