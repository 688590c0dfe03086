package app.meeting.ui.listeners;

import android.view.View;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class PortraitOrientationListener implements View.OnClickListener {

    public final ZoomMyLiveMeetingActivity activity;

    public PortraitOrientationListener(ZoomMyLiveMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so the activity stays portrait until
        // another orientation is requested.
        this.activity.setRequestedOrientation(1);
    }
}
