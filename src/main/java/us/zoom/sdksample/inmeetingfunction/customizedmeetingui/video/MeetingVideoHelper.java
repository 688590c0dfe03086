package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.video;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.PopupWindow;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;

/**
 * Turns my camera on or off and keeps the sent picture upright when the device turns. Starting
 * video needs the camera permission, which the screen asks for through the callback.
 */
public class MeetingVideoHelper {

    public interface VideoCallBack {
        boolean requestVideoPermission();

        void showCameraList(PopupWindow popupWindow);
    }

    private final Activity activity;
    private final VideoCallBack callBack;

    public MeetingVideoHelper(Activity activity, VideoCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void switchVideo() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null) {
            return;
        }
        InMeetingVideoController videoController = inMeetingService.getInMeetingVideoController();
        if (videoController.isMyVideoMuted()) {
            if (callBack.requestVideoPermission()) {
                videoController.muteMyVideo(false);
            }
        } else {
            videoController.muteMyVideo(true);
        }
    }

    public void checkVideoRotation(Context context) {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (inMeetingService == null || windowManager == null) {
            return;
        }
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        inMeetingService.getInMeetingVideoController().rotateMyVideo(degrees);
    }
}
