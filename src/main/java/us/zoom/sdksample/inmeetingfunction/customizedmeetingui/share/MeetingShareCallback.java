package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.share;

import java.util.ArrayList;

import us.zoom.sdk.ShareSettingType;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseEvent;

/**
 * Hands share events (who shares, receiving status, share setting) to the screens that listen.
 */
public class MeetingShareCallback extends BaseCallback<MeetingShareCallback.ShareEvent> {

    public interface ShareEvent extends BaseEvent {
        void onShareActiveUser(long userId);

        void onShareUserReceivingStatus(long userId);

        void onShareSettingTypeChanged(ShareSettingType type);
    }

    private static MeetingShareCallback mInstance;

    public static synchronized MeetingShareCallback getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingShareCallback();
        }
        return mInstance;
    }

    public void onShareActiveUser(long userId) {
        for (ShareEvent event : new ArrayList<>(callbacks)) event.onShareActiveUser(userId);
    }

    public void onShareUserReceivingStatus(long userId) {
        for (ShareEvent event : new ArrayList<>(callbacks)) event.onShareUserReceivingStatus(userId);
    }

    public void onShareSettingTypeChanged(ShareSettingType type) {
        for (ShareEvent event : new ArrayList<>(callbacks)) event.onShareSettingTypeChanged(type);
    }
}
