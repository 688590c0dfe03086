/*
 * Click listener that sets the given LiveAwsActivity's doubt mode to "1" and then applies that
 * same mode, ignoring the clicked view.
 */
package app.ui.live;

import android.view.View;

import com.quarofen.app.customviews.exospeeddemo.LiveAwsActivity;

public final class LiveAwsClickListener implements View.OnClickListener {

    public final LiveAwsActivity liveAwsActivity;

    public LiveAwsClickListener(LiveAwsActivity liveAwsActivity) {
        this.liveAwsActivity = liveAwsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        liveAwsActivity.setDoubtMode("1");
        liveAwsActivity.applyDoubtMode("1");
    }
}
