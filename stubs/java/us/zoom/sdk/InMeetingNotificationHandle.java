/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingNotificationHandle (not served): the return-to-meeting notification handler. */
package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

public interface InMeetingNotificationHandle {
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
