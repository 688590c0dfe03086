/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.InMeetingLiveTranscriptionController (not served): live transcription; it keeps what it is asked. */
package us.zoom.sdk;

public class InMeetingLiveTranscriptionController {
    public boolean started, requestsEnabled = true, requested, requestedAnonymously;
    public int startLiveTranscription() { started = true; return 0; }
    public int enableRequestLiveTranscription(boolean enable) { requestsEnabled = enable; return 0; }
    public int requestToStartLiveTranscription(boolean anonymously) {
        requested = true;
        requestedAnonymously = anonymously;
        return 0;
    }
}
