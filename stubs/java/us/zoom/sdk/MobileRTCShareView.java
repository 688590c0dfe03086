/* Stand-in for the video-meeting SDK's public type us.zoom.sdk.MobileRTCShareView (not served): the view that shows my own share (nothing is drawn here). */
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobileRTCShareView extends FrameLayout {
    public MobileRTCShareView(Context c) { super(c); }
    public MobileRTCShareView(Context c, AttributeSet a) { super(c, a); }
}
