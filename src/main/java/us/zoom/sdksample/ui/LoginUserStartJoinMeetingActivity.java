package us.zoom.sdksample.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import us.zoom.sdk.ZoomSDK;

/**
 * The start/join screen of a user logged in to the meeting service. Without a login it closes.
 */
public class LoginUserStartJoinMeetingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ZoomSDK.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setText("Logged in to the meeting service");
        setContentView(text);
    }
}
