package app.shared.core.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class CloseTextClickListener implements View.OnClickListener {

    public final LiveAwsActivity liveAwsActivity;

    public CloseTextClickListener(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The "No" layout's cancel asks to change the doubt preference from No to Yes.
        liveAwsActivity.showDoubtPreferenceDialog("2");
    }
}
