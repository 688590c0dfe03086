package app.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * A TextureView that renders the video through a Surface over its SurfaceTexture, telling its
 * listener when the texture becomes available and when it is destroyed.
 */
public final class TextureViewRenderer extends TextureView implements RenderSurface, TextureView.SurfaceTextureListener {

    private SurfaceListener surfaceListener;
    private Surface surface;

    public TextureViewRenderer(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public Surface getSurface() {
        return surface;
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
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceReady();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceLost();
        }
        if (surface != null) {
            surface.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
