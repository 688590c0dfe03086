package app.meeting.ui.listeners;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    public final d.m.a.e.q.a dialog;

    public DismissDialogListener(d.m.a.e.q.a dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A dialog that was null at construction surfaces here as a NullPointerException.
        this.dialog.dismiss();
    }
}
