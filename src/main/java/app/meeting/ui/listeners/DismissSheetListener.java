/*
 * Closes its bottom sheet on any click of the view it is attached to; the clicked view is not
 * inspected.
 */
package app.meeting.ui.listeners;

import android.view.View;

public final class DismissSheetListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public DismissSheetListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The sheet reference is fixed at construction, so this always closes that one sheet.
        this.dialog.dismiss();
    }
}
