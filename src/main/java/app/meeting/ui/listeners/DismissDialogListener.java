/*
 * Dismisses the bottom sheet passed at construction whenever the clicked view fires, ignoring the
 * view argument.
 */
package app.meeting.ui.listeners;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissDialogListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Each click calls dismiss again, and the dialog handles repeats.
        this.dialog.dismiss();
    }
}
