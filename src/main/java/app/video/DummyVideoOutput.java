/*
 * A video output that gives the player a placeholder surface while everything is paused and
 * rebuilds the rendering view on resume. onPauseAll saves the value from getRendererType(0), swaps
 * in a PlaceholderSurface and tears down the view. onResumeAll restores the track selection,
 * reattaches a renderer if none exists and clears the saved state. The base class's latch-based
 * surface handover is not used on this path.
 */
package app.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.video.PlaceholderSurface;
import com.jwplayer.pub.view.JWPlayerView;

import app.player2.PlayerState;

public final class DummyVideoOutput extends VideoOutput {

    public DummyVideoOutput(Context context, JWPlayerView jwPlayerView, Handler mainHandler, PlayerState jwConfig) {
        super(context, jwPlayerView, mainHandler, jwConfig);
    }

    @Override
    public final void onPlayerReleased(boolean destroy) {
        if (destroy) {
            releaseRenderer();
        }
    }

    @Override
    public final void onResumeAll() {

        // This acts only if onPauseAll ran with a player set.
        if (usingDummySurface) {
            if (playerControl != null)
                playerControl.selectTrack(0, savedVideoTrackIndex);

            if (renderer == null)
                reattachRenderer(config.playerConfig.useTextureView());

            savedVideoTrackIndex = -1;
            usingDummySurface = false;
        }
    }

    private void releaseRenderer() {
        surfaceShown = false;
        if (renderer != null) {
            renderer.setSurfaceListener(null);
            // The renderer is cleared so that onPreparePlayer and onResumeAll create a new one.
            renderer.getSurface().release();
            aspectLayout.removeView(renderer.getView());
            renderer = null;
        }
        // The layout is detached on the handler, while the renderer is torn down on the calling
        // thread.
        handler.post(DummyVideoOutput.this::detachAspectLayout);
    }

    private void detachAspectLayout() {
        if (aspectLayout != null) {
            playerView.removeView(aspectLayout);
        }
    }

    @Override
    public final void onPauseAll() {
        if (playerControl != null) {
            usingDummySurface = true;
            // This value is kept so onResumeAll can pass it back to selectTrack(0, ...).
            savedVideoTrackIndex = playerControl.getRendererType(0);

            // The player is moved to the placeholder before releaseRenderer releases the view's
            // surface.
            playerControl.setSurface(PlaceholderSurface.newInstanceV17(context, false));
            releaseRenderer();
        }
    }
}
