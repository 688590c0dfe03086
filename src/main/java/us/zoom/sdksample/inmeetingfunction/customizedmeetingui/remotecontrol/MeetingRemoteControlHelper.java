package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.remotecontrol;

import android.view.View;

import us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.share.CustomShareView;

/**
 * Shows the remote-control surface over someone else's share while a share is being viewed.
 */
public class MeetingRemoteControlHelper {

    private CustomShareView customShareView;

    public MeetingRemoteControlHelper(CustomShareView customShareView) {
        this.customShareView = customShareView;
    }

    public void refreshRemoteControlStatus() {
        if (customShareView != null) {
            customShareView.setVisibility(customShareView.getVideoView() != null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onDestroy() {
        customShareView = null;
    }
}
