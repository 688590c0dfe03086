package app.live.auth.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

public final class ReturnToConfNotifier implements InMeetingNotificationHandle {
    public static final ReturnToConfNotifier INSTANCE = new ReturnToConfNotifier();

    @Override
    public final boolean handleReturnToConfNotify(Context context, Intent intent) {
        Intent returnIntent = new Intent(context, ZoomMyLiveMeetingActivity.class);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing meeting
        // activity forward instead of stacking a new copy.
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)) {
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        returnIntent.setAction("action.RETURN_TO_CONF");
        context.startActivity(returnIntent);
        // True reports the notification as handled.
        return true;
    }
}
