package us.zoom.sdksample.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.IBOMeeting;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.ZoomMyLiveMeetingActivity;

/**
 * Small meeting helpers shared by the screens.
 */
public class UIUtil {

    /**
     * Brings the running meeting screen back to the front; does nothing when no meeting runs.
     */
    public static void returnToMeeting(Context context) {
        ZoomSDK sdk = ZoomSDK.getInstance();
        if (!sdk.isInitialized() || sdk.getMeetingService().getMeetingStatus() != MeetingStatus.MEETING_STATUS_INMEETING) {
            return;
        }
        Intent intent = new Intent(context, ZoomMyLiveMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction("action.RETURN_TO_CONF");
        context.startActivity(intent);
    }

    /**
     * Returns {breakout room name, user name} for the user, or null when the user is in no room.
     */
    public static String[] getBoNameUserNameByUserId(InMeetingBOController controller, String userId) {
        IBOData data = controller.getBODataHelper();
        if (data == null) {
            return null;
        }
        List<String> boIds = data.getBOMeetingIDList();
        if (boIds == null) {
            return null;
        }
        for (String boId : boIds) {
            IBOMeeting bo = data.getBOMeetingByID(boId);
            if (bo != null && bo.getBoUserList() != null && bo.getBoUserList().contains(userId)) {
                return new String[]{bo.getBoName(), data.getBOUserName(userId)};
            }
        }
        return null;
    }
}
