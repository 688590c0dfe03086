package app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class CancelClickListener implements View.OnClickListener {

    public final LiveAwsActivity liveAwsActivity;

    public CancelClickListener(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The "Yes" layout's cancel asks to change the doubt preference from Yes to No.
        liveAwsActivity.showDoubtPreferenceDialog("1");
    }
}
