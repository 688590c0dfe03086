/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.JoinMeetingParams (not served): join parameters. */
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String displayName;
    public String password;
    public String webinarToken;
}
