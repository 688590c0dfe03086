/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.IBOAttendee (not served): my rights as a breakout-room attendee. */
package us.zoom.sdk;

public interface IBOAttendee {
    boolean joinBo();
    boolean leaveBo();
    String getBoName();
    void setEvent(IBOAttendeeEvent event);
    boolean requestForHelp();
    boolean isHostInThisBO();
}
