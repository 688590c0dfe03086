/*
 * Takes a video listener with a frame width and a timestamp, and returns without using any of
 * them.
 */
package app.conf.render;

import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;

public final class ActiveVideoViewHelper {

    public static void onVideoFrame(ZmActiveUserVideoView.ActiveUserVideoListener videoListener, int frameWidth,
            long presentationTimeMs) {
    }
}
