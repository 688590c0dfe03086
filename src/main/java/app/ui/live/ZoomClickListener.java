package app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class ZoomClickListener implements View.OnClickListener {

    public final LiveAwsActivity liveAwsActivity;

    public ZoomClickListener(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Toggles between the full-screen dialog and the normal layout.
        if (LiveAwsActivity.isExoPlayerFullscreen(liveAwsActivity)) {
            LiveAwsActivity.invokeExitFullscreen(liveAwsActivity);
        } else {
            LiveAwsActivity.invokeEnterFullscreen(liveAwsActivity);
        }
    }
}
