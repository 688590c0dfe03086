// Stand-in for the meeting SDK's internal activity stack us.zoom.proguard.sw0 (SDK not available):
// the live activities in start order; a(name) gives the latest one of that class.
package us.zoom.proguard;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class sw0 {
    private static final sw0 INSTANCE = new sw0();
    public final List<Activity> activities = new ArrayList<>();

    public static sw0 b() {
        return INSTANCE;
    }

    public Activity a(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
