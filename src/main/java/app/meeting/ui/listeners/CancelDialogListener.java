package app.meeting.ui.listeners;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {

    public final d.m.a.e.q.a dialog;

    public CancelDialogListener(d.m.a.e.q.a dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses the dialog passed at construction. A null one throws here.
        this.dialog.dismiss();
    }
}
