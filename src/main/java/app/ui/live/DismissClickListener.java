/*
 * Click listener that dismisses the TrackSelectionDialog it was built with, whichever view was
 * clicked.
 */
package app.ui.live;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final TrackSelectionDialog trackSelectionDialog;

    public DismissClickListener(TrackSelectionDialog trackSelectionDialog) {
        this.trackSelectionDialog = trackSelectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        trackSelectionDialog.dismiss();
    }
}
