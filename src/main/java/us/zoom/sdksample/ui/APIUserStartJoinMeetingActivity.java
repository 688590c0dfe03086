package us.zoom.sdksample.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen a meeting joined as an API user returns to when the meeting screen closes.
 */
public class APIUserStartJoinMeetingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Meeting closed");
        setContentView(text);
    }
}
