/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingActivity (not served): the SDK's default meeting screen (nothing is drawn here). */
package us.zoom.sdk;

import android.app.Activity;

public class MeetingActivity extends Activity {
    public void onStartShare() {
    }
    public void onStopShare() {
    }
}
