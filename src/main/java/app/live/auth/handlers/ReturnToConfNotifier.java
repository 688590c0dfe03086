package app.live.auth.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;
import us.zoom.sdksample.ui.ZoomLiveAuthSDKActivity;

public final class ReturnToConfNotifier implements InMeetingNotificationHandle {
    public static final ReturnToConfNotifier INSTANCE = new ReturnToConfNotifier();

    @Override
    public final boolean handleReturnToConfNotify(Context context, Intent intent) {
        int requestAudioCode = ZoomLiveAuthSDKActivity.REQUEST_AUDIO_CODE;
        Intent returnIntent = new Intent(context, ZoomMyLiveMeetingActivity.class);
        // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing meeting
        // activity forward instead of stacking a new copy.
        returnIntent.addFlags(131072);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK (268435456) here.
        if (!(context instanceof Activity)) {
            returnIntent.addFlags(268435456);
        }
        returnIntent.setAction("action.RETURN_TO_CONF");
        context.startActivity(returnIntent);
        // True reports the notification as handled.
        return true;
    }
}
