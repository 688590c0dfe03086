/*
 * View click handler that finishes the activity given to its constructor, whichever view was
 * clicked; the view argument is not read.
 */
package app.live.auth.handlers;

import android.view.View;

import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

public final class FinishOnClickListener implements View.OnClickListener {
    public final ZoomLiveAuthSDKActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishOnClickListener(ZoomLiveAuthSDKActivity activity) {
        this.activity = activity;
    }
}
