package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.user;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseEvent;

/**
 * Hands the SDK's participant join/leave events to the screens that listen.
 */
public class MeetingUserCallback extends BaseCallback<MeetingUserCallback.UserEvent> {

    public interface UserEvent extends BaseEvent {
        void onMeetingUserJoin(List<Long> userList);

        void onMeetingUserLeave(List<Long> userList);
    }

    private static MeetingUserCallback mInstance;

    public static synchronized MeetingUserCallback getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingUserCallback();
        }
        return mInstance;
    }

    private final InMeetingServiceListener inMeetingListener = new InMeetingServiceListener() {
        @Override
        public void onMeetingUserJoin(List<Long> userList) {
            for (UserEvent event : new ArrayList<>(callbacks)) event.onMeetingUserJoin(userList);
        }

        @Override
        public void onMeetingUserLeave(List<Long> userList) {
            for (UserEvent event : new ArrayList<>(callbacks)) event.onMeetingUserLeave(userList);
        }
    };

    @Override
    public void init() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            inMeetingService.addListener(inMeetingListener);
        }
    }

    @Override
    public void addListener(UserEvent listener) {
        init();
        super.addListener(listener);
    }
}
