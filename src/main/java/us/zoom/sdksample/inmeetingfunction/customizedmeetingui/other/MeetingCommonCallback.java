package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.other;

import java.util.ArrayList;

import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseCallback;
import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.BaseEvent;

/**
 * Hands the SDK's meeting-wide events (status, failure, leave, prompts) to the screens that listen.
 * It registers with the SDK's current services each time a screen adds itself.
 */
public class MeetingCommonCallback extends BaseCallback<MeetingCommonCallback.CommonEvent> {

    public interface CommonEvent extends BaseEvent {
        void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);

        void onMeetingFail(int errorCode, int internalErrorCode);

        void onMeetingLeaveComplete(long ret);

        void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

        void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift);

        void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler);

        void onSilentModeChanged(boolean inSilentMode);

        void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler);

        void onWebinarNeedRegister(String registerUrl);
    }

    private static MeetingCommonCallback mInstance;

    public static synchronized MeetingCommonCallback getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingCommonCallback();
        }
        return mInstance;
    }

    private final MeetingServiceListener serviceListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
            for (CommonEvent event : new ArrayList<>(callbacks)) {
                if (meetingStatus == MeetingStatus.MEETING_STATUS_FAILED) {
                    event.onMeetingFail(errorCode, internalErrorCode);
                }
                event.onMeetingStatusChanged(meetingStatus, errorCode, internalErrorCode);
            }
        }

        @Override
        public void onMeetingParameterNotification(MeetingParameter meetingParameter) {
        }
    };

    private final InMeetingServiceListener inMeetingListener = new InMeetingServiceListener() {
        @Override
        public void onMeetingLeaveComplete(long ret) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onMeetingLeaveComplete(ret);
        }

        @Override
        public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onMeetingNeedPasswordOrDisplayName(needPassword, needDisplayName, handler);
        }

        @Override
        public void onFreeMeetingReminder(boolean isOrignalHost, boolean canUpgrade, boolean isFirstGift) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onFreeMeetingReminder(isOrignalHost, canUpgrade, isFirstGift);
        }

        @Override
        public void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onMeetingNeedColseOtherMeeting(handler);
        }

        @Override
        public void onSilentModeChanged(boolean inSilentMode) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onSilentModeChanged(inSilentMode);
        }

        @Override
        public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onJoinWebinarNeedUserNameAndEmail(handler);
        }

        @Override
        public void onWebinarNeedRegister(String registerUrl) {
            for (CommonEvent event : new ArrayList<>(callbacks)) event.onWebinarNeedRegister(registerUrl);
        }
    };

    @Override
    public void init() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (meetingService != null) {
            meetingService.addListener(serviceListener);
        }
        if (inMeetingService != null) {
            inMeetingService.addListener(inMeetingListener);
        }
    }

    @Override
    public void addListener(CommonEvent listener) {
        init();
        super.addListener(listener);
    }
}
