/*
 * Opens the watchlist dialog on a click and throttles rapid repeats using a timestamp stored on
 * the activity.
 */
package app.meeting.ui.listeners;

import android.os.SystemClock;
import android.view.View;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class WatchlistClickListener implements View.OnClickListener {

    public final ZoomMyLiveMeetingActivity activity;

    public WatchlistClickListener(ZoomMyLiveMeetingActivity activity) {
        this.activity = activity;
    }

    // Ignores clicks that come within a second of the last accepted one
    @Override
    public final void onClick(View v) {
        // elapsedRealtime is monotonic, so wall-clock changes don't affect the throttle. Example:
        // with the last accepted click at 5000 ms, a click at 5600 ms is dropped and one at 6000
        // ms is accepted.
        if (SystemClock.elapsedRealtime() - this.activity.mLastClickTime_frame2 >= 1000) {
            // The timestamp lives on the activity, so any code using mLastClickTime_frame2 shares
            // this one throttle.
            this.activity.mLastClickTime_frame2 = SystemClock.elapsedRealtime();
            this.activity.openwatchlist_dailog_resource(this.activity);
        }
    }
}
