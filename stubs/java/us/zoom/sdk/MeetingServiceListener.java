/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingServiceListener (not served): meeting status listener. */
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
    void onMeetingParameterNotification(MeetingParameter meetingParameter);
}
