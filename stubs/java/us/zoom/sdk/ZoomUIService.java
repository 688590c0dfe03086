/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.ZoomUIService (not served): the default-UI service; it keeps what it is told. */
package us.zoom.sdk;

public class ZoomUIService {
    public SimpleZoomUIDelegate delegate;
    public boolean minimizeEnabled;
    public CustomizedMiniMeetingViewSize miniSize;
    public void setZoomUIDelegate(SimpleZoomUIDelegate d) { delegate = d; }
    public void enableMinimizeMeeting(boolean b) { minimizeEnabled = b; }
    public void setMiniMeetingViewSize(CustomizedMiniMeetingViewSize s) { miniSize = s; }
}
