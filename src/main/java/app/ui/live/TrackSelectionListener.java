package app.ui.live;

import android.content.DialogInterface;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class TrackSelectionListener implements DialogInterface.OnDismissListener {

    public final LiveAwsActivity liveAwsActivity;

    public TrackSelectionListener(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // The quality dialog is closed, so a new one may be opened.
        liveAwsActivity.trackDialogOpened = false;
    }
}
