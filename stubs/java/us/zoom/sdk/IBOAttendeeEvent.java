/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBOAttendeeEvent (not served): breakout attendee events. */
package us.zoom.sdk;

public interface IBOAttendeeEvent {
    enum ATTENDEE_REQUEST_FOR_HELP_RESULT { RESULT_IDLE, RESULT_BUSY, RESULT_IGNORE, RESULT_HOST_ALREADY_IN_BO }
    void onHostJoinedThisBOMeeting();
    void onHostLeaveThisBOMeeting();
    void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result);
}
