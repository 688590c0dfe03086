/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingEventHandler (not served): the answer to a join prompt (password/name, webinar registration, other meeting). */
package us.zoom.sdk;

public interface InMeetingEventHandler {
    boolean setMeetingNamePassword(String password, String displayName, boolean save);
    boolean setRegisterWebinarInfo(String name, String email, boolean cancel);
    boolean endOtherMeeting();
}
