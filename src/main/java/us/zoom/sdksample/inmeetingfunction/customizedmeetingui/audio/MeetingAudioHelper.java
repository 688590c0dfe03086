package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.audio;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * Turns my microphone on or off. Unmuting needs the audio permission, which the screen asks for
 * through the callback.
 */
public class MeetingAudioHelper {

    public interface AudioCallBack {
        boolean requestAudioPermission();

        void updateAudioButton();
    }

    private final AudioCallBack callBack;

    public MeetingAudioHelper(AudioCallBack callBack) {
        this.callBack = callBack;
    }

    public void switchAudio() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null) {
            return;
        }
        InMeetingAudioController audioController = inMeetingService.getInMeetingAudioController();
        if (audioController.isMyAudioMuted()) {
            if (callBack.requestAudioPermission()) {
                audioController.muteMyAudio(false);
            }
        } else {
            audioController.muteMyAudio(true);
        }
        callBack.updateAudioButton();
    }
}
