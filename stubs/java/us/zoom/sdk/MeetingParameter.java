/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MeetingParameter (not served): the meeting's parameters as reported on join. */
package us.zoom.sdk;

public class MeetingParameter {
    public String meeting_number;
}
