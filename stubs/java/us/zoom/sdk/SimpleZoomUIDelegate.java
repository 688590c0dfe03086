/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.SimpleZoomUIDelegate (not served): the default-UI delegate. */
package us.zoom.sdk;

import android.app.Activity;

public class SimpleZoomUIDelegate {
    public void afterMeetingMinimized(Activity activity) {
    }
}
