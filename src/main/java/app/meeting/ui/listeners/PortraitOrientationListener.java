/*
 * Locks the meeting activity into portrait when its view is clicked; Android may recreate the
 * activity on the change unless the activity handles configuration changes itself.
 */
package app.meeting.ui.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class PortraitOrientationListener implements View.OnClickListener {

    /**
     * Kept for as long as the view holds this listener, which keeps the activity reachable too.
     */
    public final ZoomMyLiveMeetingActivity activity;

    public PortraitOrientationListener(ZoomMyLiveMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity stays portrait until
        // another orientation is requested.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
