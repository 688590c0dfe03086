/*
 * Places a video view inside the player view and hands its Surface to the playback engine. It also
 * sizes the view by the stretching setting and covers it with a black view. onPreparePlayer
 * creates the latch and posts attachRenderer. The renderer's onSurfaceReady then waits for
 * onPlayerReady before setting the surface, while onPlayerPrepared sets a surface that is already
 * valid directly. Layout, sizing and cover changes run on the handler. The pause, resume and
 * release hooks are empty here, and DummyVideoOutput overrides them.
 */
package app.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.pub.view.JWPlayerView;

import app.player2.PlayerState;
import app.playback.error.PlaybackController;
import app.playback.error.PlaybackEngine;

import java.util.concurrent.CountDownLatch;

public class VideoOutput implements PlaybackController.PlaybackCallback {

    public final Context context;

    public final JWPlayerView playerView;

    public PlaybackEngine playerControl;

    public final Handler handler;

    public final PlayerState config;

    public boolean surfaceShown = false;

    public RenderSurface renderer;

    /**
     * This is created in onPreparePlayer and counted down in onPlayerReady. The Surface goes to the player only
     * after both the view's surface and the player are ready.
     */
    public CountDownLatch surfaceReady;

    public AspectRatioFrameLayout aspectLayout;

    public int savedVideoTrackIndex = -1;

    public boolean usingDummySurface;

    private View background;

    public VideoOutput(Context context, JWPlayerView playerView, Handler handler, PlayerState config) {
        this.context = context;
        this.playerView = playerView;
        this.handler = handler;
        this.config = config;
    }

    /**
     * Each renderer built in attachRenderer gets this listener.
     */
    private SurfaceListener surfaceListener = new SurfaceListener() {
        @Override
        public void onSurfaceReady() {
            try {

                if (surfaceReady != null) {
                    // This blocks the calling thread until onPlayerReady counts down. With no latch, the
                    // surface is not handed over here. If the wait is interrupted, the player gets
                    // no surface.
                    surfaceReady.await();

                    if (playerControl != null)
                        playerControl.setSurface(renderer.getSurface());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceLost() {
            // The player's surface is cleared as soon as the view reports losing it.
            if (playerControl != null)
                playerControl.setSurface(null);
        }
    };

    @Override
    public final void onPlayerPrepared() {
        // This skips the latch: a valid surface is set at once, and otherwise the handover waits
        // for onSurfaceReady.
        if (renderer != null) {
            Surface surface = renderer.getSurface();
            if (surface.isValid())
                playerControl.setSurface(surface);
        }
    }

    @Override
    public void onPlayerReleased(boolean destroy) {

    }

    @Override
    public void onResumeAll() {

    }

    @Override
    public final void setPlayer(PlaybackEngine engine) {
        this.playerControl = engine;
    }

    @Override
    public void onPauseAll() {

    }

    @Override
    public final void onPreparePlayer(boolean truex) {

        // Each start gets a fresh latch, so onSurfaceReady waits for the onPlayerReady of this start.
        surfaceReady = new CountDownLatch(1);

        // No new view is built while the placeholder surface is in use; DummyVideoOutput
        // reattaches through onResumeAll instead.
        if (renderer == null && !usingDummySurface) {
            boolean texture = config.playerConfig.useTextureView();
            // The texture setting is read now, but the view work runs on the handler.
            handler.post(() -> attachRenderer(texture, truex));
        }
    }

    /**
     * The renderer view, the black cover and the aspect layout share one MATCH_PARENT, centered
     * params object.
     */
    private void attachRenderer(boolean texture, boolean truex) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        aspectLayout = new AspectRatioFrameLayout(context);
        aspectLayout.setLayoutParams(layoutParams);

        renderer = texture ?
                new TextureViewRenderer(context) :
                new SurfaceViewRenderer(context);

        renderer.getView().setLayoutParams(layoutParams);
        renderer.setSurfaceListener(surfaceListener);

        background = new View(context);
        background.setBackgroundColor(Color.BLACK);
        background.setLayoutParams(layoutParams);

        aspectLayout.addView(renderer.getView());
        // The black background is added after the renderer, so it draws over the video until
        // setPlayerState hides it.
        aspectLayout.addView(background);

        // The loop keeps the last match: with children [view, AspectRatioFrameLayout, view],
        // contentIndex is 1 and the new layout goes in at 2. With no match it goes in at 0,
        // beneath the others.
        int contentIndex = -1;
        for (int i = 0; i < playerView.getChildCount(); i++) {
            if (playerView.getChildAt(i) instanceof AspectRatioFrameLayout) {
                contentIndex = i;
            }
        }

        // With truex set, the layout stays hidden until onStart.
        if (truex && !surfaceShown) {
            aspectLayout.setVisibility(View.GONE);
        }

        // Insert right after the last existing AspectRatioFrameLayout
        playerView.addView(aspectLayout, contentIndex + 1);

    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        int unappliedRotationDegrees = videoSize.unappliedRotationDegrees;
        float pixelWidthHeightRatio = videoSize.pixelWidthHeightRatio;

        new StringBuilder("onVideoSizeChanged(").append(width).append(
                ", ").append(height).append(", ").append(unappliedRotationDegrees).append(
                ", ").append(pixelWidthHeightRatio).append(")");

        // The width is scaled by the pixel aspect ratio; 1440x1080 with pixel ratio 1.333 gives
        // about 1.78, and a height of 0 falls back to 1.
        float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;

        // A stretching value not listed here leaves the layout unchanged.
        switch (config.playerConfig.getStretching()) {
            case "exactfit":
                // Exactfit sets no aspect ratio and stretches the view to fill its parent.
                handler.post(this::applyStretch);
                break;
            case "uniform":
            case "none":
                handler.post(() -> applyAspectFit(aspectRatio));
                break;
            case "fill":
                handler.post(() -> applyAspectFill(aspectRatio));
                break;
        }
    }

    private void applyAspectFill(float aspectRatio) {
        aspectLayout.setAspectRatio(aspectRatio);
        // ZOOM fills the parent and crops the overflow.
        aspectLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    private void applyAspectFit(float aspectRatio) {
        aspectLayout.setAspectRatio(aspectRatio);
        // FIT keeps the whole frame visible, with bars on the spare sides.
        aspectLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    private void applyStretch() {
        aspectLayout.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    @Override
    public final void onStart() {
        // The flag is set even before a layout exists, so a later attachRenderer with truex does
        // not hide it.
        surfaceShown = true;
        if (aspectLayout != null) {
            aspectLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPlayerReady() {
        // This must follow onPreparePlayer, which creates the latch.
        surfaceReady.countDown();
    }

    @Override
    public final void setPlayerState(int visibility) {
        // The given View visibility applies only to the black cover.
        handler.post(() -> setBackgroundVisibility(visibility));
    }

    private void setBackgroundVisibility(int visibility) {
        if (background != null) {
            background.setVisibility(visibility);
        }
    }

    public final void reattachRenderer(boolean texture) {
        // Reattaching passes truex as false, so the layout is never hidden on this path.
        handler.post(() -> attachRenderer(texture, false));
    }
}
