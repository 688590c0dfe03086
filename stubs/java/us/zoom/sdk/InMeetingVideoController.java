/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingVideoController (not served): my camera. */
package us.zoom.sdk;

public class InMeetingVideoController {
    private final InMeetingService service;
    boolean myVideoMuted = true;

    InMeetingVideoController(InMeetingService service) { this.service = service; }

    public int muteMyVideo(boolean mute) {
        if (!service.inMeeting()) return 1;
        myVideoMuted = mute;
        service.post(l -> l.onUserVideoStatusChanged(service.getMyUserID(),
                mute ? InMeetingServiceListener.VideoStatus.Video_OFF : InMeetingServiceListener.VideoStatus.Video_ON));
        return 0;
    }
    public int myVideoRotation;

    public boolean rotateMyVideo(int rotation) {
        myVideoRotation = rotation;
        return true;
    }

    public boolean isMyVideoMuted() { return myVideoMuted; }
    /** The host's video when the host is in the meeting, else mine. */
    public long activeVideoUserID() {
        long host = service.hostId();
        return host != 0 ? host : service.getMyUserID();
    }
}
