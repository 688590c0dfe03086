/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingBOControllerListener (not served): breakout-room rights and status events. */
package us.zoom.sdk;

public interface InMeetingBOControllerListener {
    void onHasAdminRightsNotification(IBOAdmin iboAdmin);
    void onHasAttendeeRightsNotification(IBOAttendee iboAttendee);
    void onHasDataHelperRightsNotification(IBOData iboData);
    void onLostAttendeeRightsNotification();
    void onBOStopCountDown(int seconds);
    void onHostInviteReturnToMainSession(String hostName, ReturnToMainSessionHandler handler);
    void onBOStatusChanged(BOStatus boStatus);
}
