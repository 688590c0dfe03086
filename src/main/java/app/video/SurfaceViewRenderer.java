package app.video;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * A SurfaceView that renders the video, telling its listener when the holder's Surface is
 * created and destroyed.
 */
public final class SurfaceViewRenderer extends SurfaceView implements RenderSurface, SurfaceHolder.Callback {

    private SurfaceListener surfaceListener;

    public SurfaceViewRenderer(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public Surface getSurface() {
        return getHolder().getSurface();
    }

    @Override
    public void setSurfaceListener(SurfaceListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceReady();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceLost();
        }
    }
}
