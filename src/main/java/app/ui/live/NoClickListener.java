package app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class NoClickListener implements View.OnClickListener {

    public final LiveAwsActivity liveAwsActivity;

    public NoClickListener(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stores doubt mode "2" (No), then applies that same value.
        liveAwsActivity.setDoubtMode("2");
        liveAwsActivity.applyDoubtMode("2");
    }
}
