/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingSettingsHelper (not served): meeting settings; it keeps what it is told. */
package us.zoom.sdk;

public class MeetingSettingsHelper {
    public boolean hd720p, customizedUI, notificationDisabled, autoVoip, muteMicOnJoin, stopVideoOnJoin, elapseTime;
    public int notificationPriority;
    public CustomizedNotificationData notificationData;
    public InMeetingNotificationHandle notificationHandle;
    public void enable720p(boolean b) { hd720p = b; }
    public boolean isCustomizedMeetingUIEnabled() { return customizedUI; }
    public void setCustomizedMeetingUIEnabled(boolean b) { customizedUI = b; }
    public void disableShowMeetingNotification(boolean b) { notificationDisabled = b; }
    public void setConfNotificationPriority(int p) { notificationPriority = p; }
    public void setAutoConnectVoIPWhenJoinMeeting(boolean b) { autoVoip = b; }
    public void setMuteMyMicrophoneWhenJoinMeeting(boolean b) { muteMicOnJoin = b; }
    public void enableForceAutoStopMyVideoWhenJoinMeeting(boolean b) { stopVideoOnJoin = b; }
    public void enableShowMyMeetingElapseTime(boolean b) { elapseTime = b; }
    public void setCustomizedNotificationData(CustomizedNotificationData data, InMeetingNotificationHandle handle) {
        notificationData = data;
        notificationHandle = handle;
    }
}
