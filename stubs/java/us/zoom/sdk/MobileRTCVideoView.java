/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MobileRTCVideoView (not served): the video surface (nothing is drawn here; its manager lists the units). */
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobileRTCVideoView extends FrameLayout {
    private final MobileRTCVideoViewManager manager = new MobileRTCVideoViewManager();
    public boolean gestures, mediaOverlay, resumed;

    public MobileRTCVideoView(Context c) { super(c); }
    public MobileRTCVideoView(Context c, AttributeSet a) { super(c, a); }

    public MobileRTCVideoViewManager getVideoViewManager() { return manager; }
    public void setGestureDetectorEnabled(boolean b) { gestures = b; }
    public void setZOrderMediaOverlay(boolean b) { mediaOverlay = b; }
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
}
