/*
 * Dialog button handler that cancels the clicked dialog and then finishes the held activity;
 * requireNonNull makes a null activity throw before the dialog is cancelled.
 */
package app.live.auth.handlers;

import android.content.DialogInterface;

import java.util.Objects;

import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

public final class CancelAndFinishClickListener implements DialogInterface.OnClickListener {
    public final ZoomLiveAuthSDKActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        dialog.cancel();
        activity.finish();
    }

    public CancelAndFinishClickListener(ZoomLiveAuthSDKActivity activity) {
        this.activity = activity;
    }
}
