package us.zoom.sdksample.ui;

import android.os.Bundle;

/**
 * The doubt-session join from the live player: the same pre-join screen, reached with the live
 * player's extras. A doubt session is an interactive meeting (type "1"), which the player does not
 * pass.
 */
public class InitAuthSDKActivity extends ZoomLiveAuthSDKActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getStringExtra("meetingtype") == null) {
            getIntent().putExtra("meetingtype", "1");
        }
        super.onCreate(savedInstanceState);
    }
}
