/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingBOControllerListener (not served): breakout-room rights and status events. */
package us.zoom.sdk;

public interface InMeetingBOControllerListener {
    void onHasCreatorRightsNotification(Object creator);
    void onHasAdminRightsNotification(IBOAdmin iboAdmin);
    void onHasAssistantRightsNotification(IBOAssistant iboAssistant);
    void onHasAttendeeRightsNotification(IBOAttendee iboAttendee);
    void onHasDataHelperRightsNotification(IBOData iboData);
    void onLostCreatorRightsNotification();
    void onLostAdminRightsNotification();
    void onLostAssistantRightsNotification();
    void onLostAttendeeRightsNotification();
    void onLostDataHelperRightsNotification();
    void onNewBroadcastMessageReceived(String message);
    void onBOStopCountDown(int seconds);
    void onHostInviteReturnToMainSession(String hostName, ReturnToMainSessionHandler handler);
    void onBOStatusChanged(BOStatus boStatus);
}
