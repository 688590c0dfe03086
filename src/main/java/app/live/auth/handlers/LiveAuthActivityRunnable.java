/*
 * Runnable that hands fetchLocationIfPermitted to the activity's runOnUiThread, so the call runs
 * on the UI thread whichever thread runs this.
 */
package app.live.auth.handlers;

import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

public final class LiveAuthActivityRunnable implements Runnable {
    public final ZoomLiveAuthSDKActivity activity;

    @Override
    public final void run() {
        activity.runOnUiThread(() -> activity.fetchLocationIfPermitted());
    }

    public LiveAuthActivityRunnable(ZoomLiveAuthSDKActivity activity) {
        this.activity = activity;
    }
}
