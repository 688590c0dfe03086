/*
 * Closes the bottom sheet it was built with on any click, whichever view was clicked.
 */
package app.meeting.ui.listeners;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime, so one instance serves this one sheet.
     */
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CancelDialogListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
