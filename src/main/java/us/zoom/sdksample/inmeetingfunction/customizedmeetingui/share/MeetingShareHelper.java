package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MobileRTCShareView;
import us.zoom.sdk.ZoomSDK;

/**
 * Keeps track of sharing: my own screen or file share and someone else's share. A file share is
 * picked with the system file chooser (request 5501).
 */
public class MeetingShareHelper {

    public static final int REQUEST_OPEN_FILE = 5501;

    public interface MeetingShareUICallBack {
        boolean requestStoragePermission();

        void showShareMenu(PopupWindow popupWindow);

        MobileRTCShareView getShareView();
    }

    private final Activity activity;
    private final MeetingShareUICallBack callBack;
    private boolean sharingScreen;
    private boolean sharingOut;

    public MeetingShareHelper(Activity activity, MeetingShareUICallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    public void startShareScreenSession(Intent data) {
        if (data == null) {
            return;
        }
        sharingScreen = true;
        sharingOut = true;
    }

    public void stopShare() {
        sharingScreen = false;
        sharingOut = false;
    }

    public boolean isSharingScreen() {
        return sharingScreen;
    }

    public boolean isSharingOut() {
        return sharingOut;
    }

    public boolean isOtherSharing() {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService == null) {
            return false;
        }
        long shareUserId = inMeetingService.activeShareUserID();
        return shareUserId > 0 && !inMeetingService.isMyself(shareUserId);
    }

    public void openFileExplorer() {
        if (!callBack.requestStoragePermission()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        activity.startActivityForResult(intent, REQUEST_OPEN_FILE);
    }

    /**
     * My own share ends when someone else takes over sharing.
     */
    public void onShareActiveUser(long currentShareUserId, long userId) {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null && userId > 0 && !inMeetingService.isMyself(userId)) {
            stopShare();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OPEN_FILE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            sharingScreen = false;
            sharingOut = true;
        }
    }

    /**
     * Annotation is offered on shares in a meeting; the stand-in service allows it for every
     * sharer that is in the meeting.
     */
    public boolean isSenderSupportAnnotation(long userId) {
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        return inMeetingService != null && inMeetingService.getUserInfoById(userId) != null;
    }
}
