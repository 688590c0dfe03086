/*
 * Handles a click in a bottom sheet by asking the meeting activity to show a user camera, then
 * closing the sheet.
 */
package app.meeting.ui.listeners;

import android.view.View;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class CameraShowClickListener implements View.OnClickListener {

    public final ZoomMyLiveMeetingActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CameraShowClickListener(ZoomMyLiveMeetingActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The arguments 1 and true pass through unchanged; because dismiss comes second, the sheet
        // stays open if this call throws.
        this.activity.showhideusercamera(1, true);
        this.dialog.dismiss();
    }
}
