package us.zoom.sdksample.inmeetingfunction.customizedmeetingui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import us.zoom.sdk.MobileRTCVideoView;

/**
 * The surface laid over a viewed share for remote control; it knows the video view it covers.
 */
public class CustomShareView extends FrameLayout {

    private MobileRTCVideoView videoView;

    public CustomShareView(Context context) {
        super(context);
    }

    public CustomShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMobileRTCVideoView(MobileRTCVideoView videoView) {
        this.videoView = videoView;
    }

    public MobileRTCVideoView getVideoView() {
        return videoView;
    }
}
