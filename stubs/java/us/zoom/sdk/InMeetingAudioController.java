/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingAudioController (not served): my microphone. */
package us.zoom.sdk;

public class InMeetingAudioController {
    public enum MobileRTCMicrophoneError { MobileRTCMicrophoneError_MicMuted, MobileRTCMicrophoneError_FeedbackDetected, MobileRTCMicrophoneError_MicUnavailable }

    private final InMeetingService service;
    boolean myAudioMuted = true;

    InMeetingAudioController(InMeetingService service) { this.service = service; }

    public boolean isMyAudioMuted() { return myAudioMuted; }
    public int muteMyAudio(boolean mute) {
        if (!service.inMeeting()) return 1;
        myAudioMuted = mute;
        service.post(l -> l.onUserAudioStatusChanged(service.getMyUserID(),
                mute ? InMeetingServiceListener.AudioStatus.Audio_Muted : InMeetingServiceListener.AudioStatus.Audio_UnMuted));
        return 0;
    }
}
