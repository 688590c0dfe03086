/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.JoinMeetingOptions (not served): join options. */
package us.zoom.sdk;

public class JoinMeetingOptions {
    public long meeting_views_options;
    public long invite_options;
    public boolean no_driving_mode;
    public boolean no_share;
    public boolean no_video;
}
