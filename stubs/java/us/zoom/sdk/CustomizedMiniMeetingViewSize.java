/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.CustomizedMiniMeetingViewSize (not served): mini-window size. */
package us.zoom.sdk;

public class CustomizedMiniMeetingViewSize {
    public int x, y, width, height;
    public CustomizedMiniMeetingViewSize(int x, int y, int width, int height) {
        this.x = x; this.y = y; this.width = width; this.height = height;
    }
}
