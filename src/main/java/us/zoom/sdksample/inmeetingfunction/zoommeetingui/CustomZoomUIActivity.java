/*
 * Meeting screen built on the SDK's MeetingActivity; its create, start-share and stop-share hooks
 * only call the parent, so all behavior comes from MeetingActivity.
 */
package us.zoom.sdksample.inmeetingfunction.zoommeetingui;

import android.os.Bundle;

import us.zoom.sdk.MeetingActivity;

public class CustomZoomUIActivity extends MeetingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStopShare() {
        super.onStopShare();
    }

    @Override
    public void onStartShare() {
        super.onStartShare();

    }
}
