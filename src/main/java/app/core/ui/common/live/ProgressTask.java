package app.core.ui.common.live;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class ProgressTask implements Runnable {

    public final LiveAwsActivity liveAwsActivity;

    public ProgressTask(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reports the watched time to the server; the answer's time left ends the screen at zero.
        LiveAwsActivity.callUpdateVideoView(liveAwsActivity);
    }
}
