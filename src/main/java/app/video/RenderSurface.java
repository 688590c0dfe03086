package app.video;

import android.view.Surface;
import android.view.View;

/**
 * Abstracts the view that provides the video Surface.
 */
public interface RenderSurface {

    /**
     * Gets the Surface being rendered to.
     */
    Surface getSurface();

    /**
     * Sets the listener which would take necessary action on view surface.
     */
    void setSurfaceListener(SurfaceListener surfaceListener);

    /**
     * returns the rendered view
     */
    View getView();
}
