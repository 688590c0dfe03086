/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingStatus (not served): meeting states. */
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_IDLE, MEETING_STATUS_CONNECTING, MEETING_STATUS_WAITINGFORHOST, MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING, MEETING_STATUS_IN_WAITING_ROOM, MEETING_STATUS_FAILED
}
