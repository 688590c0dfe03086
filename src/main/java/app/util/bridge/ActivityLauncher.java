/*
 * Holds two launch entry points with empty bodies, so neither starts an activity or reads its
 * arguments.
 */
package app.util.bridge;

import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;

import us.zoom.proguard.qk;
import us.zoom.proguard.zx2;
import us.zoom.uicommon.activity.ZMActivity;

public final class ActivityLauncher {

    public static void launchActivity(qk session, ZMActivity activity,
                                      ZmContextGroupSessionType type) {}

    /**
     * Takes the same arguments plus an extra value, and likewise returns without acting.
     */
    public static void launchActivityWithExtra(qk session, ZMActivity activity,
                                               ZmContextGroupSessionType type,
                                               zx2 extra) {}
}
