package app.meeting.ui.listeners;

import android.view.View;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class LandscapeOrientationListener implements View.OnClickListener {

    public final ZoomMyLiveMeetingActivity activity;

    public LandscapeOrientationListener(ZoomMyLiveMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fixing the activity in landscape until
        // another orientation is requested.
        this.activity.setRequestedOrientation(0);
    }
}
