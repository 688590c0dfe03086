/*
 * Static hooks that take an activity listener but never read it: the three boolean queries always
 * return false, and the resume and pause hooks return without effect.
 */
package app.activity.hooks;

import com.belrozo.videobox.SimpleActivity;

public final class ActivityHooks {

    public static boolean isActionAllowed(SimpleActivity.ActivityListener listener) {
        return false;
    }

    public static boolean shouldShowPrompt(SimpleActivity.ActivityListener listener) {
        return false;
    }

    public static void onActivityResume(SimpleActivity.ActivityListener listener) {
    }

    public static void onActivityPause(SimpleActivity.ActivityListener listener) {
    }

    public static boolean shouldFinish(SimpleActivity.ActivityListener listener) {
        return false;
    }
}
