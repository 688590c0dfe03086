// Stand-in for the meeting SDK's render view base us.zoom.common.render.views.ZmAbsRenderView (SDK
// not available; no GL here): a FrameLayout whose first size counts as the surface becoming
// available and later sizes as surface size changes; detaching releases it.
package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.proguard.e03;
import us.zoom.proguard.ll2;

public abstract class ZmAbsRenderView extends FrameLayout {
    public int mGroupIndex;
    public ll2 mGLViewArea = new ll2(0, 0, 0, 0);
    private boolean surfaceAvailable;

    public ZmAbsRenderView(Context context) {
        super(context);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract e03 createVideoRenderer(ZmAbsRenderView view, a renderArea, VideoRenderer.Type videoType, int groupIndex);

    public abstract void onGLSurfaceFirstAvaliable(int w, int h);

    public abstract void onGLSurfaceSizeChanged(int w, int h);

    public abstract void onRelease();

    public abstract void onStopRunning(boolean bStop);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mGLViewArea = new ll2(0, 0, w, h);
        if (!surfaceAvailable) {
            surfaceAvailable = true;
            onGLSurfaceFirstAvaliable(w, h);
        } else {
            onGLSurfaceSizeChanged(w, h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        surfaceAvailable = false;
        onRelease();
    }
}
