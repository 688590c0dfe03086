/*
 * Callbacks for when a video view's surface appears or goes away.
 */
package app.video;

public interface SurfaceListener {

    void onSurfaceReady();

    void onSurfaceLost();
}
